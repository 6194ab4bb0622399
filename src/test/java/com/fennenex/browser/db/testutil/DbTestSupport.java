package com.fennenex.browser.db.testutil;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.testutil.LibraryTestSupport;

import java.lang.reflect.Field;

/**
 * Reopens the app database as the next launch would: legacy files a test made are migrated, and
 * the database is the one in this test's data directory (DbManager is static, so without this a
 * test class may see the database of a test that ran before it).
 */
public final class DbTestSupport {

    private DbTestSupport() {
    }

    public static void restart() {
        // Work the old managers still have queued runs before their database is closed.
        LibraryTestSupport.settle();
        try {
            DbManager.getInstance().close();
            Field instance = DbManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        DbManager.init();
    }
}
