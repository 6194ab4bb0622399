package com.fennenex.browser.bookmarks.bookmark;

import java.io.Serializable;

/**
 * One row of Bookmark_Table. Serializable because a Folder, which holds its bookmarks, is kept in
 * the activity's saved state.
 */
public class Bookmark implements Serializable {

    private int bookmarkId;
    private String bookmarkUrl;
    private String bookmarkName;
    private int folderId;

    public Bookmark(int bookmarkId, String bookmarkUrl, String bookmarkName, int folderId) {
        this.bookmarkId = bookmarkId;
        this.bookmarkUrl = bookmarkUrl;
        this.bookmarkName = bookmarkName;
        this.folderId = folderId;
    }

    public int getBookmarkId() {
        return bookmarkId;
    }

    public String getBookmarkUrl() {
        return bookmarkUrl;
    }

    public String getBookmarkName() {
        return bookmarkName;
    }

    public int getFolderId() {
        return folderId;
    }
}
