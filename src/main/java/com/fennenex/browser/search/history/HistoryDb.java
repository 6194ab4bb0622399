/*
 * Data access over two tables reached through the shared DbManager wrapper: Search_History_Table
 * rows are mapped to History objects and Quicknav_Table rows to MostVisited objects. Every method
 * other than the constructor and the private helpers is synchronized on the instance, so callers
 * sharing one HistoryDb run their reads and writes one at a time. Reads go through
 * queryHistoryDb/queryQuicknavDb, which sort by timestamp ascending, or through db.query/rawQuery
 * directly. Each cursor is mapped row by row and then closed. Writes build their ContentValues
 * through the two contentValuesPut helpers.
 */
package com.fennenex.browser.search.history;

import android.content.ContentValues;
import android.database.Cursor;

import com.fennenex.browser.db.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryDb {

    /**
     * Projection for Search_History_Table. getSearhHistoryFromCursor reads these names back and
     * skips any column absent from a projection.
     */
    private static String[] HISTORY_COLUMNS = new String[]{"id", "title", "gotourl", "displayurl",
            "searchterm", "timestamp", "numofvisits"};
    /**
     * Projection for Quicknav_Table. getQuicknavFromCursor reads every one of these columns, so
     * without one of them that mapper returns null.
     */
    private static String[] QUICKNAV_COLUMNS = new String[]{"id", "title", "urlnoparams", "hostname",
            "timestamp", "numofvisits", "mediafeedjson"};
    /**
     * Minimum numofvisits for a quicknav row to be ranked. Both ranking queries splice it into
     * their SQL text, so with 3 a row visited twice is never returned.
     */
    private static final int NUM_VISITS = 3;

    /**
     * Shared database wrapper, supplied by the caller and never reassigned here.
     */
    private DbManager.DbWrapper db;

    public HistoryDb(DbManager.DbWrapper db) {
        this.db = db;
    }

    //
    // SEARCH HISTORY SECTION.
    //

    synchronized void addSearchHistory(String title, String goToUrl, String displayUrl,
                                       String searchTerm, long timestamp, int numOfVisits) {
        // A null title is left out of the values, so the insert does not set that column.
        ContentValues values = contentValuesPutHistory(title, goToUrl, displayUrl,
                searchTerm, timestamp, numOfVisits);
        db.insert("Search_History_Table", null, values);
    }

    /**
     * Both bounds are inclusive, and untitled rows are excluded. queryHistoryDb returns rows by
     * ascending timestamp, and inserting each at index 0 reverses that, so timestamps 10, 20, 30
     * come back as 30, 20, 10.
     */
    synchronized ArrayList<History> getSearchHistoryByTimeRange(long start, long end){
        ArrayList<History> histories = new ArrayList<>();
        Cursor cursor = queryHistoryDb(
                "timestamp >= ? AND timestamp <= ? AND title IS NOT NULL",
                new String[]{String.valueOf(start), String.valueOf(end)});
        if (cursor.moveToFirst()) {
            do {
                histories.add(0, getSearhHistoryFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return histories;
    }

    /**
     * Only the first row is read and rows are sorted ascending, so this returns the oldest
     * matching row in the inclusive range. It returns null when nothing matches.
     */
    synchronized History getSearchHistoryByTimeRangeAndUrl(long start, long end, String goToUrl){
        Cursor cursor = queryHistoryDb(
                "timestamp >= ? AND timestamp <= ? AND gotourl = ? ",
                new String[]{String.valueOf(start), String.valueOf(end), goToUrl});
        History history = null;
        if(cursor.moveToFirst()){
            history = getSearhHistoryFromCursor(cursor);
        }
        if(cursor != null){
            cursor.close();
        }
        return history;
    }

    /**
     * True when any row has a timestamp at or after the given one. Only the existence of a first
     * row is checked.
     */
    synchronized boolean isRecentSearchHistory(long timestamp) {
        boolean found;
        Cursor cursor = queryHistoryDb("timestamp >= ?", new String[]{String.valueOf(timestamp)});
        found = cursor.moveToFirst();
        if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    /**
     * Unlike getSearchHistoryByTimeRange, this keeps the cursor's ascending order, so the oldest
     * qualifying row comes first.
     */
    synchronized ArrayList<History> getRecentSearchHistory(long timestamp) {
        ArrayList<History> historyList = new ArrayList<>();
        Cursor cursor = queryHistoryDb("timestamp >= ?", new String[]{String.valueOf(timestamp)});
        if (cursor.moveToFirst()) {
            do {
                historyList.add(getSearhHistoryFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return historyList;
    }

    /**
     * Get search history whose URL doesn't contain the given text, ranked by number of visits
     * and timestamp.
     *
     * @param searchTerm Text that the URLs of the results must not contain.
     * @return List of {@link History} objects.
     */
    synchronized ArrayList<History> getRankedSearchHistory(String searchTerm) {
        ArrayList<History> historyFilterList = new ArrayList<>();
        String selection = "gotourl NOT LIKE ?";
        // The % wildcards make the filter exclude any URL that contains the term anywhere. An
        // empty term gives "%%", which every non-null URL matches, so no row is returned.
        String[] selectionArgs = new String[]{"%" + searchTerm + "%"};
        // Most visits come first, and ties go to the newest timestamp. For example, (5 visits,
        // t=10) precedes (5 visits, t=8), which precedes (2 visits, t=20).
        Cursor cursor = db.query("Search_History_Table", HISTORY_COLUMNS, selection,
                selectionArgs, null, null, "numofvisits DESC,timestamp DESC", null);
        if (cursor.moveToFirst()) {
            do {
                historyFilterList.add(getSearhHistoryFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return historyFilterList;
    }

    /**
     * Returns rows whose searchterm starts with the text, followed by rows whose displayurl starts
     * with it. Neither query has an ORDER BY.
     */
    synchronized ArrayList<History> getHistoricalSuggestions(String searchTerm) {
        ArrayList<History> historyFilterList = new ArrayList<>();
        // The term is concatenated into a SQL literal rather than bound as an argument, hence the
        // quote doubling. It is still used in a LIKE pattern, so any % or _ in it acts as a
        // wildcard.
        searchTerm = createSafeSearchString(searchTerm);
        String query = "SELECT * FROM Search_History_Table WHERE searchterm LIKE '" +
                searchTerm + "%'";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                historyFilterList.add(getSearhHistoryFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        query = "SELECT * FROM Search_History_Table WHERE displayurl LIKE '" +
                searchTerm + "%'";
        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                History history = getSearhHistoryFromCursor(cursor);
                // This keeps only display-URL matches without a search term. With a non-empty
                // text, that stops rows already found by the first query from appearing twice,
                // because their search term starts with the text.
                if (history.getSearchTerm().length() <= 0) {
                    historyFilterList.add(history);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return historyFilterList;
    }

    /**
     * When several rows share the term, the oldest by timestamp is returned. It returns null when
     * none match.
     */
    synchronized History getSearchHistoryFromSearchTerm(String search) {
        History history = null;
        Cursor cursor = queryHistoryDb("searchterm = ?", new String[]{search});
        if (cursor.moveToFirst()) {
            history = getSearhHistoryFromCursor(cursor);
        }
        cursor.close();
        return history;
    }

    /**
     * Like getSearchHistoryFromSearchTerm, this returns the oldest row with this exact gotourl, or
     * null.
     */
    synchronized History getSearchHistoryFromUrl(String goToUrl) {
        History history = null;
        Cursor cursor = queryHistoryDb("gotourl = ?", new String[]{goToUrl});
        if (cursor.moveToFirst()) {
            history = getSearhHistoryFromCursor(cursor);
        }
        cursor.close();
        return history;
    }

    /**
     * The LIMIT 1 query has no ORDER BY, so which row comes back is not fixed by the SQL. It
     * returns null on an empty table.
     */
    synchronized History getFirstSearchHistory() {
        History history = null;
        Cursor cursor = db.rawQuery("SELECT * FROM Search_History_Table LIMIT 1", null);
        // The return value is ignored here. The row count decides whether a row is read.
        cursor.moveToFirst();
        int numResults = cursor.getCount();
        if (numResults <= 0) {
            cursor.close();
        } else {
            history = getSearhHistoryFromCursor(cursor);
            if (cursor != null) {
                cursor.close();
            }
        }
        return history;
    }

    /**
     * Both bounds are inclusive, matching getSearchHistoryByTimeRange.
     */
    synchronized void removeSearchHistoryByTimeRange(long start, long end){
        db.delete("Search_History_Table", "timestamp >= ? AND timestamp <= ?",
                new String[]{String.valueOf(start), String.valueOf(end)});
    }

    /**
     * Deletes every row whose timestamp is at or before the cut-off.
     */
    synchronized void removeOldSearchHistory(long ago) {
        db.delete("Search_History_Table",
                "timestamp <= ?", new String[]{String.valueOf(ago)});
    }

    synchronized void removeSearchHistory(History history) {
        db.delete("Search_History_Table", "id = ?",
                new String[]{String.valueOf(history.getId())});
    }

    /**
     * Deletes every row with this URL, not just one.
     */
    synchronized void removeSearchHistory(String goToUrl) {
        db.delete("Search_History_Table", "gotourl = ?",
                new String[]{String.valueOf(goToUrl)});
    }

    synchronized void removeAllSearchHistory() {
        db.delete("Search_History_Table", null, null);
    }

    /**
     * Only title, visit count and timestamp take new values. The URL, display URL and search term
     * are copied from the History object and written back. A null title is absent from the values,
     * so the stored title stays as it was.
     */
    synchronized void updateSearchHistory(History history, String title, int numVisits,
                                          long timestamp) {
        ContentValues values = contentValuesPutHistory(title, history.getGoToUrl(),
                history.getDisplayUrl(), history.getSearchTerm(), timestamp, numVisits);
        db.update("Search_History_Table", values, "id = ? ",
                new String[]{String.valueOf(history.getId())});
    }

    /**
     * Carries the entry's existing media feed JSON into the update.
     */
    synchronized void updateQuickNav(MostVisited oldEntry, String title,
                                          String urlNoParams, int numVisits, long timestamp) {
        updateQuickNav(oldEntry, title, urlNoParams, numVisits, timestamp, oldEntry.getmMediaFeedJson());
    }

    /**
     * The hostname always comes from the old entry, so an update never moves a row to another
     * host. The row is matched by id.
     */
    synchronized void updateQuickNav(MostVisited oldEntry, String title,
                                     String urlNoParams, int numVisits, long timestamp, String jsonMediaFeed) {
        ContentValues values = contentValuesPutQuicknav(title, urlNoParams,
                oldEntry.getHostName(), numVisits, timestamp, jsonMediaFeed);
        db.update("Quicknav_Table", values, "id = ? ",
                new String[]{String.valueOf(oldEntry.getId())});
    }

    //
    // QUICKNAV SECTION.
    //

    synchronized void addQuickNav(String title, String urlNoParams, String domain, int numVisits) {
        // Delegates with a null media feed.
        addQuickNav(title, urlNoParams, domain, numVisits, null);
    }

    /**
     * The timestamp is always the current time, so a new entry ranks as newest among rows with
     * equal visit counts.
     */
    synchronized void addQuickNav(String title, String urlNoParams, String domain, int numVisits, String jsonMediaFeed) {
        ContentValues values = contentValuesPutQuicknav(title, urlNoParams,
                domain, numVisits, System.currentTimeMillis(), jsonMediaFeed);

        db.insert("Quicknav_Table", null, values);
    }

    /*
        Remove one quicknav entry.
     */
    synchronized void removeQuickNavEntry(MostVisited entry) {
        db.delete("Quicknav_Table", "id = ? ",
                new String[]{String.valueOf(entry.getId())});
    }

    synchronized void removeAllQuickNav() {
        db.delete("Quicknav_Table", null, null);
    }

    /**
     * Returns the oldest row for this URL, or null when none exists or when the row fails to map.
     */
    synchronized MostVisited getQuickNavEntry(String urlNoParams) {
        MostVisited r = null;
        Cursor cursor = queryQuicknavDb("urlnoparams = ?", new String[]{urlNoParams});
        if (cursor.moveToFirst()) {
            r = getQuicknavFromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return r;
    }

    /*
        Get most visited (ranked by numOfVisits) items - distinct on domainName.
        Only items with at least NUM_VISITS numOfVisits.
     */
    synchronized List<MostVisited> getRankedQuickNavLatestDistinctDomain(int numResults) {
        List<MostVisited> resultList = new ArrayList<>();

        // First - get the filtered list, distinct on domainName.
        StringBuilder stringBuilder = new StringBuilder();
        // The inner query drops URLs present in Entries_Table, untitled rows and rows below
        // NUM_VISITS, then groups by hostname with MAX(numofvisits). SQLite fills the other
        // columns from the row holding that maximum, so a host with rows of 4 and 7 visits keeps
        // only its 7-visit row. The outer query orders the result and applies the limit.
        String query = "SELECT * FROM ";
        stringBuilder.append(query);
        stringBuilder.append("(");
        query = "SELECT id, title, urlnoparams, hostname, MAX(numofvisits) AS numofvisits, timestamp, mediafeedjson ";
        stringBuilder.append(query);
        query = "FROM Quicknav_Table WHERE NOT EXISTS ";
        stringBuilder.append(query);
        query = "(SELECT 1 FROM Entries_Table WHERE url=urlnoparams) ";
        stringBuilder.append(query);
        query = "AND title IS NOT NULL AND numofvisits >= ";
        stringBuilder.append(query);
        stringBuilder.append(NUM_VISITS);
        query = " GROUP BY hostname";
        stringBuilder.append(query);
        query = ") ORDER BY numofvisits DESC, timestamp DESC LIMIT ";
        stringBuilder.append(query);
        // numResults is appended as text, so 8 yields "LIMIT 8".
        stringBuilder.append(numResults);
        query = stringBuilder.toString();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                MostVisited my = getQuicknavFromCursor(cursor);
                resultList.add(my);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // Second - sort the list by numOfVisits.
        Collections.sort(resultList, new NumVisitsComparator());

        return resultList;
    }

    /*
        Get most visited (ranked by numOfVisits) items.
        Only entries with at least NUM_VISITS numOfVisits are considered.
     */
    synchronized List<MostVisited> getRankedQuickNav(int numResults) {
        List<MostVisited> resultList = new ArrayList<>();
        // NUM_VISITS is concatenated into the selection, and numResults becomes the LIMIT string.
        Cursor cursor = db.query("Quicknav_Table", QUICKNAV_COLUMNS,
                "title IS NOT NULL AND numofvisits >= " + NUM_VISITS, null, null, null,
                "numofvisits DESC,timestamp DESC", String.valueOf(numResults));
        if (cursor.moveToFirst()) {
            do {
                MostVisited myResult = getQuicknavFromCursor(cursor);
                resultList.add(myResult);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Collections.sort is stable, so sorting by visits alone keeps the database's newest-first
        // order among equal counts.
        Collections.sort(resultList, new NumVisitsComparator());
        return resultList;
    }

    /*
        Returns true if at least one match is found with filter.
     */
    synchronized boolean hasQuickNavEntries() {
        boolean r = false;
        // Only the title filter applies here, so an entry below NUM_VISITS still counts even
        // though neither ranking method returns it. The ORDER BY does not affect the count.
        Cursor cursor = db.query("Quicknav_Table", QUICKNAV_COLUMNS,
                "title IS NOT NULL", null, null, null,
                "numofvisits DESC,timestamp DESC", null);
        if (cursor.getCount() > 0) {
            r = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return r;
    }

    //
    // HELPER METHODS SECTION.
    //

    /*
        Helper method for query of DB.
     */
    private Cursor queryHistoryDb(String selection, String[] selectionArgs) {
        // The ascending timestamp order is why the single-row lookups built on this helper return
        // the oldest match.
        return db.query("Search_History_Table", HISTORY_COLUMNS, selection,
                selectionArgs, null, null, "timestamp", null);
    }

    /*
        Helper method for query of DB.
     */
    private Cursor queryQuicknavDb(String selection, String[] selectionArgs) {
        // Same ascending timestamp order as queryHistoryDb, so getQuickNavEntry gets the oldest
        // match.
        return db.query("Quicknav_Table", QUICKNAV_COLUMNS, selection,
                selectionArgs, null, null, "timestamp", null);
    }

    /*
        Helper for "SearchHistory" DB parameters.
     */
    private ContentValues contentValuesPutHistory(String title, String goToUrl, String displayUrl,
                                                  String searchTerm, long timestamp, int numOfVisits) {
        ContentValues values = new ContentValues();
        if (title != null) {
            values.put("title", title);
        }
        values.put("gotourl", goToUrl);
        values.put("displayurl", displayUrl);
        values.put("searchterm", searchTerm);
        values.put("timestamp", timestamp);
        values.put("numofvisits", numOfVisits);
        return values;
    }

    /*
        Helper for "Quicknav" DB parameters.
     */
    private ContentValues contentValuesPutQuicknav(String title, String urlNoParams,
                                                   String hostName, int numVisits, long timestamp, String jsonMediaFeeed) {

        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("urlnoparams", urlNoParams);
        values.put("hostname", hostName);
        values.put("numofvisits", numVisits);
        values.put("timestamp", timestamp);
        values.put("mediafeedjson", jsonMediaFeeed);
        return values;
    }

    /*
        Set values for 'History' from projection. Columns missing from the projection
        are ignored.
     */
    private History getSearhHistoryFromCursor(Cursor cursor) {
        // Columns missing from the projection keep the Builder defaults: null for strings and 0
        // for the id, timestamp and visit count.
        History.Builder builder = new History.Builder();
        int uniqeId = -1;
        if (cursor.getColumnIndex("id") >= 0) {
            uniqeId = cursor.getInt(cursor.getColumnIndex("id"));
            builder.setId(uniqeId);
        }
        if (cursor.getColumnIndex("title") >= 0){
            builder.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        }
        if (cursor.getColumnIndex("gotourl") >= 0)
            builder.setGoToUrl(cursor.getString(cursor.getColumnIndex("gotourl")));
        if (cursor.getColumnIndex("displayurl") >= 0)
            builder.setDisplayUrl(cursor.getString(cursor.getColumnIndex("displayurl")));
        if (cursor.getColumnIndex("searchterm") >= 0)
            builder.setSearchTerm(cursor.getString(cursor.getColumnIndex("searchterm")));
        if (cursor.getColumnIndex("timestamp") >= 0)
            builder.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        if (cursor.getColumnIndex("numofvisits") >= 0)
            builder.setNumOfVisits(cursor.getInt(cursor.getColumnIndex("numofvisits")));
        return builder.build();
    }

    /*
        Orders entries by number of visits, highest first.
     */
    private class NumVisitsComparator implements Comparator<MostVisited> {
        NumVisitsComparator() {
        }

        @Override
        public int compare(MostVisited mv1, MostVisited mv2) {
            // Returns 1 when mv1 has fewer visits, so higher counts sort first. For example, 3
            // against 9 gives 1, which puts the 9 ahead.
            return mv1.getNumVisits() < mv2.getNumVisits() ? 1 : mv1.getNumVisits() > mv2.getNumVisits() ? -1 : 0;
        }
    }

    /*
        Set values for 'MostVisited' from current projection.
     */
    private MostVisited getQuicknavFromCursor(Cursor cursor) {
        // Any exception while reading the row, such as a column missing from the projection, is
        // caught and the method returns null.
        MostVisited r = null;
        try {
            r = new MostVisited(cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("urlnoparams")),
                    cursor.getString(cursor.getColumnIndex("hostname")),
                    cursor.getInt(cursor.getColumnIndex("numofvisits")),
                    cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("mediafeedjson"))
            );
        } catch (Exception e) {
            r = null;
        }
        return r;
    }

    /*
        Doubles single quotes so the term can be used inside a SQL string literal.
     */
    private String createSafeSearchString(String source) {
        // Only single quotes change, each one doubled, so it's becomes it''s and all other
        // characters are copied as they are.
        char[] dataString = source.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char c : dataString) {
            if (c == '\'') {
                builder.append('\'');
            }
            builder.append(c);
        }
        return builder.toString();
    }
}
