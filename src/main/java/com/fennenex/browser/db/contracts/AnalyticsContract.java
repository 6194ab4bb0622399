/*
 * Defines the names and CREATE statements of the three analytics tables: event log, tab mode and
 * data usage. Every statement uses IF NOT EXISTS, so running it on a database that already has the
 * table does nothing. AnalyticsDbAdapter uses the same column constants for the legacy source and
 * the new target. Renaming one here therefore also changes which legacy column is read.
 */
package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * The contract class for the Analytics database tables.
 */
public class AnalyticsContract {
    ///SQLite create commands
    public static final String ANALYTICS_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + AnalyticsContract.AnalyticsEntry.TABLE_NAME + "( " +
                    AnalyticsContract.AnalyticsEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, " +
                    AnalyticsContract.AnalyticsEntry.COLUMN_NAME_TIMESTAMP + " TIMESTAMP NOT NULL," +
                    AnalyticsContract.AnalyticsEntry.COLUMN_NAME_GROUP + " TEXT NOT NULL," +
                    AnalyticsContract.AnalyticsEntry.COLUMN_NAME_EVENT + " TEXT NOT NULL," +
                    AnalyticsContract.AnalyticsEntry.COLUMN_NAME_EXTRAS + " TEXT NOT NULL);";

    /**
     * BOOLEAN and TIMESTAMP are not SQLite storage types; by SQLite's affinity rules both resume
     * and tabmode, and the timestamp, get NUMERIC affinity.
     */
    public static final String TAB_MODE_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + AnalyticsContract.TabEntry.TABLE_NAME + "( " +
                    AnalyticsContract.TabEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, " +
                    AnalyticsContract.TabEntry.COLUMN_NAME_RESUME + " BOOLEAN NOT NULL," +
                    AnalyticsContract.TabEntry.COLUMN_NAME_TIMESTAMP + " TIMESTAMP NOT NULL," +
                    AnalyticsContract.TabEntry.COLUMN_NAME_ENUM_MODE + " BOOLEAN NOT NUll);";

    /**
     * uptime_timestamp and data_used are both required; a row can't be inserted without them, as
     * neither has a default.
     */
    public static final String DATA_USED_TABLE_CREATE =
            "CREATE TABLE IF NOT EXISTS " + AnalyticsContract.DataUsedEntry.TABLE_NAME + "(" +
                    AnalyticsContract.DataUsedEntry.COLUMN_NAME_ID + " INTEGER PRIMARY KEY, " +
                    AnalyticsContract.DataUsedEntry.COLUMN_NAME_UPTIME + " TIMESTAMP NOT NULL," +
                    AnalyticsContract.DataUsedEntry.COLUMN_NAME_DATA_USED + " INTEGER NOT NUll);";

    /**
     * Only the static members are meant for use; the private constructor blocks instances.
     */
    private AnalyticsContract() {}

    /**
     * Represents an entry of a event table
     */
    public static class AnalyticsEntry implements BaseColumns {
        /**
         * The key column in every analytics table is id from COLUMN_NAME_ID. The _ID constant
         * inherited from BaseColumns names _id, which none of these CREATE statements define.
         */
        public static final String TABLE_NAME = "Analytics_Table"; //table name
        public static final String COLUMN_NAME_ID = "id"; //column without spaces
        /**
         * TabEntry uses the same event_timestamp column name for its timestamp.
         */
        public static final String COLUMN_NAME_TIMESTAMP = "event_timestamp";
        public static final String COLUMN_NAME_GROUP = "event_group";
        public static final String COLUMN_NAME_EVENT = "event";
        public static final String COLUMN_NAME_EXTRAS = "extras";
    }

    /**
     * Represents an entry of a Data Used event table
     */
    public static class DataUsedEntry implements BaseColumns {
        /**
         * Must match the table name in the legacy database, since the adapter reads the legacy
         * table under this same name.
         */
        public static final String TABLE_NAME = "Data_Useage_Table"; //table name
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_UPTIME = "uptime_timestamp";
        public static final String COLUMN_NAME_DATA_USED = "data_used";
    }

    /**
     * Represents an entry of a Tab event table
     */
    public static class TabEntry implements BaseColumns {
        public static final String TABLE_NAME = "Tab_Mode_Table"; //table name
        public static final String COLUMN_NAME_ID = "id"; //column without space
        public static final String COLUMN_NAME_TIMESTAMP = "event_timestamp";
        public static final String COLUMN_NAME_RESUME = "resume";
        public static final String COLUMN_NAME_ENUM_MODE = "tabmode";
    }
}
