package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * Defines the `Favicon` and 'Favicon_Large' table entries in the cv database.
 *
 * The `Favicon_Large` table houses large format icons.
 */
public class IconContract {
    //SQLite create commands

    public static final String FAVICON_TABLE_CREATE = "CREATE TABLE Favicon_Table( id INTEGER PRIMARY KEY, url TEXT NOT NULL,favicon BLOB,timestamp INTEGER NOT NULL);";

    /**
     * Names here are hard-coded and must stay equal to the IconEntry and LargeIconEntry constants
     * used by the copy.
     */
    public static final String FAVICON_LARGE_TABLE_CREATE = "CREATE TABLE Favicon_Large_Table( id INTEGER PRIMARY KEY, url TEXT NOT NULL,largefavicon BLOB);";

    /**
     * The definition of a Favicon entry.
     */
    public static class IconEntry implements BaseColumns {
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

    /**
     * The definition of a large Favicon entry.
     */
    public static class LargeIconEntry implements BaseColumns {
        /**
         * Must match FAVICON_LARGE_TABLE_CREATE literally, where the column is largefavicon.
         */
        public static final String TABLE_NAME = "Favicon_Large_Table"; //table name
        public static final String COLUMN_NAME_ID = "id"; //column without spaces
        public static final String COLUMN_NAME_URL = "url";
        public static final String COLUMN_NAME_FAVLARGE_ICON = "largefavicon";
    }
}
