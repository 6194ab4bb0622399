package com.fennenex.browser.db.contracts;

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
}
