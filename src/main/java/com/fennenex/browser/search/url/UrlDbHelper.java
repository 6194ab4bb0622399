/*
 * Keeps a SQLite table of tld strings, one row per insert with an auto-incremented id. The
 * constructor opens a writable handle that the two synchronized operations reuse, reopening it
 * whenever an earlier call closed it. bulkAddTlds inserts a batch inside one transaction,
 * isTldInDb reports whether any row matches a string exactly, and both then close the handle.
 */
package com.fennenex.browser.search.url;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class UrlDbHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "NtentUrlDb";
    /**
     * Raising this number makes onUpgrade drop and recreate the table, which discards every stored
     * tld.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String URL_TABLE = "Url_Table";
    private static final String KEY_ID = "id";
    private static final String KEY_TLD = "tld";

    private static String[] COLUMNS = {KEY_ID, KEY_TLD};

    /**
     * NOT NULL makes insert reject a null tld, but nothing prevents the same tld from being stored
     * more than once.
     */
    private static final String URL_TABLE_CREATE =
            "CREATE TABLE " + URL_TABLE + "( " +
                    KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_TLD + " TEXT NOT NULL);";

    private SQLiteDatabase db;

    UrlDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate on first use, so the table exists before any insert or query.
        this.db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(URL_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + URL_TABLE);

        onCreate(db);
    }

    synchronized void bulkAddTlds(ArrayList<String> tlds) {

        openDb();

        // The whole batch commits together, and without setTransactionSuccessful before
        // endTransaction every insert would roll back.
        db.beginTransaction();

        for(String tld : tlds) {
            ContentValues contentValues = contentValuesPut(tld);
            db.insert(URL_TABLE, null, contentValues);
        }

        db.setTransactionSuccessful();

        db.endTransaction();

        closeDb();
    }

    synchronized boolean isTldInDb(String tld) {

        boolean result = false;

        String selection = KEY_TLD + " = ?";
        String[] selection_arg = new String[]{tld};

        openDb();

        Cursor cursor = queryDb(selection, selection_arg);

        if(cursor != null) {
            // Any matching row counts, so duplicate rows still give true.
            result = cursor.getCount() > 0;

            cursor.close();
            // Closes the shared handle, and the next operation reopens it through openDb.
            db.close();
        }

        return result;
    }

    private Cursor queryDb(String condition, String[] args) {

        Cursor cursor = db.query(URL_TABLE,
                COLUMNS,
                condition,
                args,
                null,
                null,
                null,
                null);

        return cursor;
    }

    private ContentValues contentValuesPut(String tld) {

        ContentValues values = new ContentValues();
        values.put(KEY_TLD, tld);

        return values;
    }

    private void openDb() {

        // Reopens through getWritableDatabase when a previous operation closed the handle.
        if(!db.isOpen())
            this.db = this.getWritableDatabase();
    }

    private void closeDb() {

        if(db.isOpen())
            db.close();
    }
}
