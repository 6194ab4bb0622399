/*
 * Copies url, folder_id and name from Bookmark_Table in the attached legacy schema into the new
 * Bookmark_Table.
 */
package com.fennenex.browser.db.adapters;

import android.database.sqlite.SQLiteDatabase;

/**
 * Provides a copyOverTables implementation for the BookmarkDbAdapter.
 */
public class BookmarkDbAdapter implements DbAdapter {
    private static final String LEGACY_DATABASE_NAME = "NtentDbBookmark";
    /**
     * @see DbAdapter#copyOverTables(SQLiteDatabase)
     */
    @Override
    public void copyOverTables(SQLiteDatabase db) {
        // Names here are literals, not contract constants. folder_id values are copied unchanged,
        // as FolderDbAdapter also keeps legacy folder ids.
        db.execSQL(String.format("INSERT INTO %s  (%s, %s, %s) SELECT %s, %s, %s FROM %s",
                "Bookmark_Table", "url",
                "folder_id", "name",
                "url", "folder_id",
                "name", LEGACY_DATABASE_NAME + "." + "Bookmark_Table"));
    }

    /**
     * @see DbAdapter#getLegacyDbName()
     */
    @Override
    public String getLegacyDbName() { return LEGACY_DATABASE_NAME; }
}
