package com.fennenex.browser.db.contracts;

/**
 * The definition of a History Entry tables
 *
 */
public class HistoryContract {

    ///SQLite command
    public static final String SEARCH_HISTORY_TABLE_CREATE =
            "CREATE TABLE " + HistoryContract$HistoryEntry.TABLE_NAME + "( " +
                    HistoryContract$HistoryEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, " +
                    HistoryContract$HistoryEntry.COLUMN_NAME_TITLE + " TEXT," +
                    HistoryContract$HistoryEntry.COLUMN_NAME_GO_TO_URL + " TEXT NOT NULL," +
                    HistoryContract$HistoryEntry.COLUMN_NAME_DISPLAY_URL + " TEXT NOT NULL," +
                    HistoryContract$HistoryEntry.COLUMN_NAME_SEARCH_TERM + " TEXT NOT NULL," +
                    HistoryContract$HistoryEntry.COLUMN_NAME_TIMESTAMP + " INTEGER NOT NULL," +
                    HistoryContract$HistoryEntry.COLUMN_NAME_NUMOFVISITS + " INTEGER NOT NULL);";

    ///SQLite command
    public static final String QUICKNAV_TABLE_CREATE =
            "CREATE TABLE " + HistoryContract$MostVisitedEntry.TABLE_NAME + "( " +
                    HistoryContract$MostVisitedEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, " +
                    HistoryContract$MostVisitedEntry.COLUMN_NAME_TITLE + " TEXT," +
                    HistoryContract$MostVisitedEntry.COLUMN_NAME_URL + " TEXT NOT NULL," +
                    HistoryContract$MostVisitedEntry.COLUMN_NAME_HOSTNAME + " TEXT NOT NULL," +
                    HistoryContract$MostVisitedEntry.COLUMN_NAME_TIMESTAMP + " INTEGER NOT NULL," +
                    HistoryContract$MostVisitedEntry.COLUMN_NAME_NUMOFVISITS + " INTEGER NOT NULL," +
                    HistoryContract$MostVisitedEntry.COLUMN_NAME_MEDIAFEEDJSONOBJECT + " TEXT);";
}
