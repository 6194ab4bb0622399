/*
 * Saves the same URL twice into a new folder. The callback must report true for the first save and
 * false for the duplicate, and the folder must hold one bookmark with the first title.
 */
package com.fennenex.browser.bookmarks.bookmark;

import static org.junit.Assert.assertEquals;

import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.bookmarks.folder.FolderManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.testutil.LibraryTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkManagerTest {

    @Test
    public void aBookmarkSavedInAFolderIsReadBackAndAUrlIsSavedOnce() {
        FolderManager folders = DbManager.getFolderManager();
        Folder work = folders.addFolder("Work", folders.getRootFolder().getFolderId(), 1);
        BookmarkManager bookmarks = DbManager.getBookmarkManager();
        // Collects the callback results in the order the saves complete.
        List<Boolean> saved = new ArrayList<>();

        bookmarks.saveBookmark("http://127.0.0.1/report", "Report", work.getFolderId(), saved::add);
        // Settling after each save lets the second save see the first one in the database.
        LibraryTestSupport.settle();
        bookmarks.saveBookmark("http://127.0.0.1/report", "Again", work.getFolderId(), saved::add);
        LibraryTestSupport.settle();

        // The second save is refused, so its title "Again" never replaces "Report".
        assertEquals(Arrays.asList(true, false), saved);
        List<Bookmark> read = folders.getFolderFromFolderId(work.getFolderId()).getBookmarks();
        assertEquals(1, read.size());
        assertEquals("Report", read.get(0).getBookmarkName());
        assertEquals("http://127.0.0.1/report", read.get(0).getBookmarkUrl());
        assertEquals(work.getFolderId(), read.get(0).getFolderId());
    }
}
