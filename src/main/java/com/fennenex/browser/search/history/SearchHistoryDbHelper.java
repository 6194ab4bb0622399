/*
 * Stores search history and a table of frequently visited pages in a local SQLite database, and
 * reads them back as History and MostVisited objects. Every synchronized operation first calls
 * openDb, runs its statement, and then closes the connection in a finally block, so callers need
 * no open or close step of their own. The only shared state is the db field, which openDb
 * reassigns, and synchronized keeps one operation at a time on it. Rows are written through the
 * two ContentValues builders. History rows are read back through getSearhHistoryFromCursor, and
 * most history queries go through queryHistoryDb, which sorts by timestamp ascending.
 */
package com.fennenex.browser.search.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class SearchHistoryDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on the next open, and that drops both tables, so
     * every stored row is lost.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "NtentDbSearchHistory";

    private static final String SEARCH_HISTORY_TABLE = "Search_History_Table";

    private final static String KEY_ID = "id";
    private final static String KEY_TITLE = "title";
    private final static String KEY_GO_TO_URL = "gotourl";
    private final static String KEY_DISPLAY_URL = "displayurl";
    private final static String KEY_SEARCH_TERM = "searchterm";
    private final static String KEY_TIMESTAMP = "timestamp";
    private final static String KEY_NUMOFVISITS = "numofvisits";

    /**
     * The queries project this list, so getSearhHistoryFromCursor finds each column by name. Its
     * order does not need to match the CREATE statement.
     */
    private static String[] HISTORY_COLUMNS = {KEY_ID, KEY_TITLE, KEY_GO_TO_URL, KEY_DISPLAY_URL, KEY_SEARCH_TERM, KEY_TIMESTAMP, KEY_NUMOFVISITS };

    /**
     * Title is the only nullable column. Time-range listing skips rows with a NULL title, and the
     * three other text columns reject NULL on insert.
     */
    private static final String SEARCH_HISTORY_TABLE_CREATE = "CREATE TABLE Search_History_Table(" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "title TEXT," +
            "gotourl TEXT NOT NULL," +
            "displayurl TEXT NOT NULL," +
            "searchterm TEXT NOT NULL," +
            "timestamp INTEGER NOT NULL," +
            "numofvisits INTEGER NOT NULL);";

    private static final String MOST_VISITED_TABLE = "Quicknav_Table";

    private final static String KEY_URL = "urlnoparams";
    private final static String KEY_HOSTNAME = "hostname";

    /**
     * getRankedQuickNav keeps only rows with at least this many visits. For example, a row with 2
     * visits is left out and a row with 3 is kept.
     */
    private static final int MIN_NUMBER_VISITS = 3;

    private static String[] QUICKNAV_COLUMNS = {KEY_ID, KEY_TITLE, KEY_URL, KEY_HOSTNAME, KEY_TIMESTAMP, KEY_NUMOFVISITS };

    private static final String QUICKNAV_TABLE_CREATE = "CREATE TABLE Quicknav_Table(" +
            " id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "title TEXT," +
            "urlnoparams TEXT NOT NULL," +
            "hostname TEXT NOT NULL," +
            "timestamp INTEGER NOT NULL," +
            "numofvisits INTEGER NOT NULL);";

    /**
     * Shared by every operation. closeDb closes it and openDb replaces it, so it must only be
     * touched inside the synchronized methods.
     */
    private SQLiteDatabase db;

    /**
     * Opening the writable database here runs onCreate or onUpgrade on the calling thread, before
     * any query is made.
     */
    SearchHistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        db = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SEARCH_HISTORY_TABLE_CREATE);
        db.execSQL(QUICKNAV_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped whatever oldVersion is, so no data is carried across versions.
        db.execSQL("DROP TABLE IF EXISTS " + SEARCH_HISTORY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MOST_VISITED_TABLE);
        onCreate(db);
    }

    /**
     * No existing row is checked first, so repeated calls with the same gotourl store separate
     * rows.
     */
    synchronized void addSearchHistory(String title, String goToUrl, String displayUrl, String searchTerm, long timestamp, int numOfVisits) {
        ContentValues values = contentValuesPutHistory(title, goToUrl, displayUrl, searchTerm, timestamp, numOfVisits);
        try {
            openDb();
            // SQLiteDatabase.insert reports a failure by returning -1 instead of throwing. For
            // example, a null goToUrl, displayUrl or searchTerm breaks a NOT NULL rule and no row
            // is stored.
            db.insert(SEARCH_HISTORY_TABLE, null, values);
        } finally {
            closeDb();
        }
    }

    synchronized void addQuickNav(String title, String urlNoParams, String hostname, int numOfVisits) {
        // The timestamp is the current wall-clock time in milliseconds, so callers cannot supply
        // their own.
        ContentValues values = contentValuesPutQuicknav(title, urlNoParams, hostname, numOfVisits, System.currentTimeMillis());
        try {
            openDb();
            db.insert(MOST_VISITED_TABLE, null, values);
        } finally {
            closeDb();
        }
    }

    /**
     * URL, display URL and search term are copied from the existing History, so only title, visit
     * count and timestamp really change. A null title leaves the stored title as it is, because
     * the key is then omitted.
     */
    synchronized void updateSearchHistory(History history, String title, int numOfVisits, long timestamp) {
        ContentValues values = contentValuesPutHistory(title, history.getGoToUrl(), history.getDisplayUrl(), history.getSearchTerm(), timestamp, numOfVisits);
        try {
            openDb();
            db.update(SEARCH_HISTORY_TABLE, values, KEY_ID + " = ? ",new String[]{String.valueOf(history.getId())});
        } finally {
            closeDb();
        }
    }

    /**
     * The hostname is kept from the existing entry, while the URL is replaced by urlNoParams.
     */
    synchronized void updateQuickNav(MostVisited visited, String title, String urlNoParams, int numOfVisits, long timestamp) {
        ContentValues values = contentValuesPutQuicknav(title, urlNoParams, visited.getHostName(), numOfVisits, timestamp);
        try {
            openDb();
            db.update(MOST_VISITED_TABLE, values, KEY_ID + " = ? ",new String[]{String.valueOf(visited.getId())});
        } finally {
            closeDb();
        }
    }

    private void checkUpdatedMostVisited() {
    }

    /**
     * queryHistoryDb sorts by timestamp ascending, so when several rows share the term the oldest
     * one is returned. The result is null when nothing matches.
     */
    synchronized History getSearchHistoryFromSearchTerm(String searchTerm) {
        History history = null;
        Cursor cursor = null;
        try {
            openDb();
            cursor = queryHistoryDb(KEY_SEARCH_TERM + " = ?", new String[]{searchTerm});
            if (cursor.moveToFirst()) {
                history = getSearhHistoryFromCursor(cursor);
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return history;
    }

    synchronized History getSearchHistoryFromUrl(String url) {
        History history = null;
        Cursor cursor = null;
        try {
            openDb();
            cursor = queryHistoryDb(KEY_GO_TO_URL+" = ?", new String[]{url});
            if (cursor.moveToFirst()) {
                history = getSearhHistoryFromCursor(cursor);
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return history;
    }

    synchronized MostVisited getQuickNavEntry(String urlNoParams) {
        MostVisited mostVisited = null;
        Cursor cursor = null;
        try {
            openDb();
            cursor = queryQuicknavDb(KEY_URL+" = ?", new String[]{urlNoParams});
            if (cursor.moveToFirst()) {
                mostVisited = getQuicknavFromCursor(cursor);
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return mostVisited;
    }

    /**
     * The query has no ORDER BY, so which row comes back is up to SQLite. An empty table gives
     * null.
     */
    synchronized History getFirstSearchHistory() {
        History history = null;
        Cursor cursor = null;
        try {
            openDb();
            String selectQuery = "SELECT * FROM " + SEARCH_HISTORY_TABLE + " LIMIT 1";
            cursor = db.rawQuery(selectQuery, null);
            // The result of moveToFirst is ignored here, and the row count check below decides
            // whether a row is read.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                history = getSearhHistoryFromCursor(cursor);
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return history;
    }

    /**
     * Both bounds are inclusive. Rows arrive oldest first, and inserting each one at index 0
     * reverses them: timestamps 10, 20, 30 produce a list ordered 30, 20, 10. An empty range gives
     * an empty list, not null.
     */
    synchronized ArrayList<History> getSearchHistoryByTimeRange(long startTime, long endTime) {
        ArrayList<History> historyList = null;
        Cursor cursor = null;
        try {
            openDb();
            historyList = new ArrayList<>();
            cursor = queryHistoryDb(KEY_TIMESTAMP + " >= ? AND " + KEY_TIMESTAMP + " <= ? AND " + KEY_TITLE + " IS NOT NULL",
                    new String[]{String.valueOf(startTime), String.valueOf(endTime)});

            if (cursor.moveToFirst()) {
                do {
                    historyList.add(0, getSearhHistoryFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return historyList;
    }

    /**
     * Both bounds are inclusive. When several rows in the range have the URL, the oldest one is
     * returned.
     */
    synchronized History getSearchHistoryByTimeRangeAndUrl(long startTime, long endTime, String url) {
        History history = null;
        Cursor cursor = null;
        try {
            openDb();
            cursor = queryHistoryDb(KEY_TIMESTAMP + " >= ? AND " + KEY_TIMESTAMP + " <= ? AND " + KEY_GO_TO_URL + " = ? ",
                    new String[]{String.valueOf(startTime), String.valueOf(endTime), url});

            if (cursor.moveToFirst()) {
                history = getSearhHistoryFromCursor(cursor);
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return history;
    }

    /**
     * Works in two passes over the history table. The first pass prefix-matches the search term.
     * The second prefix-matches the display URL but only keeps rows whose search term is empty.
     * For example, query "exa" adds the row with term "exam dates" in the first pass, and a
     * term-less row showing "example.org" in the second.
     */
    synchronized ArrayList<History> getHistoricalSuggestions(String query) {
        ArrayList<History> historyList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDb();
            // The % and _ characters inside query are not escaped, so they act as LIKE wildcards.
            // SQLite's LIKE ignores case for ASCII letters.
            String[] likeArgs = new String[]{query + "%"};
            String selectQuery = "SELECT * FROM " + SEARCH_HISTORY_TABLE + " WHERE " + KEY_SEARCH_TERM + " LIKE ?";
            cursor = db.rawQuery(selectQuery, likeArgs);
            if (cursor.moveToFirst()) {
                do {
                    historyList.add(getSearhHistoryFromCursor(cursor));
                } while (cursor.moveToNext());
            }
            // The first cursor is closed here because the variable is reused next, and the finally
            // block only closes whichever cursor it holds at the end.
            cursor.close();

            selectQuery = "SELECT * FROM " + SEARCH_HISTORY_TABLE + " WHERE " + KEY_DISPLAY_URL + " LIKE ?";
            cursor = db.rawQuery(selectQuery, likeArgs);
            if (cursor.moveToFirst()) {
                do {
                    History history = getSearhHistoryFromCursor(cursor);
                    if (history.getSearchTerm().length() <= 0) {
                        historyList.add(history);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return historyList;
    }

    /**
     * Returns true if any row has a timestamp at or after startTime. The early return still runs
     * the finally block, so the cursor and database are closed.
     */
    synchronized boolean isRecentSearchHistory(long startTime) {
        Cursor cursor = null;
        try {
            openDb();
            cursor = queryHistoryDb(KEY_TIMESTAMP + " >= ?", new String[]{String.valueOf(startTime)});
            if (cursor.moveToFirst()) {
                return true;
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return false;
    }

    /**
     * Rows come back oldest first, because queryHistoryDb sorts by timestamp ascending.
     */
    synchronized ArrayList<History> getRecentSearchHistory(long startTime) {
        ArrayList<History> historyList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDb();
            cursor = queryHistoryDb(KEY_TIMESTAMP + " >= ?", new String[]{String.valueOf(startTime)});
            if (cursor.moveToFirst()) {
                do {
                    historyList.add(getSearhHistoryFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return historyList;
    }

    /**
     * Leaves out rows whose gotourl contains blackListTerm anywhere, and puts the most visited
     * first, with the newest first among equal counts. For example, "ads" becomes "%ads%". A null
     * argument becomes the text "%null%" through string concatenation.
     */
    synchronized ArrayList<History> getRankedSearchHistory(String blackListTerm) {
        ArrayList<History> historyList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDb();
            blackListTerm = "%" + blackListTerm + "%";
            String[] selectionArgs = new String[1];
            selectionArgs[0] = blackListTerm;
            cursor = db.query(SEARCH_HISTORY_TABLE, HISTORY_COLUMNS, KEY_GO_TO_URL + " NOT LIKE ?", selectionArgs, null, null,
                    KEY_NUMOFVISITS + " DESC,"+KEY_TIMESTAMP+" DESC", null);
            if (cursor.moveToFirst()) {
                do {
                    historyList.add(getSearhHistoryFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return historyList;
    }

    /**
     * The database already orders rows by visits, then by newest. Collections.sort is stable, so
     * the sort by visit count below keeps that timestamp order among ties. number must not be
     * negative: when the list is longer, subList(0, number) rejects a negative end. For example,
     * with 7 rows and number 5, the first five are kept.
     */
    synchronized List<MostVisited> getRankedQuickNav(int number) {
        List<MostVisited> rankedList = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDb();
            cursor = db.query(MOST_VISITED_TABLE, QUICKNAV_COLUMNS,
                    KEY_TITLE + " IS NOT NULL AND " + KEY_NUMOFVISITS + " >= " + String.valueOf(MIN_NUMBER_VISITS),
                    null,
                    null, null,
                    KEY_NUMOFVISITS + " DESC,"+KEY_TIMESTAMP+" DESC", null);
            if (cursor.moveToFirst()) {
                do {
                    rankedList.add(getQuicknavFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        Collections.sort(rankedList, new NumVisitsComparator());
        if (rankedList.size() > number) {
            // subList returns a view backed by the full list, not a separate copy.
            rankedList = rankedList.subList(0, number);
        }
        return rankedList;
    }

    /**
     * Only requires a non-null title, without the MIN_NUMBER_VISITS threshold. So this can return
     * true while getRankedQuickNav returns an empty list.
     */
    synchronized boolean hasQuickNavEntries() {
        Cursor cursor = null;
        try {
            openDb();
            cursor = db.query(MOST_VISITED_TABLE,
                    QUICKNAV_COLUMNS,
                    KEY_TITLE + " IS NOT NULL",
                    null,
                    null, null,
                    KEY_NUMOFVISITS + " DESC,"+KEY_TIMESTAMP+" DESC", null);
            // getCount runs the whole query to count its rows, even though only whether any row
            // exists matters.
            if (cursor.getCount() > 0){
                return true;
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
            closeDb();
        }
        return false;
    }

    /**
     * Deletes rows whose timestamp falls within the range, with both ends included.
     */
    synchronized void removeSearchHistoryByTimeRange(long startTime, long endTime) {
        try {
            openDb();
            db.delete(SEARCH_HISTORY_TABLE, KEY_TIMESTAMP + " >= ? AND " + KEY_TIMESTAMP + " <= ?",
                    new String[]{String.valueOf(startTime), String.valueOf(endTime)});
        } finally {
            closeDb();
        }
    }

    /**
     * Deletes rows stamped at or before timestamp, so a row stamped exactly at timestamp is
     * removed too.
     */
    synchronized void removeOldSearchHistory(long timestamp) {
        try {
            openDb();
            db.delete(SEARCH_HISTORY_TABLE, KEY_TIMESTAMP + " <= ?", new String[]{String.valueOf(timestamp)});
        } finally {
            closeDb();
        }
    }

    /**
     * Matches on id alone, so this removes exactly the row the History object was read from.
     */
    synchronized void removeSearchHistory(History history) {
        try {
            openDb();
            db.delete(SEARCH_HISTORY_TABLE, KEY_ID + " = ?", new String[]{String.valueOf(history.getId())});
        } finally {
            closeDb();
        }
    }

    /**
     * Removes every row with this gotourl, which may be more than one. With a null url,
     * String.valueOf gives the text "null", and only a row holding that literal URL would match.
     */
    synchronized void removeSearchHistory(String url) {
        try {
            openDb();
            db.delete(SEARCH_HISTORY_TABLE, KEY_GO_TO_URL + " = ?", new String[]{String.valueOf(url)});
        } finally {
            closeDb();
        }
    }

    /**
     * Deletes every row in the history table. The frequently visited table is left untouched.
     */
    synchronized void removeAllSearchHistory() {
        // utility method
        try {
            openDb();
            db.delete(SEARCH_HISTORY_TABLE, null, null);
        } finally {
            closeDb();
        }
    }

    /**
     * Deletes every frequently visited row and leaves search history as it is.
     */
    synchronized void removeAllQuickNav() {
        // utility method
        try {
            openDb();
            db.delete(MOST_VISITED_TABLE, null, null);
        } finally {
            closeDb();
        }
    }

    /**
     * Shared by the single-column history lookups. Sorting by timestamp ascending is what makes
     * moveToFirst return the oldest match.
     */
    private Cursor queryHistoryDb(String selection, String[] selectionArgs) {
        return db.query(SEARCH_HISTORY_TABLE, HISTORY_COLUMNS, selection, selectionArgs, null, null, KEY_TIMESTAMP, null);
    }

    /**
     * Sorted by timestamp ascending, so getQuickNavEntry reads the oldest row for the URL.
     */
    private Cursor queryQuicknavDb(String selection, String[] selectionArgs) {
        return db.query(MOST_VISITED_TABLE, QUICKNAV_COLUMNS, selection, selectionArgs, null, null, KEY_TIMESTAMP, null);
    }

    /**
     * Leaves the title out when it is null. An insert then stores NULL, and an update keeps the
     * existing title.
     */
    private ContentValues contentValuesPutHistory(String title, String goToUrl, String displayUrl, String searchTerm, long timestamp, int numOfVisits) {
        ContentValues values = new ContentValues();
        if (title != null) {
            values.put(KEY_TITLE, title);
        }
        values.put(KEY_GO_TO_URL, goToUrl);
        values.put(KEY_DISPLAY_URL, displayUrl);
        values.put(KEY_SEARCH_TERM, searchTerm);
        values.put(KEY_TIMESTAMP, timestamp);
        values.put(KEY_NUMOFVISITS, numOfVisits);
        return values;
    }

    /**
     * Unlike the history builder, this puts the title even when it is null. A null title then
     * writes NULL, which hides the row from getRankedQuickNav and hasQuickNavEntries.
     */
    private ContentValues contentValuesPutQuicknav(String title, String urlNoParams, String hostname, int numOfVisits, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, title);
        values.put(KEY_URL, urlNoParams);
        values.put(KEY_HOSTNAME, hostname);
        values.put(KEY_NUMOFVISITS, numOfVisits);
        values.put(KEY_TIMESTAMP, timestamp);
        return values;
    }

    /**
     * getColumnIndex returns -1 for a column that is not in the cursor, so each field is set only
     * when present. Both the projected queries and the SELECT * queries include all seven columns.
     */
    private History getSearhHistoryFromCursor(Cursor cursor) {
        History.Builder builder = new History.Builder();
        if (cursor.getColumnIndex(KEY_ID) >= 0) {
            builder.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
        }
        if (cursor.getColumnIndex(KEY_TITLE) >= 0) {
            builder.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
        }
        if (cursor.getColumnIndex(KEY_GO_TO_URL) >= 0) {
            builder.setGoToUrl(cursor.getString(cursor.getColumnIndex(KEY_GO_TO_URL)));
        }
        if (cursor.getColumnIndex(KEY_DISPLAY_URL) >= 0) {
            builder.setDisplayUrl(cursor.getString(cursor.getColumnIndex(KEY_DISPLAY_URL)));
        }
        if (cursor.getColumnIndex(KEY_SEARCH_TERM) >= 0) {
            builder.setSearchTerm(cursor.getString(cursor.getColumnIndex(KEY_SEARCH_TERM)));
        }
        if (cursor.getColumnIndex(KEY_TIMESTAMP) >= 0) {
            builder.setTimestamp(cursor.getLong(cursor.getColumnIndex(KEY_TIMESTAMP)));
        }
        if (cursor.getColumnIndex(KEY_NUMOFVISITS) >= 0) {
            builder.setNumOfVisits(cursor.getInt(cursor.getColumnIndex(KEY_NUMOFVISITS)));
        }
        return builder.build();
    }

    private MostVisited getQuicknavFromCursor(Cursor cursor) {
        return null;
    }

    /**
     * Reopens the database after an earlier closeDb. getWritableDatabase gives back the helper's
     * open database, or opens a new one if there is none.
     */
    private void openDb() {
        if (!db.isOpen()) {
            db = this.getWritableDatabase();
        }
    }

    /**
     * Closing after every operation means the next call opens the database again through openDb.
     */
    private void closeDb() {
        if (db.isOpen()) {
            db.close();
        }
    }

    // Orders entries by number of visits, most visited first.
    class NumVisitsComparator implements Comparator<MostVisited> {
        /**
         * Sorts entries by descending visit count: 1 when the first has fewer visits and -1 when
         * it has more. For example, 5 against 8 gives 1, so the entry with 8 comes first. Equal
         * counts give 0, leaving ties in their existing order.
         */
        @Override
        public int compare(MostVisited mostVisited1, MostVisited mostVisited2) {
            int x = 0;
            if (mostVisited1.getNumVisits() < mostVisited2.getNumVisits()) {
                x = 1;
            } else if (mostVisited1.getNumVisits() > mostVisited2.getNumVisits()) {
                x = -1;
            }
            return x;
        }
    }
}
