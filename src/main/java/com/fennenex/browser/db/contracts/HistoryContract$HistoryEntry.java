package com.fennenex.browser.db.contracts;

/**
 * The definition of a search histroy entry
 */
public class HistoryContract$HistoryEntry {
    /**
     * Table and column names appear in stored databases, so changing them means migrating existing
     * data.
     */
    public static final String TABLE_NAME = "Search_History_Table"; //table name
    public static final String COLUMN_NAME_ID = "id"; //column without spaces
    public static final String COLUMN_NAME_TITLE = "title";
    public static final String COLUMN_NAME_GO_TO_URL = "gotourl";
    public static final String COLUMN_NAME_DISPLAY_URL = "displayurl";
    public static final String COLUMN_NAME_SEARCH_TERM = "searchterm";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_NAME_NUMOFVISITS = "numofvisits";
}
