package com.fennenex.browser.db.contracts;

import android.provider.BaseColumns;

/**
 * The definition of a Bookmark folder table entry.
 *
 * Bookmark folder table is a simple id/parent_id relationship table.
 */
public class FolderContract$FolderEntry implements BaseColumns {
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
