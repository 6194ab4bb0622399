/*
 * Exercises the bookmark editor against a restarted database. The save button follows whether the
 * name holds more than blanks. Saving finishes the screen and stores one root bookmark. Reopening
 * the editor for a URL already stored renames that row instead of adding one, and the left button
 * leaves without storing. Each check reads the root folder's bookmarks back through DbManager
 * after settle, so any background save has ended first.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.fennenex.browser.R;
import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddEditBookmarkActivityTest {

    @Before
    public void freshDatabase() {
        // Restarted before each test so the bookmark counts below depend only on the current test.
        DbTestSupport.restart();
    }

    private BaseActivity open(String url, String title) {
        return (BaseActivity) start(ApplicationHelper.getBrandHelper().createAddEditBookmarkIntent(url, title, null)).get();
    }

    private static List<Bookmark> rootBookmarks() {
        return DbManager.getFolderManager().getRootFolder().getBookmarks();
    }

    @Test
    public void savesOnceAndEditsTheSameUrl() {
        BaseActivity activity = open("http://127.0.0.1/a", "Page A");
        Button save = (Button) activity.findViewById(R.id.rightButton);
        EditText name = (EditText) activity.findViewById(R.id.bookmarkNameEditText);
        assertTrue(save.isEnabled());
        // A name of only blanks counts as empty: "  " disables save.
        name.setText("  ");
        assertFalse(save.isEnabled());
        // Restoring a real name enables save again before the click.
        name.setText("Page A");
        save.performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(1, rootBookmarks().size());

        // the same URL again edits that row instead of adding a second one
        activity = open("http://127.0.0.1/a", "Renamed");
        // Same URL /a with title "Renamed": the count stays 1 and the single row now carries the
        // new name.
        activity.findViewById(R.id.rightButton).performClick();
        settle();
        assertEquals(1, rootBookmarks().size());
        assertEquals("Renamed", rootBookmarks().get(0).getBookmarkName());

        activity = open("http://127.0.0.1/b", "Page B");
        // The left button on a new URL /b finishes the screen, yet the count stays 1, so nothing
        // was stored for /b.
        activity.findViewById(R.id.leftButton).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(1, rootBookmarks().size());
    }
}
