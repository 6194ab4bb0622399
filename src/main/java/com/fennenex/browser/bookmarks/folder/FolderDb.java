/*
 * Stores bookmark folders in the folder table through the shared `DbManager.DbWrapper`, using
 * `FolderContract` column names. Constructing it seeds a root row with the fixed id 1 and parent
 * 0. Every row is turned into a `Folder` by `getFolderFromCursor`, which also loads that folder's
 * bookmarks synchronously, so each folder read costs one extra bookmark query per row. Methods
 * that touch the table are synchronized on the instance, so folder operations made through one
 * instance run one at a time.
 */
package com.fennenex.browser.bookmarks.folder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.R;
import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.db.contracts.FolderContract;
import com.fennenex.browser.utils.ApplicationHelper;

import java.util.ArrayList;

public class FolderDb {

    //Root folder has id 1.
    private static final int ROOT_FOLDER_ID = 1;
    //No parent to root.
    private static final int ROOT_PARENT_ID = 0;
    //Root folder depth is zero.
    private static final int ROOT_FOLDER_TREE_LEVEL = 0;

    /**
     * The order of these columns does not matter, because `getFolderFromCursor` finds each column
     * by name.
     */
    private static String[] COLUMNS = {FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID,
            FolderContract.FolderEntry.COLUMN_NAME_NAME, FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID, FolderContract.FolderEntry.COLUMN_NAME_TREE_LEVEL};


    /**
     * The wrapper is never opened or closed here, only used.
     */
    DbManager.DbWrapper mDb;

    public FolderDb(DbManager.DbWrapper db) {
        mDb = db;
        // Runs on every construction; the root row keeps id 1, so only the first insert adds it.
        addRootFolder(db);
    }

