/*
 * Copies the rows of the legacy search history database into the current history tables.
 * copyOverTables runs two INSERT … SELECT statements, one for search history entries and one for
 * most-visited entries. Each names the same columns in the same order on both sides, so values
 * line up by position: a statement reads like "INSERT INTO <table> (title, …) SELECT title, … FROM
 * NtentDbSearchHistory.<table>". The legacy database must already be attached under the name
 * getLegacyDbName returns before copyOverTables runs. Rows already in the target tables are kept,
 * and the copied rows are added after them.
 */
package com.fennenex.browser.db.adapters;

import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.db.contracts.HistoryContract;

/**
 * Provides a copyOverTables implementation for the HistoryDbAdapter.
 */
public class HistoryDbAdapter implements DbAdapter {
    /**
     * Schema name the legacy search history database must be attached under for the SELECTs to
     * resolve.
     */
    private static final String LEGACY_DATABASE_NAME = "NtentDbSearchHistory";

    /**
     * @see DbAdapter#getLegacyDbName()
     */
    @Override
    public String getLegacyDbName() {
        // The same constant prefixes every source table in copyOverTables, so changing it here
        // changes the name that both methods expect.
        return LEGACY_DATABASE_NAME;
    }

    /**
     * @see DbAdapter#copyOverTables(SQLiteDatabase)
     */
    @Override
    public void copyOverTables(SQLiteDatabase db) {
        // Search_History_Table; ids are left out, so new keys are assigned.
        db.execSQL(String.format("INSERT INTO %s (%s, %s, %s, %s, %s, %s) SELECT %s, %s, %s, %s, %s, %s FROM %s",
                HistoryContract.HistoryEntry.TABLE_NAME, HistoryContract.HistoryEntry.COLUMN_NAME_TITLE,
                HistoryContract.HistoryEntry.COLUMN_NAME_GO_TO_URL, HistoryContract.HistoryEntry.COLUMN_NAME_DISPLAY_URL,
                HistoryContract.HistoryEntry.COLUMN_NAME_SEARCH_TERM, HistoryContract.HistoryEntry.COLUMN_NAME_TIMESTAMP,
                HistoryContract.HistoryEntry.COLUMN_NAME_NUMOFVISITS, HistoryContract.HistoryEntry.COLUMN_NAME_TITLE,
                HistoryContract.HistoryEntry.COLUMN_NAME_GO_TO_URL, HistoryContract.HistoryEntry.COLUMN_NAME_DISPLAY_URL,
                HistoryContract.HistoryEntry.COLUMN_NAME_SEARCH_TERM, HistoryContract.HistoryEntry.COLUMN_NAME_TIMESTAMP,
                HistoryContract.HistoryEntry.COLUMN_NAME_NUMOFVISITS,
                LEGACY_DATABASE_NAME + "." + HistoryContract.HistoryEntry.TABLE_NAME));
        // Quicknav_Table; the legacy table has no mediafeedjson column, which stays NULL.
        db.execSQL(String.format("INSERT INTO %s (%s, %s, %s, %s, %s) SELECT %s, %s, %s, %s, %s FROM %s",
                HistoryContract.MostVisitedEntry.TABLE_NAME, HistoryContract.MostVisitedEntry.COLUMN_NAME_TITLE,
                HistoryContract.MostVisitedEntry.COLUMN_NAME_URL, HistoryContract.MostVisitedEntry.COLUMN_NAME_HOSTNAME,
                HistoryContract.MostVisitedEntry.COLUMN_NAME_TIMESTAMP, HistoryContract.MostVisitedEntry.COLUMN_NAME_NUMOFVISITS,
                HistoryContract.MostVisitedEntry.COLUMN_NAME_TITLE, HistoryContract.MostVisitedEntry.COLUMN_NAME_URL,
                HistoryContract.MostVisitedEntry.COLUMN_NAME_HOSTNAME, HistoryContract.MostVisitedEntry.COLUMN_NAME_TIMESTAMP,
                HistoryContract.MostVisitedEntry.COLUMN_NAME_NUMOFVISITS,
                LEGACY_DATABASE_NAME + "." + HistoryContract.MostVisitedEntry.TABLE_NAME));
    }
}
