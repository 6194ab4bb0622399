/*
 * Notification payload for adding a bookmark: the URL held by NotificationURL plus a title and a
 * parent folder, which is null when no folder was given.
 */
package com.fennenex.browser.notification;

public class NotificationAddBookmark extends NotificationURL{
    private String parentFolder;
    private String bookmarkTitle;

    public NotificationAddBookmark(String url, String parentFolder, String bookmarkTitle) {
        super(url);
        this.parentFolder = parentFolder;
        this.bookmarkTitle = bookmarkTitle;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public String getBookmarkTitle() {
        return bookmarkTitle;
    }
}
