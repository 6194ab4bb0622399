package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * Represents an entry of a Tab event table
 */
public class AnalyticsContract$TabEntry implements BaseColumns {
    /**
     * Table and column names must match the legacy tab table for the copy in AnalyticsDbAdapter.
     */
    public static final String TABLE_NAME = "Tab_Mode_Table"; //table name
    public static final String COLUMN_NAME_ID = "id"; //column without space
    public static final String COLUMN_NAME_TIMESTAMP = "event_timestamp";
    public static final String COLUMN_NAME_RESUME = "resume";
    public static final String COLUMN_NAME_ENUM_MODE = "tabmode";
}
