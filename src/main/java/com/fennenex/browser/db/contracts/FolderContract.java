package com.fennenex.browser.db.contracts;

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
            "CREATE TABLE " + FolderContract$FolderEntry.TABLE_NAME + "( " +
                    FolderContract$FolderEntry.COLUMN_NAME_FOLDER_ID + " INTEGER PRIMARY KEY," +
                    FolderContract$FolderEntry.COLUMN_NAME_NAME + " TEXT NOT NULL," +
                    FolderContract$FolderEntry.COLUMN_NAME_PARENT_ID + " INTEGER NOT NULL," +
                    FolderContract$FolderEntry.COLUMN_NAME_TREE_LEVEL + " INTEGER NOT NULL);";

    /**
     * This class cannot be instantiated
     */
    private FolderContract() {}
}