    //Add root folder with no parent at the beginning.
    private void addRootFolder(DbManager.DbWrapper db) {
        // The stored root name is empty, and `getFolderFromCursor` replaces it with a localized
        // string when the row is read.
        ContentValues values = contentValuesPut("", ROOT_PARENT_ID, ROOT_FOLDER_TREE_LEVEL);
        values.put(FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID, ROOT_FOLDER_ID);
        // `CONFLICT_IGNORE` makes the insert do nothing when a row with id 1 already exists, so
        // the root is neither duplicated nor overwritten.
        db.insertWithOnConflict(FolderContract.FolderEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    int getRootFolderId() {
        return ROOT_FOLDER_ID;
    }

    /**
     * Add a folder to DB.
     */
    synchronized Folder addFolder(String name, int parentId, int treeLevel) {
        ContentValues values = contentValuesPut(name, parentId, treeLevel);
        // A negative id is taken as failure and yields null. Otherwise the row is read back so the
        // returned `Folder` carries the id the database assigned. The nested synchronized call is
        // allowed because Java monitors are reentrant.
        long dbContractId = mDb.insert(FolderContract.FolderEntry.TABLE_NAME, null, values);
        Folder currentFolder = null;
        if (dbContractId >= 0) {
            currentFolder = getFolderFromFolderId(dbContractId);
        }
        return currentFolder;
    }

    /**
     * Gets a Folder entry by its folder id.
     */
    synchronized Folder getFolderFromFolderId(long folderContractId) {
        Folder folder = null;
        // Returns null when no row has this id.
        Cursor cursor = queryDb(FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID + " = ?",
                new String[]{String.valueOf(folderContractId)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                folder = getFolderFromCursor(cursor);
            }
            cursor.close();
        }
        return folder;
    }

    /**
     * Gets a Folder by its parents id (in one to many relationship every child is linked to a single parent).
     */
    synchronized Folder getChildFolder(int parentId) {
        // Only the first matching row is used, and the query has no ORDER BY. For example, if
        // parent 1 has children 4 and 7, the result is whichever row the database returns first,
        // and it is null when there are none.
        Folder folder = null;
        Cursor cursor = queryDb(FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID + " = ?",
                new String[]{String.valueOf(parentId)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                folder = getFolderFromCursor(cursor);
            }
            cursor.close();
        }
        return folder;
    }

    /**
     * Returns an empty list when nothing has this parent. Because the root's parent id is 0,
     * passing 0 returns just the root.
     */
    synchronized ArrayList<Folder> getChildrenFolders(int parentId) {
        ArrayList<Folder> folders = new ArrayList<>();
        Cursor cursor = queryDb(FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID + " = ?",
                new String[]{String.valueOf(parentId)});
        if (cursor.moveToFirst()) {
            do {
                folders.add(getFolderFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return folders;
    }

    /**
     * Gets all Folder entries.
     */
    synchronized ArrayList<Folder> getAllFolders(String orderBy) {
        ArrayList<Folder> folders = new ArrayList<>();
        Cursor cursor = mDb.query(FolderContract.FolderEntry.TABLE_NAME, COLUMNS,
                null, null, null, null, FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID + orderBy);
        if (cursor.moveToFirst()) {
            do {
                Folder folder = getFolderFromCursor(cursor);
                folders.add(folder);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return folders;
    }

    /**
     * All three fields are overwritten, so a caller must pass the current values for any it wants
     * to keep. Tree levels of descendant folders are not recalculated.
     */
    synchronized void updateFolder(int folderId, String name, int parentId, int treeLevel) {
        ContentValues values = contentValuesPut(name, parentId, treeLevel);
        mDb.update(FolderContract.FolderEntry.TABLE_NAME, values, FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID + " = ? ", new String[]{String.valueOf(folderId)});
    }

    /**
     * Only this folder's own row is deleted. Its child folders and its bookmarks are left in
     * place.
     */
    synchronized void deleteFolder(Folder folder) {
        mDb.delete(FolderContract.FolderEntry.TABLE_NAME, FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID + " = ? ", new String[]{String.valueOf(folder.getFolderId())});
    }

    /**
     * No sort order is given, so rows come back in whatever order the database returns them.
     */
    private Cursor queryDb(String selection, String[] selectionArgs) {
        return mDb.query(FolderContract.FolderEntry.TABLE_NAME,
                COLUMNS, selection,
                selectionArgs, null, null,
                null, null);
    }

    private ContentValues contentValuesPut(String name, int parentId, int treeLevel) {
        ContentValues values = new ContentValues();
        values.put(FolderContract.FolderEntry.COLUMN_NAME_NAME, name);
        values.put(FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID, parentId);
        values.put(FolderContract.FolderEntry.COLUMN_NAME_TREE_LEVEL, treeLevel);
        return values;
    }

    private Folder getFolderFromCursor(Cursor cursor) {
        int folderId = cursor.getInt(cursor.getColumnIndex(FolderContract.FolderEntry.COLUMN_NAME_FOLDER_ID));
        String folderName = cursor.getString(cursor.getColumnIndex(FolderContract.FolderEntry.COLUMN_NAME_NAME));
        int parentId = cursor.getInt(cursor.getColumnIndex(FolderContract.FolderEntry.COLUMN_NAME_PARENT_ID));
        int treeLevel = cursor.getInt(cursor.getColumnIndex(FolderContract.FolderEntry.COLUMN_NAME_TREE_LEVEL));
        // The root's name comes from a string resource at read time, so the empty stored name
        // never reaches callers.
        if (folderId == ROOT_FOLDER_ID)
            folderName = ApplicationHelper.getBaseApplication().getApplicationContext()
                    .getString(R.string.ntent_bookmark_folder_root_name);
        // This runs a synchronous bookmark query through the `DbManager` singleton, on the calling
        // thread, while this instance's lock is held.
        ArrayList<Bookmark> bookmarks = DbManager.getInstance().getBookmarkManager().getBookmarksFromFolderId(folderId);
        return new Folder(folderName, bookmarks, folderId, parentId, treeLevel);
    }

}
