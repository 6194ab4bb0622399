package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * Represents an entry of a Data Used event table
 */
public class AnalyticsContract$DataUsedEntry implements BaseColumns {
    /**
     * The misspelled name is the stored table name and has to stay as it is to match existing
     * databases.
     */
    public static final String TABLE_NAME = "Data_Useage_Table"; //table name
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_UPTIME = "uptime_timestamp";
    public static final String COLUMN_NAME_DATA_USED = "data_used";
}
