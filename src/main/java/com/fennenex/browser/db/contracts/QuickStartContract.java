package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * A contract class for defining quick start entries in the cv database.
 */
public class QuickStartContract {

    /**
     * Default create for the quickstart table entry
     */
    public static final String QUICKSTART_TABLE_CREATE = "CREATE TABLE Entries_Table( id INTEGER PRIMARY KEY, url TEXT NOT NULL,name TEXT NOT NULL,displayorder INTEGER,deletable BOOLEAN,staticName TEXT UNIQUE,thumbnailUrl TEXT,mediafeedjson TEXT,currentContentObjectJson TEXT);";

    /**
     * Represents a quick start entry
     */
    public static class QuickStartEntry implements BaseColumns {
        /**
         * These names must equal the literals in QUICKSTART_TABLE_CREATE. staticName is UNIQUE there,
         * and the legacy copy depends on that. The constant spelling DELETEABLE maps to the stored
         * column deletable.
         */
        public static final String TABLE_NAME = "Entries_Table"; //table name
        public static final String COLUMN_NAME_ID = "id"; //column without spaces
        public static final String COLUMN_NAME_URL = "url";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_STATIC_NAME = "staticName";
        public static final String COLUMN_NAME_THUMBNAILURL = "thumbnailUrl";
        public static final String COLUMN_NAME_MEDIAFEEDJSONOBJECT = "mediafeedjson";
        public static final String COLUMN_NAME_CURRENTCONTENTOBJECTJSONOBJECT = "currentContentObjectJson";
        public static final String COLUMN_NAME_DISPLAY_ORDER = "displayorder";
        public static final String COLUMN_NAME_DELETEABLE = "deletable";
    }
}
