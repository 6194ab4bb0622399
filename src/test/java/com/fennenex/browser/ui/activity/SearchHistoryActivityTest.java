/*
 * Checks the search history screen. Two history entries on different days are added to a fresh
 * database. The adapter must group them under date headers, newest day first. Deleting a row must
 * shrink the list, and tapping a remaining entry must hand its URL to UrlCatcher and finish the
 * activity.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.addHistory;
import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.fennenex.browser.R;
import com.fennenex.browser.search.history.History;
import com.fennenex.browser.testutil.LibraryTestSupport.UrlCatcher;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.DateFormatUtils;

import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    @Before
    public void freshDatabase() {
        DbTestSupport.restart();
    }

    @Test
    public void listsNewestDayFirstDeletesAndOpens() {
        long now = System.currentTimeMillis();
        // Two days back is 2 * 24 * 3600 * 1000L ms, so "Old" falls on a different day from "New"
        // and gets its own header.
        addHistory("Old", "http://127.0.0.1/old", now - 2 * 24 * 3600 * 1000L);
        addHistory("New", "http://127.0.0.1/new", now);
        SearchHistoryActivity activity = (SearchHistoryActivity) start(ApplicationHelper.getBrandHelper().createSearchHistoryIntent()).get();

        ListAdapter adapter = activity.searchHistoryListView.getAdapter();
        // Two days with one entry each give four rows: 0 today's header, 1 "New", 2 the older
        // day's header, 3 "Old"; row 0 must equal the formatted current date.
        assertEquals(4, adapter.getCount());
        assertEquals(DateFormatUtils.formatSearchHistoryDate(Calendar.getInstance()), adapter.getItem(0));
        assertEquals("New", ((History) adapter.getItem(1)).getTitle());
        assertEquals("Old", ((History) adapter.getItem(3)).getTitle());

        // getView builds a row for position 3 only to reach its delete control; afterwards the
        // adapter is fetched from the list view again instead of reusing the old reference, and
        // two rows must remain: today's header and "New".
        adapter.getView(3, null, activity.searchHistoryListView).findViewById(R.id.searchHistoryDeleteRow).performClick();
        settle();
        adapter = activity.searchHistoryListView.getAdapter();
        assertEquals(2, adapter.getCount());

        // The catcher is created before the click so it can record the URL that tapping row 1,
        // "New", sends out; exactly that one URL must arrive.
        UrlCatcher catcher = new UrlCatcher();
        adapter.getView(1, null, activity.searchHistoryListView).performClick();
        settle();
        assertEquals(Arrays.asList("http://127.0.0.1/new"), catcher.urls);
        assertTrue(activity.isFinishing());
    }
}
