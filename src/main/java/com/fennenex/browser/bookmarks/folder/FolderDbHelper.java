/*
 * Keeps the same folder tree as `FolderDb`, but in its own SQLite database file through a
 * `SQLiteOpenHelper` that owns a private `SQLiteDatabase`. `onCreate` builds the table and seeds
 * the root row. `onUpgrade` drops and rebuilds the table, discarding every stored folder. Each
 * synchronized operation calls `openDb` first and, in most paths, `closeDb` last, so the handle is
 * reopened on every call. Rows become `Folder` objects the same way as in `FolderDb`, including a
 * bookmark lookup through `DbManager` for each row.
 */
package com.fennenex.browser.bookmarks.folder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennenex.browser.R;
import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.db.DbManager;

import java.util.ArrayList;

class FolderDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "NtentDbFolder";
    private static final int DATABASE_VERSION = 1;

    //folder fields
    private static final String FOLDER_TABLE = "Folder_Table";
    private static final String KEY_FOLDER_ID = "folder_id";
    //Contains folder's name
    private static final String KEY_NAME = "name";
    //Each child has its parent's id
    private static final String KEY_PARENT_ID = "parent_id";
    //Contains tree depth
    private static final String KEY_FOLDER_TREE_LEVEL = "tree_level";

    //Root folder has id 1.
    private static final int ROOT_FOLDER_ID = 1;
    //No parent to root.
    private static final int ROOT_PARENT_ID = 0;
    //Root folder depth is zero.
    private static final int ROOT_FOLDER_TREE_LEVEL = 0;

    /**
     * With `AUTOINCREMENT`, the first row inserted into a new table gets id 1. That is how the
     * root inserted by `onCreate` ends up matching `ROOT_FOLDER_ID`.
     */
    private static final String BOOKMARK_FOLDER_TABLE_CREATE =
            "CREATE TABLE Folder_Table(" +
                    " folder_id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME + " TEXT NOT NULL," + KEY_PARENT_ID + " INTEGER NOT NULL," + KEY_FOLDER_TREE_LEVEL +" INTEGER NOT NULL" + ");";

    private static String[] COLUMNS = {KEY_FOLDER_ID, KEY_NAME, KEY_PARENT_ID, KEY_FOLDER_TREE_LEVEL};


    private SQLiteDatabase db;
    private Context context;

    FolderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Opening a writable database here runs `onCreate` the first time the database file is
        // created.
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(BOOKMARK_FOLDER_TABLE_CREATE);
        addRootFolder(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table deletes all folders, and `onCreate` then recreates it with only a
        // fresh root.
        db.execSQL("DROP TABLE IF EXISTS " + FOLDER_TABLE);
        onCreate(db);
    }


    //Add root folder with no parent.
    private synchronized void addRootFolder(SQLiteDatabase db) {
        // No id is given, so this relies on the root being the first row, which gets id 1. The
        // empty name still satisfies `NOT NULL`.
        db.insert(FOLDER_TABLE, null, contentValuesPut("",ROOT_PARENT_ID,ROOT_FOLDER_TREE_LEVEL));
    }

    int getRootFolderId(){
        return ROOT_FOLDER_ID;
    }

    /**
     * Add a folder to DB.
     */
    synchronized Folder addFolder(String name, int parentId, int treeLevel) {
        ContentValues values = contentValuesPut(name, parentId, treeLevel);
        // The handle is reopened only if it exists and was closed by an earlier call.
        openDb();
        long dbContractId = db.insert(FOLDER_TABLE, null, values);
        Folder currentFolder = null;
        if (dbContractId >= 0) {
            // `getFolderFromFolderId` opens and then closes the handle itself, so it is already
            // closed at this point. The `isOpen` check in `closeDb` turns the next close into a
            // no-op.
            currentFolder = getFolderFromFolderId(dbContractId);
        }
        closeDb();
        return currentFolder;
    }

    /**
     * Gets a Folder entry by its folder id.
     */
    synchronized Folder getFolderFromFolderId(long folderContractId) {
        Folder folder = null;
        openDb();
        Cursor cursor = queryDb(KEY_FOLDER_ID + " = ?",
                new String[]{String.valueOf(folderContractId)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                folder = getFolderFromCursor(cursor);
            }
            cursor.close();
            // The close happens only inside the non-null cursor branch.
            closeDb();
        }
        return folder;
    }

    /**
     * Gets a Folder by its parents id (in one to many relationship every child is linked to a single parent).
     */
    synchronized Folder getChildFolder(int parentId) {
        Folder folder = null;
        openDb();
        // As with `getFolderFromFolderId`, only the first matching row is used, and null is
        // returned when the parent has no children.
        Cursor cursor = queryDb(KEY_PARENT_ID + " = ?",
                new String[]{String.valueOf(parentId)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                folder = getFolderFromCursor(cursor);
            }
            cursor.close();
            closeDb();
        }
        return folder;
    }

    synchronized ArrayList<Folder> getChildrenFolders(int parentId) {
        ArrayList<Folder> folders = new ArrayList<>();
        openDb();
        Cursor cursor = queryDb(KEY_PARENT_ID + " = ?",
                new String[]{String.valueOf(parentId)});
        if (cursor.moveToFirst()) {
            do {
                folders.add(getFolderFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDb();
        return folders;
    }

    /**
     * Gets all Folder entries.
     */
    synchronized ArrayList<Folder> getAllFolders(String orderBy) {
        ArrayList<Folder> folders = new ArrayList<>();
        openDb();
        Cursor cursor = db.query(FOLDER_TABLE, COLUMNS,
                null, null, null, null, KEY_FOLDER_ID + orderBy);
        if (cursor.moveToFirst()) {
            do {
                Folder folder = getFolderFromCursor(cursor);
                folders.add(folder);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDb();
        return folders;
    }

    synchronized void updateFolder(int folderId, String name, int parentId, int treeLevel) {
        openDb();
        ContentValues values = contentValuesPut(name,parentId,treeLevel);
        // The name, parent and level are all replaced. Descendant levels are not adjusted.
        db.update(FOLDER_TABLE, values, KEY_FOLDER_ID + " = ? ", new String[]{String.valueOf(folderId)});
        closeDb();
    }

    synchronized void deleteFolder(Folder folder) {
        openDb();
        // This removes only the folder's own row. Its children and bookmarks stay in place.
        db.delete(FOLDER_TABLE, KEY_FOLDER_ID + " = ? ",
                new String[]{String.valueOf(folder.getFolderId())});
        closeDb();
    }

    private Cursor queryDb(String selection, String[] selectionArgs) {
        // No ORDER BY is given, so row order is whatever SQLite returns.
        return db.query(FOLDER_TABLE,
                COLUMNS, selection, selectionArgs, null, null, null, null);
    }

    private ContentValues contentValuesPut(String name, int parentId, int treeLevel){
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_PARENT_ID, parentId);
        values.put(KEY_FOLDER_TREE_LEVEL, treeLevel);
        return values;
    }


    private Folder getFolderFromCursor(Cursor cursor){
        int folderId = cursor.getInt(cursor.getColumnIndex(KEY_FOLDER_ID));
        String folderName = cursor.getString(cursor.getColumnIndex(KEY_NAME));
        int parentId = cursor.getInt(cursor.getColumnIndex(KEY_PARENT_ID));
        int treeLevel =  cursor.getInt(cursor.getColumnIndex(KEY_FOLDER_TREE_LEVEL));
        if (folderId == ROOT_FOLDER_ID)
            folderName = context.getString(R.string.ntent_bookmark_folder_root_name);
        ArrayList<Bookmark> bookmarks = DbManager.getInstance().getBookmarkManager().getBookmarksFromFolderId(folderId);
        // Each row triggers a synchronous bookmark query through the `DbManager` singleton.
        return new Folder(folderName,bookmarks,folderId,parentId,treeLevel);
    }

    /**
     * A handle that is still open is reused as it is, and a null handle is left null.
     */
    private void openDb() {
        if (db != null && !db.isOpen()) {
            db = this.getWritableDatabase();
        }
    }

    /**
     * Because the handle is closed after each operation, the next call pays for reopening it
     * through `getWritableDatabase`.
     */
    private void closeDb() {
        if (db.isOpen()) {
            db.close();
        }
    }


}
