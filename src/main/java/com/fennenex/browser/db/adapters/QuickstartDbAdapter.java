/*
 * Copies quick start entries without a static name from the attached legacy schema into
 * Entries_Table.
 */
package com.fennenex.browser.db.adapters;

import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.db.contracts.QuickStartContract;

/**
 * Provides a copyOverTables implementation for the QuickstartDbAdapter.
 */
public class QuickstartDbAdapter implements DbAdapter {
    private static final String LEGACY_DATABASE_NAME = "NtentDbQuickStartEntries";

    /**
     * @see DbAdapter#getLegacyDbName()
     */
    @Override
    public String getLegacyDbName() {
        return LEGACY_DATABASE_NAME;
    }

    /**
     * @see DbAdapter#copyOverTables(SQLiteDatabase)
     */
    @Override
    public void copyOverTables(SQLiteDatabase db) {
        // Only rows whose staticName IS NULL are copied. Because SQLite lets a UNIQUE column hold
        // any number of NULLs, these rows never conflict on staticName. thumbnailUrl,
        // mediafeedjson, currentContentObjectJson and id are left out, so they are NULL or newly
        // assigned in the copies.
        db.execSQL(String.format("INSERT INTO %s  (%s, %s, %s, %s, %s) SELECT %s, %s, %s, %s, %s FROM %s WHERE %s IS NULL",
                QuickStartContract.QuickStartEntry.TABLE_NAME, QuickStartContract.QuickStartEntry.COLUMN_NAME_DELETEABLE,
                QuickStartContract.QuickStartEntry.COLUMN_NAME_DISPLAY_ORDER, QuickStartContract.QuickStartEntry.COLUMN_NAME_NAME,
                QuickStartContract.QuickStartEntry.COLUMN_NAME_STATIC_NAME, QuickStartContract.QuickStartEntry.COLUMN_NAME_URL,
                QuickStartContract.QuickStartEntry.COLUMN_NAME_DELETEABLE, QuickStartContract.QuickStartEntry.COLUMN_NAME_DISPLAY_ORDER,
                QuickStartContract.QuickStartEntry.COLUMN_NAME_NAME, QuickStartContract.QuickStartEntry.COLUMN_NAME_STATIC_NAME,
                QuickStartContract.QuickStartEntry.COLUMN_NAME_URL, LEGACY_DATABASE_NAME + "." + QuickStartContract.QuickStartEntry.TABLE_NAME,
                QuickStartContract.QuickStartEntry.COLUMN_NAME_STATIC_NAME));
    }
}
