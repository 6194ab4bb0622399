/*
 * Runs bookmark reads and writes on `BookmarkDb` as tasks on the shared `NtentThreadPool`
 * executor, so most calls return before the database work is done. Lookups hand their result to a
 * listener wrapped by `ThreadUtils.getWrapperListener`, and `saveBookmark` reports its outcome on
 * the UI thread. `saveBookmark` chains two pool tasks: a URL lookup, then an insert only when
 * nothing is stored for that URL. `getBookmarksCount` and the list-returning
 * `getBookmarksFromFolderId` query on the caller's own thread instead. `lastSavedFolderId` keeps
 * the folder of the latest insert attempt and falls back to the root folder's id.
 */
package com.fennenex.browser.bookmarks.bookmark;

import android.content.Context;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.NtentThreadPool;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class BookmarkManager {

    private Context context;
    /**
     * Every listener-based or fire-and-forget method in this class submits exactly one task to
     * this executor.
     */
    ExecutorService threadPool;
    BookmarkDb mBookmarkDb = null;

    /**
     * A negative value means no folder has been recorded yet, and `getLastSavedFolderId` swaps it
     * for the root folder id the first time it is read.
     */
    long lastSavedFolderId = -1;

    public BookmarkManager(Context context, DbManager.DbWrapper dbWrapper) {
        this.context = context;
        threadPool = NtentThreadPool.getInstance();
        mBookmarkDb = new BookmarkDb(dbWrapper);
    }


    private Map<Class, BookmarkManager> classDbHelperMap = new HashMap<>();

    /**
     * The lookup runs on a pool thread, and the wrapped listener receives whatever
     * `getBookmarkFromBookmarkId` returns.
     */
    public void getBookmarkFromDb(final long bookmarkId, ThreadUtils.ReceiveListener<Bookmark> listener) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.getWrapperListener(listener).onReceive(mBookmarkDb.getBookmarkFromBookmarkId(bookmarkId));
            }
        });
    }

    /**
     * `saveBookmark` takes a null result from this lookup to mean that no bookmark exists for the
     * URL.
     */
    public void getBookmarkFromDb(final String url, ThreadUtils.ReceiveListener<Bookmark> listener) {
        threadPool.execute(new Runnable() {
            public void run() {
                ThreadUtils.getWrapperListener(listener).onReceive(mBookmarkDb.getBookmarkFromUrl(url));
            }
        });

    }

    /**
     * The outcome is reported once through the listener on the UI thread. For example, saving a
     * URL that is already stored gives `onSaved(false)` and writes nothing, while a new URL is
     * inserted and gives true unless `addBookmark` returns null.
     */
    public void saveBookmark(final String url, final String name, final int folderId, final BookmarkManager.SavedListener listener) {
        getBookmarkFromDb(url, new ThreadUtils.ReceiveListener<Bookmark>() {
            @Override
            public void onReceive(Bookmark bookmark) {
                if (bookmark == null) {
                    // This is set before the insert task runs, so it records the chosen folder
                    // even when the insert later fails.
                    lastSavedFolderId = folderId;
                    // The insert runs in a pool task, so the listener hears only after the write
                    // has run, and hears false when it failed.
                    threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            final boolean isSaved = mBookmarkDb.addBookmark(url, name, folderId) != null;
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSaved(isSaved);
                                }
                            });
                        }
                    });

                } else {
                    // When a bookmark for the URL already exists, nothing is written and false is
                    // reported, so a duplicate looks the same to the caller as a failed insert.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSaved(false);
                        }
                    });
                }

            }
        });
    }

    //Just insert Bookmark data to db. Check if it exists should be done before
    final void addBookmark(final String url, final String name, final int folderId) {
        // No listener is called, so the caller learns neither when the insert finishes nor whether
        // it worked.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                mBookmarkDb.addBookmark(url, name, folderId);
            }
        });
    }


    /**
     * This is a fire-and-forget pool task, so a read submitted right after it may still see the
     * old values.
     */
    public void updateBookmark(final Bookmark bookmark, final String url, final String name, final int folderId) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                mBookmarkDb.updateBookmark(bookmark, url, name, folderId);
            }
        });
    }

    public void removeBookmark(final Bookmark bookmark) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                mBookmarkDb.deleteBookmark(bookmark);
            }
        });
    }

    /**
     * This clears every bookmark asynchronously and gives no completion signal.
     */
    public void removeAllBookmarks(){
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                mBookmarkDb.deleteAllBookmarks();
            }
        });
    }

    public void removeBookmarksFromFolderId(final int folderId) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                mBookmarkDb.deleteBookmarksFromFolderId(folderId);
            }
        });
    }

    /**
     * This runs on the caller's thread and blocks until the count query returns.
     */
    public int getBookmarksCount() {
        return mBookmarkDb.getBookmarksCount();
    }

    public void getAllBookmarks(ThreadUtils.ReceiveListener<ArrayList<Bookmark>> listener) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.getWrapperListener(listener).onReceive(mBookmarkDb.getAllBookmarks());
            }
        });
    }

    public void getBookmarksFromFolderId(final int id, ThreadUtils.ReceiveListener<ArrayList<Bookmark>> listener) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.getWrapperListener(listener).onReceive(mBookmarkDb.getBookmarksFromFolderId(id));
            }
        });
    }

    /**
     * This is the blocking overload. `FolderDb` and `FolderDbHelper` call it to fill each `Folder`
     * they build.
     */
    public ArrayList<Bookmark> getBookmarksFromFolderId(int id) {
        return mBookmarkDb.getBookmarksFromFolderId(id);
    }


    public interface SavedListener {
        void onSaved(boolean isSaved);
    }

    /**
     * Example: a fresh manager returns the root folder id from `DbManager`'s folder manager; after
     * `saveBookmark` with `folderId` 5 has taken the insert path, it returns 5.
     */
    public long getLastSavedFolderId() {
        if (lastSavedFolderId < 0) {
            lastSavedFolderId = DbManager.getFolderManager().getRootFolder().getFolderId();
        }
        return lastSavedFolderId;
    }
}
