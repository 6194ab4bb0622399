package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * Represents an entry of a event table
 */
public class AnalyticsContract$AnalyticsEntry implements BaseColumns {
    /**
     * Names shared by the create statement and the legacy copy; renaming one breaks copying from
     * old databases that use the old name.
     */
    public static final String TABLE_NAME = "Analytics_Table"; //table name
    public static final String COLUMN_NAME_ID = "id"; //column without spaces
    public static final String COLUMN_NAME_TIMESTAMP = "event_timestamp";
    public static final String COLUMN_NAME_GROUP = "event_group";
    public static final String COLUMN_NAME_EVENT = "event";
    public static final String COLUMN_NAME_EXTRAS = "extras";
}
