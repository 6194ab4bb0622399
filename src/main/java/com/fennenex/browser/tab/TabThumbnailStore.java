/*
 * Keeps the latest thumbnail of each tab, by tab id, and tells listeners when one is added,
 * replaced or removed.
 */
package com.fennenex.browser.tab;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class TabThumbnailStore {
    /**
     * Callbacks run on the thread that called putThumbnail or removeThumbnail, after the store's
     * lock has been released.
     */
    public interface ThumbnailStoreListener {
        void onThumbnailAdded(int tabId, Bitmap thumbnail);

        void onThumbnailRemoved(int tabId);

        void onThumbnailUpdated(int tabId, Bitmap thumbnail);
    }

    /**
     * Static, so one store serves the whole process; every read or write of these lists holds the
     * class lock, the same lock the static synchronized methods take.
     */
    private static final SparseArray<Bitmap> thumbnails = new SparseArray<Bitmap>();
    private static final List<ThumbnailStoreListener> listeners = new ArrayList<ThumbnailStoreListener>();

    private TabThumbnailStore() {
    }

    /** Null when the tab has no thumbnail. */
    public static synchronized Bitmap getThumbnailForTab(int tabId) {
        return thumbnails.get(tabId);
    }

    public static synchronized void addListener(ThumbnailStoreListener listener) {
        // Adding the same listener twice keeps one entry, so it hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(ThumbnailStoreListener listener) {
        listeners.remove(listener);
    }

    /** Stores the tab's thumbnail; listeners hear of an added or an updated one. */
    public static void putThumbnail(int tabId, Bitmap thumbnail) {
        boolean existed;
        List<ThumbnailStoreListener> current;
        // The check, the put and the listener copy share one lock, so the added-or-updated choice
        // matches what was stored; for example, two puts for tab 5 give onThumbnailAdded, then
        // onThumbnailUpdated.
        synchronized (TabThumbnailStore.class) {
            existed = thumbnails.get(tabId) != null;
            thumbnails.put(tabId, thumbnail);
            current = new ArrayList<ThumbnailStoreListener>(listeners);
        }
        // Listeners are called on the copy, so one may add or remove listeners during its
        // callback.
        for (ThumbnailStoreListener listener : current) {
            if (existed) {
                listener.onThumbnailUpdated(tabId, thumbnail);
            } else {
                listener.onThumbnailAdded(tabId, thumbnail);
            }
        }
    }

    public static void removeThumbnail(int tabId) {
        List<ThumbnailStoreListener> current;
        synchronized (TabThumbnailStore.class) {
            // A tab with no stored thumbnail returns early, so listeners hear no removal for it.
            if (thumbnails.get(tabId) == null) {
                return;
            }
            thumbnails.remove(tabId);
            current = new ArrayList<ThumbnailStoreListener>(listeners);
        }
        for (ThumbnailStoreListener listener : current) {
            listener.onThumbnailRemoved(tabId);
        }
    }
}
