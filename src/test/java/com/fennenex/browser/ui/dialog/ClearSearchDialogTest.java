package com.fennenex.browser.ui.dialog;

import static com.fennenex.browser.testutil.LibraryTestSupport.addHistory;
import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.ui.activity.BaseActivity;
import com.fennenex.browser.utils.ApplicationHelper;

import org.chromium.chrome.browser.preferences.PrefServiceBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearSearchDialogTest {

    private ClearSearchDialog open(BaseActivity activity) {
        activity.findViewById(R.id.clearDataButton).performClick();
        settle();
        return (ClearSearchDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void clearsOnlyTheCheckedData() {
        addHistory("Page", "http://127.0.0.1/page", System.currentTimeMillis());
        BaseActivity activity = start(ApplicationHelper.getBrandHelper().createSearchHistoryIntent()).get();
        ClearSearchDialog dialog = open(activity);
        int[] before = PrefServiceBridge.getInstance().getLastClearedDataTypes();

        // nothing checked: Clear does nothing
        dialog.getDialog().findViewById(R.id.searchHistoryClear).performClick();
        settle();
        assertSame(before, PrefServiceBridge.getInstance().getLastClearedDataTypes());
        assertTrue(dialog.isAdded());

        // cookies alone clear cookies, not form data
        shadowOf(dialog.clearDialogListView).performItemClick(3);
        dialog.getDialog().findViewById(R.id.searchHistoryClear).performClick();
        settle();
        assertArrayEquals(new int[] {2}, PrefServiceBridge.getInstance().getLastClearedDataTypes());

        dialog = open(activity);
        shadowOf(dialog.clearDialogListView).performItemClick(1);
        dialog.getDialog().findViewById(R.id.searchHistoryClear).performClick();
        settle();
        assertArrayEquals(new int[] {0}, PrefServiceBridge.getInstance().getLastClearedDataTypes());
        assertNull(DbManager.getHistoryManager().getFirstSearchHistory());
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
