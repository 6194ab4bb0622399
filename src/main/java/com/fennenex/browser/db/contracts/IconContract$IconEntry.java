package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * The definition of a Favicon entry.
 */
public class IconContract$IconEntry implements BaseColumns {
    /**
     * Must match the literal names in FAVICON_TABLE_CREATE, which does not reference these
     * constants.
     */
    public static final String TABLE_NAME = "Favicon_Table"; //table name
    public static final String COLUMN_NAME_ID = "id"; //column without spaces
    public static final String COLUMN_NAME_URL = "url";
    public static final String COLUMN_NAME_FAVICON = "favicon";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
}
