/*
 * Checks the dialog that clears browsing data. It opens from the search history screen's clear
 * button. Its footer Clear button must do nothing while no row is checked. With rows checked it
 * must pass only their data types to PrefServiceBridge; clearing history also empties the history
 * table and dismisses the dialog.
 */
package com.fennenex.browser.ui.dialog;

import static com.fennenex.browser.testutil.LibraryTestSupport.addHistory;
import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.ui.activity.BaseActivity;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.preferences.PrefServiceBridge;
import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearSearchDialogTest {

    @Before
    public void freshDatabase() {
        DbTestSupport.restart();
    }

    /**
     * Clicks the screen's clear button, lets the fragment transaction commit, then looks the
     * dialog up by the tag "dialog"; the cast result is null if nothing was shown under that tag.
     */
    private ClearSearchDialog open(BaseActivity activity) {
        activity.findViewById(R.id.clearDataButton).performClick();
        settle();
        return (ClearSearchDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** The Clear button sits in the list's footer, the adapter's last row. */
    private static void clickClear(ClearSearchDialog dialog) {
        // getView builds the footer row, the adapter's last position, just to reach and click its
        // searchHistoryClear button; settle lets the resulting work run.
        ListAdapter adapter = dialog.clearDialogListView.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, dialog.clearDialogListView).findViewById(R.id.searchHistoryClear).performClick();
        settle();
    }

    @Test
    public void clearsOnlyTheCheckedData() {
        addHistory("Page", "http://127.0.0.1/page", System.currentTimeMillis());
        BaseActivity activity = (BaseActivity) start(ApplicationHelper.getBrandHelper().createSearchHistoryIntent()).get();
        ClearSearchDialog dialog = open(activity);
        // The array reference is kept so assertSame can prove no new clear was recorded, comparing
        // identity and not contents.
        int[] before = PrefServiceBridge.getInstance().getLastClearedDataTypes();

        // nothing checked: Clear does nothing
        clickClear(dialog);
        // With no row checked the bridge must still hold the same array and the dialog must stay
        // added.
        assertSame(before, PrefServiceBridge.getInstance().getLastClearedDataTypes());
        assertTrue(dialog.isAdded());

        // cookies alone clear cookies, not form data
        shadowOf(dialog.clearDialogListView).performItemClick(3);
        clickClear(dialog);
        assertArrayEquals(new int[] {2}, PrefServiceBridge.getInstance().getLastClearedDataTypes());

        // The dialog is opened again to get a fresh instance; position 1 maps to data type 0 and
        // must also empty the history table, so getFirstSearchHistory returns null.
        dialog = open(activity);
        shadowOf(dialog.clearDialogListView).performItemClick(1);
        clickClear(dialog);
        assertArrayEquals(new int[] {0}, PrefServiceBridge.getInstance().getLastClearedDataTypes());
        assertNull(DbManager.getHistoryManager().getFirstSearchHistory());
        // Both a dialog still being removed and one already detached count as dismissed.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
