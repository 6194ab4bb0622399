/*
 * Checks that DbManager start-up, run through DbTestSupport.restart, builds the app's tables,
 * moves rows out of the legacy bookmark database file and exposes each manager. Each test writes a
 * legacy file first, with the old helper or with raw SQL. Restart then reopens DbManager so that
 * init finds the file, as the next launch would.
 */
package com.fennenex.browser.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.bookmarks.bookmark.BookmarkDbHelper;
import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Test
    public void initCreatesTheTablesMigratesALegacyFileAndBuildsTheManagers() {
        Context context = RuntimeEnvironment.getApplication();
        BookmarkDbHelper legacy = new BookmarkDbHelper(context);
        ContentValues row = new ContentValues();
        row.put("url", "http://127.0.0.1/old");
        row.put("name", "Old");
        // Folder id 1 is the root folder id checked at the end, so the migrated bookmark is looked
        // up in that folder.
        row.put("folder_id", 1);
        legacy.getWritableDatabase().insert("Bookmark_Table", null, row);
        legacy.close();

        // The legacy file has to exist before init runs, which is why the restart comes after it
        // is written and closed.
        DbTestSupport.restart();

        SQLiteDatabase db = DbManager.getInstance().getReadableDatabase();
        // In LIKE an underscore matches any one character, so this counts every table whose name
        // ends in one character followed by Table; ten is the number start-up leaves.
        Cursor tables = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name LIKE ?", new String[]{"%_Table"});
        tables.moveToFirst();
        assertEquals(10, tables.getInt(0));
        tables.close();

        // A legacy file that was copied is removed, so its absence shows the migration ran.
        assertFalse(context.getDatabasePath("NtentDbBookmark").exists());
        assertEquals("Old", DbManager.getBookmarkManager().getBookmarksFromFolderId(1).get(0).getBookmarkName());
        assertNotNull(DbManager.getAnalyticsManager());
        assertNotNull(DbManager.getHistoryManager());
        assertNotNull(DbManager.getIconManager());
        assertNotNull(DbManager.getQuickStartManager());
        assertEquals(1, DbManager.getFolderManager().getRootFolder().getFolderId());
    }

    @Test
    public void aLegacyFileThatFailsToCopyIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        // This table has only url and name columns, unlike the one BookmarkDbHelper writes; the
        // test expects this file to fail to copy.
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("NtentDbBookmark"), null);
        legacy.execSQL("CREATE TABLE Bookmark_Table(url TEXT, name TEXT)");
        legacy.execSQL("INSERT INTO Bookmark_Table VALUES ('http://127.0.0.1/old', 'Old')");
        legacy.close();

        DbTestSupport.restart();

        // The file whose copy failed stays on disk, yet start-up still completes and a bookmark
        // manager is built.
        assertTrue(context.getDatabasePath("NtentDbBookmark").exists());
        assertNotNull(DbManager.getBookmarkManager());
    }
}
