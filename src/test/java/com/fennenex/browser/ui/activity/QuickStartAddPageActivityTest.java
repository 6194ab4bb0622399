/*
 * Checks the screen that adds a quick-start page picked from history. A fresh database holds one
 * five-day-old entry and one current entry. Only the current entry may appear in the picker.
 * Tapping it fills the URL field and enables Save, and saving must store a quick-start entry and
 * finish the activity.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.addHistory;
import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ApplicationHelper;

import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickStartAddPageActivityTest {

    @Before
    public void freshDatabase() {
        // Restarting the database before each test keeps history and quick-start rows left by
        // other tests out of the list counts asserted here.
        DbTestSupport.restart();
    }

    @Test
    public void picksARecentPageAndSavesIt() {
        long now = System.currentTimeMillis();
        // Five days back is 5 * 24 * 3600 * 1000L = 432,000,000 ms; the final long literal makes
        // the last multiplication long arithmetic.
        addHistory("Ancient", "http://127.0.0.1/ancient", now - 5 * 24 * 3600 * 1000L);
        addHistory("Fresh", "http://127.0.0.1/fresh", now);
        QuickStartAddPageActivity activity = (QuickStartAddPageActivity) start(
                ApplicationHelper.getBrandHelper().createQuickStartAddPageIntent()).get();
        Button save = (Button) activity.findViewById(R.id.rightButton);
        // Save must start disabled while nothing is picked, and must become enabled only once a
        // history row fills the URL field.
        assertFalse(save.isEnabled());

        // the picker shows the last days of history, not the oldest ones
        assertEquals(1, activity.mHistoryListHolder.getChildCount());
        TextView title = (TextView) activity.mHistoryListHolder.getChildAt(0).findViewById(R.id.searchHistoryTitle);
        assertEquals("Fresh", title.getText().toString());

        activity.mHistoryListHolder.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1/fresh", activity.mUrlEt.getText().toString());
        assertTrue(save.isEnabled());
        save.performClick();
        // settle lets the work queued by the Save click finish before the quick-start table is
        // queried with the same URL.
        settle();
        assertNotNull(DbManager.getQuickStartManager().getUrlEntryFromDb("http://127.0.0.1/fresh", true));
        assertTrue(activity.isFinishing());
    }
}
