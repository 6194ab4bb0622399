/*
 * Owns the app's one SQLite database through SQLiteOpenHelper: it builds the full schema on first
 * open, upgrades older schemas step by step, copies any legacy per-adapter database files into it,
 * and only then creates the feature managers, which all share one DbWrapper. init() constructs the
 * instance inline on the UI thread, or hands a DbInitializer to the thread pool otherwise. Either
 * way sInstance is written under sLock, which every static getter also takes. Writes through
 * DbWrapper lock the shared SQLiteDatabase object, serializing them across threads, while reads go
 * through without a lock.
 */
package com.fennenex.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennenex.browser.analytics.AnalyticsManager;
import com.fennenex.browser.bookmarks.bookmark.BookmarkManager;
import com.fennenex.browser.bookmarks.folder.FolderManager;
import com.fennenex.browser.db.adapters.AnalyticsDbAdapter;
import com.fennenex.browser.db.adapters.BookmarkDbAdapter;
import com.fennenex.browser.db.adapters.DbAdapter;
import com.fennenex.browser.db.adapters.FolderDbAdapter;
import com.fennenex.browser.db.adapters.HistoryDbAdapter;
import com.fennenex.browser.db.adapters.IconDbAdapter;
import com.fennenex.browser.db.adapters.QuickstartDbAdapter;
import com.fennenex.browser.db.contracts.FolderContract;
import com.fennenex.browser.favicon.IconManager;
import com.fennenex.browser.quickstartentry.QuickStartManager;
import com.fennenex.browser.search.history.HistoryManager;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.NtentThreadPool;

import java.io.File;

import org.chromium.base.ThreadUtils;

public class DbManager extends SQLiteOpenHelper {

    private static final String TAG = DbManager.class.getSimpleName();
    private static final boolean WARN_ON_MAIN_THREAD = false;
    private static final boolean DEBUG_LOG = false;

    private static final String DATABASE_NAME = "NtentDbManager";
    /**
     * SQLiteOpenHelper stores this in the file; opening a file with a lower stored version calls
     * onUpgrade, so raising this needs a matching case there.
     */
    private static final int DATABASE_VERSION = 3;

    private Context context;
    /**
     * Opened writable once in the constructor and shared by every DbWrapper and manager built from
     * it.
     */
    protected SQLiteDatabase db;

    /**
     * Package-private so DbInitializer can publish the instance; read and written only under
     * sLock.
     */
    static DbManager sInstance;
    static Object sLock = new Object();

    /**
     * Set together inside sLock when the constructor finishes, and replaced if another DbManager
     * is built.
     */
    private static BookmarkManager sBookmarkManager;
    private static AnalyticsManager sAnalyticsManager;
    private static HistoryManager sHistoryManager;
    private static IconManager sIconManager;
    private static FolderManager sFolderManager;
    private static QuickStartManager sQuickStartManager;


    /**
     * Gets the singleton instance of DbManager; null until init() has created it.
     */
    public static DbManager getInstance(){
        synchronized(sLock){
            return sInstance;
        }
    }

    /**
     * Off the UI thread this returns at once and the instance appears later on a pool thread, so
     * getInstance() may still return null right after. On the UI thread the whole construction,
     * migration included, runs inline before returning.
     */
    public static void init(){
        synchronized(sLock){
            if(sInstance == null){
                // The application context is used because the instance is kept in a static field
                // that is never cleared.
                Context appContext = ApplicationHelper.getBaseApplication().getApplicationContext();
                if(!ThreadUtils.runningOnUiThread()){
                    NtentThreadPool.getInstance().execute(new DbInitializer(appContext));
                } else {
                    sInstance = new DbManager(appContext);
                }
            }
        }
    }

    DbManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Opening the file here runs onCreate on a fresh database or onUpgrade on an older
        // version, so the current schema is in place before any legacy data is copied in.
        db = getWritableDatabase();
        BookmarkDbAdapter bda = new BookmarkDbAdapter();
        AnalyticsDbAdapter ada = new AnalyticsDbAdapter();

