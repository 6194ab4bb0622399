/*
 * Builds a small tree straight through the managers, with one bookmark in the root and one in a
 * Work folder, and then walks it in the bookmarks screen. Opening the folder shows its single row,
 * and the caret title returns to the root. Clicking the folder's bookmark posts its URL on the bus
 * and finishes the screen. At the root the list shows the bookmark rows first, then a "Folders"
 * title row, then the folders, which fixes the positions clicked below.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fennenex.browser.bookmarks.bookmark.BookmarkManager;
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.testutil.LibraryTestSupport.UrlCatcher;
import com.fennenex.browser.utils.ApplicationHelper;

import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {

    @Before
    public void freshDatabase() {
        DbTestSupport.restart();
    }

    @Test
    public void browsesFoldersAndOpensABookmark() {
        int root = DbManager.getFolderManager().getRootFolder().getFolderId();
        Folder work = DbManager.getFolderManager().addFolder("Work", root, 1);
        // The save callback is not used; settle below waits for both saves instead.
        BookmarkManager.SavedListener ignore = saved -> { };
        DbManager.getInstance().getBookmarkManager().saveBookmark("http://127.0.0.1/top", "Top", root, ignore);
        DbManager.getInstance().getBookmarkManager().saveBookmark("http://127.0.0.1/job", "Job", work.getFolderId(), ignore);
        settle();
        // Registered before the screen starts, so a LaunchURLEvent it posts is recorded.
        UrlCatcher catcher = new UrlCatcher();

        BookmarksActivity activity = (BookmarksActivity) start(ApplicationHelper.getBrandHelper().createBookmarksIntent()).get();
        // root: the bookmark, the "Folders" title row, the folder
        assertEquals(3, activity.bookmarksListView.getAdapter().getCount());

        // Position 2 is Work, after the root bookmark at 0 and the title row at 1.
        shadowOf(activity.bookmarksListView).performItemClick(2);
        settle();
        assertEquals("Work", activity.bookmarksTitle.getText().toString());
        // Work has no subfolders, so its one row is the Job bookmark and no title row shows.
        assertEquals(1, activity.bookmarksListView.getAdapter().getCount());

        // The caret title goes up one level, back to the root's three rows.
        activity.bookmarksCaretTitleLayout.performClick();
        settle();
        assertEquals(3, activity.bookmarksListView.getAdapter().getCount());

        shadowOf(activity.bookmarksListView).performItemClick(2);
        settle();
        // Row 0 inside Work is Job, so its URL is the only one caught.
        shadowOf(activity.bookmarksListView).performItemClick(0);
        settle();
        assertEquals(Collections.singletonList("http://127.0.0.1/job"), catcher.urls);
        assertTrue(activity.isFinishing());
    }
}
