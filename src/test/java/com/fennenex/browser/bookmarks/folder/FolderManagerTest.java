/*
 * Tests folder removal and the carrying over of legacy folders. One test removes a folder with its
 * bookmarks, in the order the delete dialog uses. The other writes a folder through the legacy
 * helper, restarts the database twice, and checks that the folder keeps its id under a single
 * root.
 */
package com.fennenex.browser.bookmarks.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennenex.browser.bookmarks.bookmark.BookmarkManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.db.testutil.DbTestSupport;
import com.fennenex.browser.testutil.LibraryTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderManagerTest {

    @Test
    public void removingAFolderRemovesItsBookmarks() {
        FolderManager folders = DbManager.getFolderManager();
        BookmarkManager bookmarks = DbManager.getBookmarkManager();
        Folder trips = folders.addFolder("Trips", folders.getRootFolder().getFolderId(), 1);
        // The save callback is ignored; settle below waits for the write instead.
        bookmarks.saveBookmark("http://127.0.0.1/rome", "Rome", trips.getFolderId(), saved -> { });
        LibraryTestSupport.settle();
        assertEquals(1, folders.getFolderFromFolderId(trips.getFolderId()).getBookmarks().size());

        // As the delete dialog does it: the folder's bookmarks, then the folder.
        boolean[] removed = new boolean[1];
        bookmarks.removeBookmarksFromFolderId(trips.getFolderId());
        // The completion callback sets the flag, which shows removal finished once the
        // asynchronous work is settled.
        folders.removeFolder(trips, () -> removed[0] = true);
        LibraryTestSupport.settle();

        assertTrue(removed[0]);
        assertNull(folders.getFolderFromFolderId(trips.getFolderId()));
        assertTrue(bookmarks.getBookmarksFromFolderId(trips.getFolderId()).isEmpty());
    }

    @Test
    public void legacyFoldersKeepTheirIdsUnderTheOneRootAcrossLaunches() {
        FolderDbHelper legacy = new FolderDbHelper(RuntimeEnvironment.getApplication());
        // Written through the legacy helper directly with parent 1, before the folder manager next
        // loads the database.
        int legacyId = legacy.addFolder("Music", 1, 1).getFolderId();
        legacy.close();

        // Two restarts check that a second launch neither duplicates nor renumbers the
        // carried-over folders.
        DbTestSupport.restart();
        DbTestSupport.restart();

        FolderManager folders = DbManager.getFolderManager();
        assertEquals(1, folders.getRootFolder().getFolderId());
        assertEquals("Music", folders.getChildrenFolders(1).get(0).getName());
        assertEquals(legacyId, folders.getChildrenFolders(1).get(0).getFolderId());
        List<Folder> all = new ArrayList<>();
        folders.getAllFolders(FolderManager.OrderBy.ASC, all::addAll);
        LibraryTestSupport.settle();
        // Two is the root plus "Music", so neither the root nor the legacy folder was added twice.
        assertEquals(2, all.size());
    }
}
