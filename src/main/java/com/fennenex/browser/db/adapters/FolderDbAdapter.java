/*
 * Copies the legacy folder tree into Folder_Table through the attached legacy schema. Each folder
 * keeps its id, so parent_id values still point at the right rows.
 */
package com.fennenex.browser.db.adapters;

import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.db.contracts.FolderContract;

/**
 * Provides a copyOverTables implementation for the FolderDbAdapter.
 */
public class FolderDbAdapter implements DbAdapter {
    private static final String LEGACY_DATABASE_NAME = "NtentDbFolder";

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
        // folder_id is the INTEGER PRIMARY KEY and is copied as is, so any legacy id already
        // present in the target makes execSQL throw. The text literal '1' is compared with an
        // INTEGER-affinity column, so SQLite converts it to the number 1 and the row with that id
        // is skipped. For example, legacy ids 1, 2 and 5 copy only 2 and 5.
        db.execSQL(String.format("INSERT INTO %s  (%s, %s, %s, %s) SELECT %s, %s, %s, %s FROM %s WHERE %s != '1'",
                FolderContract.FolderEntry.TABLE_NAME, FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID,
                FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID, FolderContract.FolderEntry.COLUMN_NAME_TREE_LEVEL,
                FolderContract.FolderEntry.COLUMN_NAME_NAME, FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID,
                FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID, FolderContract.FolderEntry.COLUMN_NAME_TREE_LEVEL,
                FolderContract.FolderEntry.COLUMN_NAME_NAME, LEGACY_DATABASE_NAME + "." + FolderContract.FolderEntry.TABLE_NAME,
                FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID));
    }
}
