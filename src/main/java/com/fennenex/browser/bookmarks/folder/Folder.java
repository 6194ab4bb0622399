/*
 * Holds one bookmark folder as read from the folder table: its id, display name, parent id, depth
 * below the root (0 for the root) and the bookmarks it contains, all fixed at construction.
 */
package com.fennenex.browser.bookmarks.folder;

import com.fennenex.browser.bookmarks.bookmark.Bookmark;

import java.io.Serializable;
import java.util.ArrayList;

public class Folder implements Serializable {

    /**
     * Nothing in this class checks this limit against `folderTreeLevel`.
     */
    public static final int MAX_FOLDER_DEPTH = 7;
    private int folderId;
    private String name;
    private int parentId;
    private int folderTreeLevel;
    private ArrayList<Bookmark> bookmarks;

    public Folder(String name, ArrayList<Bookmark> bookmarks, int folderId, int parentId, int folderTreeLevel) {
        this.name = name;
        // The list is stored as given rather than copied, so `getBookmarks` returns the same list
        // the caller passed in.
        this.bookmarks = bookmarks;
        this.folderId = folderId;
        this.parentId = parentId;
        this.folderTreeLevel = folderTreeLevel;
    }

    public int getFolderId() {
        return folderId;
    }

    public ArrayList<Bookmark> getBookmarks() {
        return bookmarks;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getFolderTreeLevel() {
        return folderTreeLevel;
    }
}
