/*
 * Moves small and large favicons from the attached legacy schema into Favicon_Table and
 * Favicon_Large_Table with two INSERT ... SELECT statements.
 */
package com.fennenex.browser.db.adapters;

import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.db.contracts.IconContract;

/**
 * Provides a copyOverTables implementation for the IconDbAdapter.
 */
public class IconDbAdapter implements DbAdapter {
    private static final String LEGACY_DATABASE_NAME = "NtentDbFavicon";

    /**
     * @see DbAdapter#getLegacyDbName()
     */
    @Override
    public String getLegacyDbName() { return LEGACY_DATABASE_NAME; }

    /**
     * @see DbAdapter#copyOverTables(SQLiteDatabase)
     */
    @Override
    public void copyOverTables(SQLiteDatabase newDb) {
        // Columns are matched by name, not by their order in the table, so the INSERT and SELECT
        // lists only need the same order as each other. The id is not copied and gets a new value.
        newDb.execSQL(String.format("INSERT INTO %s (%s, %s, %s) SELECT %s, %s, %s FROM %s",
                IconContract.IconEntry.TABLE_NAME, IconContract.IconEntry.COLUMN_NAME_FAVICON,
                IconContract.IconEntry.COLUMN_NAME_TIMESTAMP, IconContract.IconEntry.COLUMN_NAME_URL,
                IconContract.IconEntry.COLUMN_NAME_FAVICON, IconContract.IconEntry.COLUMN_NAME_TIMESTAMP,
                IconContract.IconEntry.COLUMN_NAME_URL,  LEGACY_DATABASE_NAME + "." + IconContract.IconEntry.TABLE_NAME));

        // Runs only if the first statement did not throw. Copied large icons keep their url but
        // not their id, since new ids are assigned.
        newDb.execSQL(String.format("INSERT INTO %s (%s, %s) SELECT %s, %s FROM %s",
                IconContract.LargeIconEntry.TABLE_NAME, IconContract.LargeIconEntry.COLUMN_NAME_FAVLARGE_ICON,
                IconContract.LargeIconEntry.COLUMN_NAME_URL, IconContract.LargeIconEntry.COLUMN_NAME_FAVLARGE_ICON,
                IconContract.LargeIconEntry.COLUMN_NAME_URL, LEGACY_DATABASE_NAME + "." + IconContract.LargeIconEntry.TABLE_NAME));
    }
}
