package com.fennenex.browser.db.contracts;

/**
 * A contract class for defining quick start entries in the cv database.
 */
public class QuickStartContract {

    /**
     * Default create for the quickstart table entry
     */
    public static final String QUICKSTART_TABLE_CREATE = "CREATE TABLE Entries_Table( id INTEGER PRIMARY KEY, url TEXT NOT NULL,name TEXT NOT NULL,displayorder INTEGER,deletable BOOLEAN,staticName TEXT UNIQUE,thumbnailUrl TEXT,mediafeedjson TEXT,currentContentObjectJson TEXT);";
}
