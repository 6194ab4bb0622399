/*
 * Tests the folder editor in both modes that the brand helper's intent selects: true with a parent
 * id creates a child of that parent, and false with a folder id edits that folder. The create path
 * checks that save turns on only once a name is typed and that the new folder sits one level below
 * the root. The edit path checks that the stored name prefills the field and that renaming keeps a
 * single child instead of adding a second.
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
import com.fennenex.browser.bookmarks.folder.Folder;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddEditFolderActivityTest {

    @Before
    public void freshDatabase() {
        DbTestSupport.restart();
    }

    @Test
    public void addsAFolderIntoItsParentThenRenamesIt() {
        // The root's id is read from the restarted database and used as the parent of the new
        // folder.
        int root = DbManager.getFolderManager().getRootFolder().getFolderId();
        BaseActivity activity = (BaseActivity) start(ApplicationHelper.getBrandHelper().createAddEditFolderIntent(true, root)).get();
        Button save = (Button) activity.findViewById(R.id.rightButton);
        // With an empty name on a new folder, save stays disabled.
        assertFalse(save.isEnabled());
        ((EditText) activity.findViewById(R.id.folderNameEditText)).setText("Recipes");
        assertTrue(save.isEnabled());
        save.performClick();
        settle();
        assertTrue(activity.isFinishing());
        List<Folder> children = DbManager.getFolderManager().getChildrenFolders(root);
        assertEquals(1, children.size());
        assertEquals("Recipes", children.get(0).getName());
        // A direct child of the root is expected at tree level 1.
        assertEquals(1, children.get(0).getFolderTreeLevel());

        // The new folder's id, passed with false, opens the same row for editing.
        int id = children.get(0).getFolderId();
        activity = (BaseActivity) start(ApplicationHelper.getBrandHelper().createAddEditFolderIntent(false, id)).get();
        EditText name = (EditText) activity.findViewById(R.id.folderNameEditText);
        assertEquals("Recipes", name.getText().toString());
        name.setText("Cooking");
        activity.findViewById(R.id.rightButton).performClick();
        settle();
        assertEquals("Cooking", DbManager.getFolderManager().getFolderFromFolderId(id).getName());
        // Still one child of the root, so the rename updated the row in place.
        assertEquals(1, DbManager.getFolderManager().getChildrenFolders(root).size());
    }
}
