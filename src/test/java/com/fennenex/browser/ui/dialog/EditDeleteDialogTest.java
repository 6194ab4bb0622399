/*
 * Checks the edit and delete dialog on the bookmarks list. A folder holding one bookmark is
 * created under the root folder, and the dialog is opened by a long press on its row. Edit must
 * start AddEditFolderActivity in edit mode for that folder. Delete must remove the folder and its
 * bookmark and reload the list.
 */
package com.fennenex.browser.ui.dialog;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fennenex.browser.R;
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.ui.activity.AddEditFolderActivity;
import com.fennenex.browser.ui.activity.BaseActivity;
import com.fennenex.browser.utils.ApplicationHelper;

import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditDeleteDialogTest {

    @Before
    public void freshDatabase() {
        DbTestSupport.restart();
    }

    /**
     * Calls the list's long-click listener directly with a null view and id 0, then finds the
     * dialog by the tag "dialog" after settling.
     */
    private EditDeleteDialog longPress(BaseActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.bookmarksListView);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        settle();
        return (EditDeleteDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void editsAndDeletesAFolderWithItsBookmarks() {
        int root = DbManager.getFolderManager().getRootFolder().getFolderId();
        // "Trips" goes under the root folder, and one bookmark is saved into it; the empty
        // callback is ignored and settle lets the save finish before the screen opens.
        Folder trips = DbManager.getFolderManager().addFolder("Trips", root, 1);
        DbManager.getInstance().getBookmarkManager().saveBookmark("http://127.0.0.1/rome", "Rome", trips.getFolderId(), saved -> { });
        settle();
        BaseActivity activity = (BaseActivity) start(ApplicationHelper.getBrandHelper().createBookmarksIntent()).get();
        ListView list = (ListView) activity.findViewById(R.id.bookmarksListView);
        // The root list has two rows, a title row and "Trips"; the bookmark inside Trips is not
        // counted here.
        assertEquals(2, list.getAdapter().getCount());

        // position 1 is the folder, after the "Folders" title row
        EditDeleteDialog dialog = longPress(activity, 1);
        assertEquals("Trips", dialog.editDeleteTitle.getText().toString());
        dialog.dialogEdit.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertTrue(AddEditFolderActivity.class.isAssignableFrom(classOf(edit)));
        // The extra is read with a default of true, so a missing extra fails as surely as an
        // add-mode intent; the folder id default 0 plays the same part.
        assertFalse(edit.getBooleanExtra(AddEditFolderActivity.EXTRA_IS_ADD_FOLDER, true));
        assertEquals(trips.getFolderId(), edit.getIntExtra(AddEditFolderActivity.EXTRA_CURRENT_EDIT_FOLDER, 0));

        // A second long press gives a new dialog; Delete must drop the folder and the one
        // bookmark, taking the bookmark count from 1 to 0.
        longPress(activity, 1).dialogDelete.performClick();
        settle();
        assertNull(DbManager.getFolderManager().getFolderFromFolderId(trips.getFolderId()));
        assertEquals(0, DbManager.getInstance().getBookmarkManager().getBookmarksCount());
        // the screen reloaded on UpdateBookmarksEvent: nothing is left in the root
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Loads the class named by the intent's component so isAssignableFrom also accepts a subclass;
     * a class that cannot be found becomes an AssertionError, so callers need no throws clause.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