        IconDbAdapter ida = new IconDbAdapter();
        HistoryDbAdapter hda = new HistoryDbAdapter();
        FolderDbAdapter fda = new FolderDbAdapter();

        QuickstartDbAdapter qda = new QuickstartDbAdapter();
        // One wrapper shared by all managers, so every manager write locks the same database
        // object.
        DbWrapper dbWrapper = new DbWrapper(db);
        // Adapters are migrated in this order, each inside its own transaction.
        doMigration(bda, ada, ida, hda, fda, qda);

        // Initialize the managers only after migration is complete.
        synchronized(sLock){
            // This nested lock on sLock is reentrant when the caller already holds it, as both
            // init() and DbInitializer do.
            sBookmarkManager = new BookmarkManager(context, dbWrapper);
            sAnalyticsManager = new AnalyticsManager(context, dbWrapper);
            sHistoryManager = new HistoryManager(context, dbWrapper);
            sIconManager = new IconManager(context, dbWrapper);
            sFolderManager = new FolderManager(context, dbWrapper);
            sQuickStartManager = new QuickStartManager(context, dbWrapper);
        }
    }

    // Copies the tables of each legacy database into this one, then deletes the legacy file.
    private void doMigration(final DbAdapter... adapters) {

        synchronized(db) {
            for (final DbAdapter adapter : adapters) {
                // The legacy file sits in the app's database directory under the adapter's legacy
                // name; when it is absent the adapter is skipped, so later launches migrate
                // nothing once the files are gone.
                File oldDbFile = getContext().getDatabasePath(adapter.getLegacyDbName());

                if (oldDbFile.exists()) {
                    // SQLite does not allow ATTACH inside a transaction, so the legacy file is
                    // attached before the transaction starts and detached only after it ends.
                    db.execSQL(String.format("ATTACH '%s' AS %s", oldDbFile, adapter.getLegacyDbName()));
                    boolean copied = false;
                    db.beginTransaction();
                    try {
                        adapter.copyOverTables(db);
                        db.setTransactionSuccessful();
                        copied = true;
                    } catch (SQLException e) {
                        // The legacy file is kept, and the copy is tried again at the next start.
                        e.printStackTrace();
                    } finally {
                        db.endTransaction();
                        db.execSQL(String.format("DETACH " + adapter.getLegacyDbName()));
                        if (copied) {
                            oldDbFile.delete();
                        }
                    }
                }
            }
        }
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
            synchronized (db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS Bookmark_Table(id INTEGER PRIMARY KEY, " +
                        "url TEXT UNIQUE NOT NULL," +
                        "name TEXT NOT NULL," +
                        "folder_id INTEGER NOT NULL" +
                        ");");
                db.execSQL("CREATE TABLE IF NOT EXISTS Analytics_Table( id INTEGER PRIMARY KEY, " +
                        "event_timestamp TIMESTAMP NOT NULL," +
                        "event_group TEXT NOT NULL," +
                        "event TEXT NOT NULL," +
                        "extras TEXT NOT NULL" +
                        ");");
                db.execSQL("CREATE TABLE IF NOT EXISTS Data_Useage_Table(id INTEGER PRIMARY KEY, " +
                        "uptime_timestamp TIMESTAMP NOT NULL," +
                        "data_used INTEGER NOT NUll" +
                        ");");
                db.execSQL("CREATE TABLE IF NOT EXISTS Tab_Mode_Table( id INTEGER PRIMARY KEY, " +
                        "resume BOOLEAN NOT NULL," +
                        "event_timestamp TIMESTAMP NOT NULL," +
                        "tabmode BOOLEAN NOT NUll" +
                        ");");

                // Plain CREATE TABLE throws if the table already exists, which does not arise here
                // because onCreate runs only on an empty database.
                db.execSQL("CREATE TABLE Quicknav_Table( id INTEGER PRIMARY KEY, " +
                        "title TEXT," +
                        "urlnoparams TEXT NOT NULL," +
                        "hostname TEXT NOT NULL," +
                        "timestamp INTEGER NOT NULL," +
                        "numofvisits INTEGER NOT NULL," +
                        "mediafeedjson TEXT" +
                        ");");

                db.execSQL("CREATE TABLE Search_History_Table( id INTEGER PRIMARY KEY, " +
                    "title TEXT," +
                    "gotourl TEXT NOT NULL," +
                    "displayurl TEXT NOT NULL," +
                    "searchterm TEXT NOT NULL," +
                    "timestamp INTEGER NOT NULL," +
                    "numofvisits INTEGER NOT NULL" +
                    ");");


                db.execSQL("CREATE TABLE Favicon_Large_Table( id INTEGER PRIMARY KEY, " +
                        "url TEXT NOT NULL," +
                        "largefavicon BLOB" +
                        ");");

                db.execSQL("CREATE TABLE Favicon_Table( id INTEGER PRIMARY KEY, " +
                        "url TEXT NOT NULL," +
                        "favicon BLOB," +
                        "timestamp INTEGER NOT NULL" +
                        ");");

                db.execSQL(FolderContract.BOOKMARK_FOLDER_TABLE_CREATE);


                // staticName is UNIQUE, but SQLite allows many NULLs under a UNIQUE column, so
                // entries with no staticName never clash on it.
                db.execSQL("CREATE TABLE Entries_Table( id INTEGER PRIMARY KEY, " +
                        "url TEXT NOT NULL," +
                        "name TEXT NOT NULL," +
                        "displayorder INTEGER," +
                        "deletable BOOLEAN," +
                        "staticName TEXT UNIQUE," +
                        "thumbnailUrl TEXT," +
                        "mediafeedjson TEXT," +
                        "currentContentObjectJson TEXT" +
                        ");");

            }
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (db) {
            // Falls through so that every step after oldVersion is applied.
            switch (oldVersion) {
                case 1:
                    db.execSQL("ALTER TABLE Entries_Table ADD COLUMN thumbnailUrl TEXT");
                case 2:
                    // Runs before the ALTER statements below, so its inserts set only columns that
                    // exist at version 2.
                    moveBookmarksToFavorites(db);
                    db.execSQL("ALTER TABLE Entries_Table ADD COLUMN mediafeedjson TEXT");
                    db.execSQL("ALTER TABLE Entries_Table ADD COLUMN currentContentObjectJson TEXT");
                    db.execSQL("ALTER TABLE Quicknav_Table ADD COLUMN mediafeedjson TEXT");
                default:
                    break;
            }
        }
    }


    /**
     * Returns null until a DbManager has finished constructing, and blocks while construction
     * holds sLock; the other manager getters behave the same way.
     */
    public static BookmarkManager getBookmarkManager() {
        synchronized(sLock){
            return sBookmarkManager;
        }
    }

    public static AnalyticsManager getAnalyticsManager() {
       synchronized(sLock){
            return sAnalyticsManager;
       }
    }

    public static HistoryManager getHistoryManager(){
        synchronized(sLock){
            return sHistoryManager;
        }
    }

    public static IconManager getIconManager(){
        synchronized(sLock){
            return sIconManager;
        }
    }

    public static QuickStartManager getQuickStartManager(){
       synchronized(sLock){
            return sQuickStartManager;
       }
    }
    public static FolderManager getFolderManager(){
       synchronized(sLock){
            return sFolderManager;
       }
    }

    // Adds each bookmark not yet among the entries as a deletable entry, appended after the existing ones.
    private void moveBookmarksToFavorites(SQLiteDatabase db){
        int counter = 0;
        // Counting the existing deletable entries gives the next displayorder; with three such
        // entries, two new bookmarks get 3 and 4.
        Cursor count = db.rawQuery("SELECT COUNT(*) FROM Entries_Table WHERE deletable", null);
        // COUNT(*) yields one row even on an empty table, giving 0.
        if (count.getCount() > 0) {
            count.moveToFirst();
            counter = count.getInt(0);
        }
        count.close();
        Cursor cursor = db.rawQuery("SELECT * FROM Bookmark_Table", null);
        if(cursor.moveToFirst()){
            do{
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String url = cursor.getString(cursor.getColumnIndex("url"));

                // Matching is on the exact url string; a bookmark already present is skipped
                // without advancing counter, so the new entries get consecutive orders.
                if (!isFavoriteUrlExist(url, db)) {
                    // Moved bookmarks become deletable entries with no staticName and no
                    // thumbnail; the bookmark's folder_id is not carried over.
                    ContentValues values = favoritesContentValuesPut(url, name, counter, true, null, null);
                    db.insert("Entries_Table", null, values);
                    counter++;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * True when any entry has exactly this url; comparison is by SQLite equality, so case and
     * trailing slashes matter.
     */
    private boolean isFavoriteUrlExist(String url, SQLiteDatabase db) {
        int counter = 0;
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Entries_Table WHERE url=?", new String[]{url});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            counter = cursor.getInt(0);

        }
        cursor.close();
        return counter > 0;
    }

    private ContentValues favoritesContentValuesPut(String url, String name, int dorder, boolean deletable, String staticName, String thumbnailUrl) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", url);
        contentValues.put("name", name);
        // SQLite stores the boolean as 1 or 0, which the WHERE deletable filter above reads back
        // as true or false.
        contentValues.put("deletable", deletable);
        contentValues.put("displayorder", dorder);
        contentValues.put("staticName", staticName);
        contentValues.put("thumbnailUrl", thumbnailUrl);
        return contentValues;
    }

    /**
     * A wrapper around an SQLiteDatabase that serializes writes on it.
     */
    public static class DbWrapper {

        /**
         * The same SQLiteDatabase object DbManager opened; its monitor is the lock for every write
         * below.
         */
        private final SQLiteDatabase mDb;


        public DbWrapper(SQLiteDatabase db){
            mDb = db;
        }

        /**
         * Calls made directly on the returned database skip this wrapper's locking.
         */
        public SQLiteDatabase getDb(){
            return mDb;
        }

        // Main-thread warnings are disabled.
        private void warnIfMainThread() {}


        /**
         * Like SQLiteDatabase.insert, returns the new row id or -1 on failure.
         */
        public long insert(String table, String nullColumnHack, ContentValues values) {
            warnIfMainThread();
            synchronized(mDb) {
                return mDb.insert(table, nullColumnHack, values);
            }
        }

        public long insertWithOnConflict(final String table, final String nullColumnHack, final ContentValues initialValues, final int conflictAlgorithm) {
            warnIfMainThread();
            synchronized(mDb) {
                return mDb.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
            }
        }

        public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            warnIfMainThread();
            synchronized(mDb) {
                return mDb.update(table, values, whereClause, whereArgs);
            }
        }

        public int updateWithOnConflict(final String table, final ContentValues values, final String whereClause,
                                        final String[] whereArgs, final int conflictAlgorithm) {
            warnIfMainThread();
            synchronized(mDb) {
                return mDb.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
            }
        }

        public int delete(final String table, final String whereClause, final String[] whereArgs) {
            warnIfMainThread();
            synchronized(mDb) {
                return mDb.delete(table, whereClause, whereArgs);
            }
        }

        public void execSQL(String sql) {
            warnIfMainThread();
            synchronized(mDb) {
                mDb.execSQL(sql);
            }
        }


        /**
         * Reads take no lock, so they can run while another thread writes; the caller owns the
         * returned Cursor and must close it.
         */
        public Cursor query(final String table, final String[] columns, final String selection,
                            final String[] selectionArgs, final String groupBy, final String having,
                            final String orderBy) {
            warnIfMainThread();
            return mDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }

        public Cursor query(final String table, final String[] columns, final String selection,
                            final String[] selectionArgs, final String groupBy, final String having,
                            final String orderBy, final String limit) {
            warnIfMainThread();
            return mDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }
        /**
         * Unlocked like the query methods; selectionArgs bind to the ? placeholders in sql.
         */
        public Cursor rawQuery(final String sql, final String[] selectionArgs) {
            warnIfMainThread();
            return mDb.rawQuery(sql, selectionArgs);
        }
    }
}
