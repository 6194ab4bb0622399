package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * The contract class for folder table entries of the cv database
 *
 * All data relevant to the folder tree is located in this class's included table.
 */
public class FolderContract {
    /**
     * The default create folder table command
     */
    public static final String BOOKMARK_FOLDER_TABLE_CREATE =
            "CREATE TABLE " + FolderContract.FolderEntry.TABLE_NAME + "( " +
                    FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID + " INTEGER PRIMARY KEY," +
                    FolderContract.FolderEntry.COLUMN_NAME_NAME + " TEXT NOT NULL," +
                    FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID + " INTEGER NOT NULL," +
                    FolderContract.FolderEntry.COLUMN_NAME_TREE_LEVEL + " INTEGER NOT NULL);";

    /**
     * This class cannot be instantiated
     */
    private FolderContract() {}

    /**
     * The definition of a Bookmark folder table entry.
     *
     * Bookmark folder table is a simple id/parent_id relationship table.
     */
    public static class FolderEntry implements BaseColumns {
        /**
         * These fields are not final, so any code can reassign them and change the SQL built from them
         * afterwards.
         */
        public static String TABLE_NAME = "Folder_Table"; //table name
        public static String COLUMN_NAME_FOLDER_ID = "folder_id"; //column without spaces
        public static String COLUMN_NAME_NAME = "name";
        public static String COLUMN_NAME_PARENT_ID = "parent_id";
        public static String COLUMN_NAME_TREE_LEVEL = "tree_level";
    }
}
