package com.fennenex.browser.db.contracts;

/**
 * The definition of a most visited entry
 */
public class HistoryContract$MostVisitedEntry {
    /**
     * Table name differs from the class name. Stored databases use Quicknav_Table, and urlnoparams
     * is the actual url column.
     */
    public static final String TABLE_NAME = "Quicknav_Table"; //table name
    public static final String COLUMN_NAME_ID = "id"; //column without spaces
    public static final String COLUMN_NAME_TITLE = "title";
    public static final String COLUMN_NAME_URL = "urlnoparams";
    public static final String COLUMN_NAME_HOSTNAME = "hostname";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_NAME_NUMOFVISITS = "numofvisits";
    public static final String COLUMN_NAME_MEDIAFEEDJSONOBJECT = "mediafeedjson";
}
