package com.fennenex.browser.favicon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.format.DateUtils;

import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.bookmarks.bookmark.BookmarkManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.db.contracts.IconContract;
import com.fennenex.browser.search.history.HistoryManager;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.URLUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps site icons in Favicon_Table and Favicon_Large_Table. Icons are saved for a page url and
 * looked up by page url or host name, so both are reduced to the host name.
 */
public class IconManager {

    private DbManager.DbWrapper mDb;

    public IconManager(Context context, DbManager.DbWrapper dbWrapper) {
        mDb = dbWrapper;
    }

    /**
     * Replaces the host's icon with this one; a null bitmap is not saved.
     */
    public synchronized void saveFavicon(String url, Bitmap favicon) {
        String host = URLUtils.getHostName(url);
        if (favicon == null || host.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(IconContract.IconEntry.COLUMN_NAME_URL, host);
        values.put(IconContract.IconEntry.COLUMN_NAME_FAVICON, BitmapUtils.bitmapToByteArray(favicon));
        values.put(IconContract.IconEntry.COLUMN_NAME_TIMESTAMP, System.currentTimeMillis());
        if (mDb.update(IconContract.IconEntry.TABLE_NAME, values, IconContract.IconEntry.COLUMN_NAME_URL + " = ?", new String[]{host}) == 0) {
            mDb.insert(IconContract.IconEntry.TABLE_NAME, null, values);
        }
    }

    /**
     * Null when the host has no icon.
     */
    public Favicon getFavicon(String url) {
        String host = URLUtils.getHostName(url);
        Cursor cursor = mDb.query(IconContract.IconEntry.TABLE_NAME,
                new String[]{IconContract.IconEntry.COLUMN_NAME_URL, IconContract.IconEntry.COLUMN_NAME_FAVICON, IconContract.IconEntry.COLUMN_NAME_TIMESTAMP},
                IconContract.IconEntry.COLUMN_NAME_URL + " = ?", new String[]{host}, null, null, null);
        Favicon favicon = null;
        if (cursor.moveToFirst()) {
            favicon = new Favicon(cursor.getString(0), cursor.getBlob(1), cursor.getLong(2));
        }
        cursor.close();
        return favicon;
    }

    public boolean hasFavicon(String url) {
        return getFavicon(url) != null;
    }

    /**
     * Drops icons not saved again within the days that history is kept.
     */
    public void deleteOutDatedFavicons() {
        long oldest = System.currentTimeMillis() - HistoryManager.THIRTY_DAYS_OUTDATED_HISTORY * DateUtils.DAY_IN_MILLIS;
        mDb.delete(IconContract.IconEntry.TABLE_NAME, IconContract.IconEntry.COLUMN_NAME_TIMESTAMP + " < ?",
                new String[]{String.valueOf(oldest)});
    }

    public void deleteLargeFavicons() {
        mDb.delete(IconContract.LargeIconEntry.TABLE_NAME, null, null);
    }

    /**
     * After history is cleared, drops every icon but those of the bookmarked hosts; the bookmarks
     * are read on the pool and the icons dropped on the UI thread.
     */
    public void deleteFaviconsForSearchHistory(BookmarkManager bookmarkManager) {
        bookmarkManager.getAllBookmarks(new ThreadUtils.ReceiveListener<ArrayList<Bookmark>>() {
            @Override
            public void onReceive(ArrayList<Bookmark> bookmarks) {
                Set<String> bookmarkHosts = new HashSet<>();
                for (Bookmark bookmark : bookmarks) {
                    bookmarkHosts.add(URLUtils.getHostName(bookmark.getBookmarkUrl()));
                }
                Cursor cursor = mDb.query(IconContract.IconEntry.TABLE_NAME, new String[]{IconContract.IconEntry.COLUMN_NAME_URL},
                        null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String host = cursor.getString(0);
                    if (!bookmarkHosts.contains(host)) {
                        mDb.delete(IconContract.IconEntry.TABLE_NAME, IconContract.IconEntry.COLUMN_NAME_URL + " = ?", new String[]{host});
                    }
                }
                cursor.close();
            }
        });
    }
}
