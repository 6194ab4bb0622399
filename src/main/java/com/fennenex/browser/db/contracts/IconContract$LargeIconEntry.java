package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * The definition of a large Favicon entry.
 */
public class IconContract$LargeIconEntry implements BaseColumns {
    /**
     * Must match FAVICON_LARGE_TABLE_CREATE literally, where the column is largefavicon.
     */
    public static final String TABLE_NAME = "Favicon_Large_Table"; //table name
    public static final String COLUMN_NAME_ID = "id"; //column without spaces
    public static final String COLUMN_NAME_URL = "url";
    public static final String COLUMN_NAME_FAVLARGE_ICON = "largefavicon";
}
