/*
 * Owns a SQLite database file holding a single bookmark table, creating the table on first use and
 * dropping it on most upgrades. It offers the same bookmark operations as BookmarkDb, but each one
 * calls openDb before touching the table and closeDb afterwards. When an earlier call has closed
 * the database, openDb reopens it through getWritableDatabase. Methods are synchronized on this
 * helper, so their open and close pairs do not interleave between threads. Nested calls, such as
 * addBookmark calling getBookmarkFromBookmarkId, close the database early, and the outer closeDb
 * then finds it already closed.
 */
package com.fennenex.browser.bookmarks.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BookmarkDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old number on the next
     * open.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "NtentDbBookmark";
    private static final String BOOKMARK_TABLE = "Bookmark_Table";

    private static final String KEY_ID = "id";
    private static final String KEY_URL = "url";
    private static final String KEY_NAME = "name";
    private static final String KEY_FOLDER_ID = "folder_id";

    /**
     * url is UNIQUE, so writing an existing url under CONFLICT_REPLACE removes the older row.
     * AUTOINCREMENT keeps ids from being reused after deletes.
     */
    private static final String BOOKMARK_TABLE_CREATE =
            "CREATE TABLE " + BOOKMARK_TABLE + "( "
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_URL + " TEXT UNIQUE NOT NULL,"
                    + KEY_NAME + " TEXT NOT NULL,"
                    + KEY_FOLDER_ID + " INTEGER NOT NULL);";

    private static String[] COLUMNS =
            {KEY_ID, KEY_URL, KEY_NAME, KEY_FOLDER_ID};

    private SQLiteDatabase db;

    private boolean mSwitched;

    public BookmarkDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mSwitched = false;

        // Opening here runs onCreate or onUpgrade in the constructor rather than on first use.
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(BOOKMARK_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 2:
                break;
            case 4:
                mSwitched = true;
            default:
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + BOOKMARK_TABLE);
                onCreate(sqLiteDatabase);
        }
    }

    /*
    CRUD
    */
    synchronized Bookmark addBookmark(String url, String name, int folderId){
        // A null name breaks NOT NULL, and because the column has no default, REPLACE cannot
        // recover: the insert fails and null is returned. An existing url instead replaces that
        // row under a new id.
        ContentValues contentValues = contentValuesPut(url, name,folderId);
        openDb();
        long insertId = db.insertWithOnConflict(BOOKMARK_TABLE, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        Bookmark newBookmark;
        // getBookmarkFromBookmarkId closes the database itself, so the closeDb below only has work
        // to do on the failure path.
        if (insertId >= 0)
            newBookmark = getBookmarkFromBookmarkId(insertId);
        else {
            newBookmark = null;
        }
        closeDb();
        return newBookmark;
    }

    public synchronized Bookmark getBookmarkFromBookmarkId(long bookmarkId){
        String selection = KEY_ID + " = ?";
        String selectionArg[] = {String.valueOf(bookmarkId)};
        openDb();
        Cursor cursor = queryDb(selection, selectionArg);

        Bookmark bookmark = null;
        // Only the first matching row is read; the cursor is closed before the database.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            bookmark = getBookmarkFromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        closeDb();
        return bookmark;
    }

    /**
     * Returns the first bookmark with exactly this url, or null. The cursor and the database are
     * closed on both the found and the not-found paths.
     */
    synchronized Bookmark getBookmarkFromUrl(String url){
        String selection = KEY_URL + " = ?";
        String selectionArg[] = {url};
        openDb();
        Cursor cursor = queryDb(selection, selectionArg);

        Bookmark bookmark;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                bookmark = getBookmarkFromCursor(cursor);
                cursor.close();
                closeDb();
            } else {
                cursor.close();
                closeDb();
                bookmark = null;
            }
        }
        else {
            bookmark = null;
        }
        return bookmark;
    }

    /*
     * getAll Bookmarks by folder id
     */
    synchronized ArrayList<Bookmark> getBookmarksFromFolderId(int folderId){
        // Collects every row of the folder in cursor order; an empty folder gives an empty list.
        ArrayList<Bookmark> bookmarkArrayList = new ArrayList<>();
        String selection = KEY_FOLDER_ID + " = ?";
        String selectionArg[] = {String.valueOf(folderId)};
        openDb();
        Cursor cursor = queryDb(selection, selectionArg);
        if (cursor.moveToFirst()) {
            do {
                Bookmark sync = getBookmarkFromCursor(cursor);
                bookmarkArrayList.add(sync);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDb();
        return bookmarkArrayList;
    }

    /*
     * getAll Bookmarks
     */
    synchronized ArrayList<Bookmark> getAllBookmarks(){
        ArrayList<Bookmark> bookmarkArrayList = new ArrayList<>();
        String selectAllQuery = "SELECT * FROM " + BOOKMARK_TABLE;
        openDb();
        Cursor cursor = db.rawQuery(selectAllQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Bookmark sync = getBookmarkFromCursor(cursor);
                bookmarkArrayList.add(sync);
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDb();
        return bookmarkArrayList;
    }

    /**
     * Counts by loading all rows and reading the cursor's row count before closing.
     */
    synchronized int getBookmarksCount(){
        String countQuery = "SELECT * FROM " + BOOKMARK_TABLE;
        openDb();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        closeDb();
        return count;
    }

    synchronized Bookmark updateBookmark(Bookmark bookmark, String url, String name, int folderId){
        ContentValues contentValues = contentValuesPut(url, name, folderId);
        String whereClause = KEY_ID+ " = ? ";
        String whereArgs[] = {String.valueOf(bookmark.getBookmarkId())};
        int rowsAffected;
        openDb();
        // With CONFLICT_REPLACE, moving a bookmark to a url that another row already holds deletes
        // that other row.
        rowsAffected = db.updateWithOnConflict(BOOKMARK_TABLE, contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_REPLACE);

        // The re-read closes the database, so when a row was updated the following closeDb has
        // nothing left to close.
        Bookmark newBookmark = rowsAffected > 0 ? getBookmarkFromBookmarkId(bookmark.getBookmarkId()) : null;
        closeDb();
        return newBookmark;
    }

    synchronized void deleteBookmarksFromFolderId(int folderId){
        openDb();
        db.delete(BOOKMARK_TABLE, KEY_FOLDER_ID + " = ? ", new String[] { String.valueOf(folderId) });
        closeDb();
    }

    synchronized void deleteBookmark(Bookmark bookmark){
        openDb();
        db.delete(BOOKMARK_TABLE, KEY_ID + " = ? ", new String[] { String.valueOf(bookmark.getBookmarkId()) });
        closeDb();
    }

    synchronized void deleteAllBookmarks(){
        openDb();
        // A null where clause deletes all rows.
        db.delete(BOOKMARK_TABLE, null, null);
        closeDb();
    }

    /*
    MISC
    */


    private Cursor queryDb(String selection, String[] selectionArgs){
        // Expects db to be open; every caller runs openDb first.
        return db.query(BOOKMARK_TABLE,
                COLUMNS,
                selection,
                selectionArgs,
                null, //groupby
                null,//having
                null,//orderby
                null //limit
        );
    }

    private ContentValues contentValuesPut(String url, String name, int folderId){
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_URL,url);
        contentValues.put(KEY_NAME,name);
        contentValues.put(KEY_FOLDER_ID,folderId);

        return contentValues;
    }

    private Bookmark getBookmarkFromCursor(Cursor cursor){
        return new Bookmark(
                cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                cursor.getString(cursor.getColumnIndex(KEY_URL)),
                cursor.getString(cursor.getColumnIndex(KEY_NAME)),
                cursor.getInt(cursor.getColumnIndex(KEY_FOLDER_ID))
        );
    }

    /**
     * getWritableDatabase returns the helper's database, reopening it when an earlier closeDb has
     * shut it.
     */
    private void openDb(){
        if (!db.isOpen()) {
            db = getWritableDatabase();
        }
    }

    /**
     * Closes the SQLiteDatabase itself rather than the helper, so openDb can reopen it later.
     */
    private void closeDb(){
        if (db.isOpen()) {
            db.close();
        }
    }

}
