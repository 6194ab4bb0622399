/*
 * Reads and writes rows of Bookmark_Table through a DbManager.DbWrapper passed in by the caller;
 * the class never opens or closes that wrapper itself. Its public and package-level methods are
 * synchronized on this instance, and the private helpers are called only from inside them. Lookups
 * go through queryDb with bound arguments, and rows are mapped by getBookmarkFromCursor. Add and
 * update write with CONFLICT_REPLACE, then re-read the row by id so the caller receives what was
 * stored.
 */
package com.fennenex.browser.bookmarks.bookmark;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fennenex.browser.db.DbManager;

import java.util.ArrayList;

public class BookmarkDb {

    private DbManager.DbWrapper db;

    /**
     * Column names read back by getBookmarkFromCursor; they must match the table's column names.
     */
    private static String[] COLUMNS =
            {"id", "url", "name", "folder_id"};

    public BookmarkDb(DbManager.DbWrapper db) {
        this.db = db;
    }

    /**
     * Returns the stored row, re-read by its new id, or null when the insert reports a negative
     * id. With CONFLICT_REPLACE, a row that clashes with a constraint is deleted first, so the
     * result may carry a different id from an earlier bookmark.
     */
    synchronized Bookmark addBookmark(String url, String name, int folderId){
        ContentValues contentValues = contentValuesPut(url, name,folderId);
        long insertId = db.insertWithOnConflict("Bookmark_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertId >= 0)
            return getBookmarkFromBookmarkId(insertId);
        else
            return null;
    }

    /**
     * Returns the first row with this id, or null when none exists or the cursor is null.
     */
    public synchronized Bookmark getBookmarkFromBookmarkId(long bookmarkId){
        String selection = "id = ?";
        String selectionArg[] = {String.valueOf(bookmarkId)};
        Cursor cursor = queryDb(selection, selectionArg);

        Bookmark bookmark = null;
        // Cursor is closed whether or not it holds a row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            bookmark = getBookmarkFromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return bookmark;
    }

    /**
     * Returns the first bookmark whose url matches exactly, or null.
     */
    synchronized Bookmark getBookmarkFromUrl(String url){
        String selection = "url = ?";
        String selectionArg[] = {url};
        Cursor cursor = queryDb(selection, selectionArg);

        Bookmark bookmark = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                bookmark = getBookmarkFromCursor(cursor);
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return bookmark;
    }

    /**
     * Returns every bookmark in the folder, or an empty list when the folder has none.
     */
    synchronized ArrayList<Bookmark> getBookmarksFromFolderId(int folderId){
        ArrayList<Bookmark> bookmarkArrayList = new ArrayList<>();
        String selection = "folder_id = ?";
        String selectionArg[] = {String.valueOf(folderId)};
        Cursor cursor = queryDb(selection, selectionArg);
        if (cursor.moveToFirst()) {
            do {
                Bookmark sync = getBookmarkFromCursor(cursor);
                bookmarkArrayList.add(sync);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return bookmarkArrayList;
    }

    synchronized ArrayList<Bookmark> getAllBookmarks(){
        ArrayList<Bookmark> bookmarkArrayList = new ArrayList<>();
        String selectAllQuery = "SELECT * FROM Bookmark_Table";
        Cursor cursor = db.rawQuery(selectAllQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Bookmark sync = getBookmarkFromCursor(cursor);
                bookmarkArrayList.add(sync);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return bookmarkArrayList;
    }

    /**
     * Counts by fetching every row and reading the cursor's row count.
     */
    synchronized int getBookmarksCount(){
        String countQuery = "SELECT * FROM Bookmark_Table";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Writes the given values over the row with the bookmark's id and returns the re-read row, or
     * null when no row had that id.
     */
    synchronized Bookmark updateBookmark(Bookmark bookmark, String url, String name, int folderId){
        ContentValues contentValues = contentValuesPut(url, name, folderId);
        String whereClause = "id = ? ";
        String whereArgs[] = {String.valueOf(bookmark.getBookmarkId())};

        int rowsAffected = db.updateWithOnConflict("Bookmark_Table", contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_REPLACE);

        return rowsAffected > 0 ? getBookmarkFromBookmarkId(bookmark.getBookmarkId()) : null;
    }

    synchronized void deleteBookmarksFromFolderId(int folderId){
        db.delete("Bookmark_Table", "folder_id = ? ", new String[] { String.valueOf(folderId) });
    }

    synchronized void deleteBookmark(Bookmark bookmark){
        db.delete("Bookmark_Table", "id = ? ", new String[] { String.valueOf(bookmark.getBookmarkId()) });
    }

    /**
     * A null where clause deletes every row in the table.
     */
    synchronized void deleteAllBookmarks(){
        db.delete("Bookmark_Table", null, null);
    }

    /**
     * The selection uses ? placeholders, so urls and ids are bound as arguments rather than
     * spliced into the SQL.
     */
    private Cursor queryDb(String selection, String[] selectionArgs){
        return db.query("Bookmark_Table",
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
        contentValues.put("url",url);
        contentValues.put("name",name);
        contentValues.put("folder_id",folderId);

        return contentValues;
    }

    /**
     * Looks columns up by name, so it works both with the COLUMNS projection and with SELECT *.
     */
    private Bookmark getBookmarkFromCursor(Cursor cursor){
        return new Bookmark(
                cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("url")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getInt(cursor.getColumnIndex("folder_id"))
        );
    }

}
