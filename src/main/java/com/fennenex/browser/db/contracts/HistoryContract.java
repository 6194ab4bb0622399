/*
 * Holds table names, column names and CREATE statements for the search history and most visited
 * tables. Unlike the analytics statements, these use plain CREATE TABLE. Running one against a
 * database that already contains the table makes SQLite raise an error, so each should run only
 * once, on a database that lacks the table.
 */
package com.fennenex.browser.db.contracts;

/**
 * The definition of a History Entry tables
 *
 */
public class HistoryContract {

    ///SQLite command
    public static final String SEARCH_HISTORY_TABLE_CREATE =
            "CREATE TABLE " + HistoryContract.HistoryEntry.TABLE_NAME + "( " +
                    HistoryContract.HistoryEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, " +
                    HistoryContract.HistoryEntry.COLUMN_NAME_TITLE + " TEXT," +
                    HistoryContract.HistoryEntry.COLUMN_NAME_GO_TO_URL + " TEXT NOT NULL," +
                    HistoryContract.HistoryEntry.COLUMN_NAME_DISPLAY_URL + " TEXT NOT NULL," +
                    HistoryContract.HistoryEntry.COLUMN_NAME_SEARCH_TERM + " TEXT NOT NULL," +
                    HistoryContract.HistoryEntry.COLUMN_NAME_TIMESTAMP + " INTEGER NOT NULL," +
                    HistoryContract.HistoryEntry.COLUMN_NAME_NUMOFVISITS + " INTEGER NOT NULL);";

    ///SQLite command
    public static final String QUICKNAV_TABLE_CREATE =
            "CREATE TABLE " + HistoryContract.MostVisitedEntry.TABLE_NAME + "( " +
                    HistoryContract.MostVisitedEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, " +
                    HistoryContract.MostVisitedEntry.COLUMN_NAME_TITLE + " TEXT," +
                    HistoryContract.MostVisitedEntry.COLUMN_NAME_URL + " TEXT NOT NULL," +
                    HistoryContract.MostVisitedEntry.COLUMN_NAME_HOSTNAME + " TEXT NOT NULL," +
                    HistoryContract.MostVisitedEntry.COLUMN_NAME_TIMESTAMP + " INTEGER NOT NULL," +
                    HistoryContract.MostVisitedEntry.COLUMN_NAME_NUMOFVISITS + " INTEGER NOT NULL," +
                    HistoryContract.MostVisitedEntry.COLUMN_NAME_MEDIAFEEDJSONOBJECT + " TEXT);";

    /**
     * The definition of a search histroy entry
     */
    public static class HistoryEntry {
        public static final String TABLE_NAME = "Search_History_Table"; //table name
        public static final String COLUMN_NAME_ID = "id"; //column without spaces
        /**
         * title is the only nullable column besides the key. Inserts must supply the other five
         * values, since none of them has a default.
         */
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_GO_TO_URL = "gotourl";
        public static final String COLUMN_NAME_DISPLAY_URL = "displayurl";
        public static final String COLUMN_NAME_SEARCH_TERM = "searchterm";
        /**
         * Stored as INTEGER NOT NULL, unlike the TIMESTAMP-typed columns of the analytics tables.
         */
        public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
        /**
         * Required with no default, so every insert has to give a visit count, even for a first
         * visit.
         */
        public static final String COLUMN_NAME_NUMOFVISITS = "numofvisits";
    }

    /**
     * The definition of a most visited entry
     */
    public static class MostVisitedEntry {
        /**
         * Shares the timestamp and numofvisits column names with HistoryEntry.
         */
        public static final String TABLE_NAME = "Quicknav_Table"; //table name
        public static final String COLUMN_NAME_ID = "id"; //column without spaces
        public static final String COLUMN_NAME_TITLE = "title";
        /**
         * COLUMN_NAME_URL maps to the column urlnoparams, so code using this constant reads and
         * writes urlnoparams, not a column called url.
         */
        public static final String COLUMN_NAME_URL = "urlnoparams";
        /**
         * Declared NOT NULL, so every row needs a hostname alongside its url.
         */
        public static final String COLUMN_NAME_HOSTNAME = "hostname";
        public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
        public static final String COLUMN_NAME_NUMOFVISITS = "numofvisits";
        /**
         * Same column name as QuickStartEntry's mediafeedjson; nullable TEXT in both tables.
         */
        public static final String COLUMN_NAME_MEDIAFEEDJSONOBJECT = "mediafeedjson";
    }
}
