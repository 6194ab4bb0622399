package com.fennenex.browser.db.adapters;

import android.database.sqlite.SQLiteDatabase;

/**
 * Interface used to combine tables from different sqlite databases into
 * one sqlite database.
 */
public interface DbAdapter {
    /**
     * Used to copy over all tables from one database into the master cv database.
     * <p>
     * This is used to move any necessary data from old databases into the updated master database.
     *
     * @param db the cv SQLiteDatabase that is being updated.
     */
    void copyOverTables(SQLiteDatabase db);

    /**
     * Retrieves the string representing the name of the old sqlite database to represent the table group.
     *
     * @return a string representing the table group's name of the legacy database
     */
    String getLegacyDbName();
}
