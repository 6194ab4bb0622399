/*
 * Covers the history kept by HistoryManager: how visits are merged, day listings, lookup by URL,
 * extraction of the search term and display URL, suggestions, and migration of a legacy history
 * database. Search URLs are built from the configured search endpoint and query parameter, so the
 * assertions hold whatever those settings are. Writes and suggestion queries go through background
 * work, which the test settles before reading.
 */
package com.fennenex.browser.search.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.db.testutil.DbTestSupport;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.testutil.LibraryTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryManagerTest {

    @Test
    public void visitsAreStoredOncePerPageAndQueriedByDayAndSuggestion() {
        // Every search URL starts with this prefix, and the encoded query plus any extra
        // parameters are appended to it.
        String search = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH)
                + SettingsManager.getInstance().readString(SettingDefinition.END_POINT_QUERY_PARAM);
        DbTestSupport.restart();
        HistoryManager history = DbManager.getHistoryManager();

        // Page 1 here and page 2 below belong to one search and share a row, so today lists 2
        // rows, not 3.
        history.addSearchHistoryToDb(search + "red%20shoes&page=1", "red shoes - Search");
        history.addSearchHistoryToDb("http://127.0.0.1/shop/?id=7", "Shop");
        history.addSearchHistoryToDb(search + "red%20shoes&page=2", "red shoes - page 2");
        LibraryTestSupport.settle();

        // Any moment within today selects today's rows.
        List<History> today = history.getSearchHistoryByDay(System.currentTimeMillis());
        assertEquals(2, today.size());
        // a visit in the day's last millisecond is listed under that day
        Calendar last = Calendar.getInstance();
        last.set(Calendar.HOUR_OF_DAY, 23);
        last.set(Calendar.MINUTE, 59);
        last.set(Calendar.SECOND, 59);
        last.set(Calendar.MILLISECOND, 999);
        // The row is written straight through mDb with an explicit timestamp of 23:59:59.999
        // today.
        history.mDb.addSearchHistory("Late", "http://127.0.0.1/late", "127.0.0.1/late", "", last.getTimeInMillis(), 1);
        // Three rows: the two earlier ones plus the late visit.
        assertEquals(3, history.getSearchHistoryByDay(System.currentTimeMillis()).size());
        // Looking up the search URL without its page parameter finds the merged row, whose title
        // comes from the later page.
        History searched = history.getSearchHistoryByUrl(search + "red%20shoes");
        assertEquals("red shoes", searched.getSearchTerm());
        assertEquals("red shoes - page 2", searched.getTitle());
        assertEquals("127.0.0.1/shop", history.getSearchHistoryByUrl("http://127.0.0.1/shop/?id=7").getDisplayUrl());

        List<HistoricalSuggestion> suggestions = new ArrayList<>();
        history.getHistoricalSuggestions("red", suggestions::addAll);
        LibraryTestSupport.settle();
        // "red" gives a single suggestion, even though two result pages of that search were
        // visited.
        assertEquals(1, suggestions.size());
    }

    @Test
    public void legacySearchHistoryAndMostVisitedAreMigrated() {
        // Writes rows into the legacy database before the store is opened, so the restart has
        // something to migrate.
        SearchHistoryDbHelper legacy = new SearchHistoryDbHelper(RuntimeEnvironment.getApplication());
        legacy.addSearchHistory("Old", "http://127.0.0.1/old", "127.0.0.1/old", "", 1000L, 3);
        legacy.addQuickNav("Old", "http://127.0.0.1/old", "127.0.0.1", 4);
        legacy.close();

        DbTestSupport.restart();

        HistoryManager history = DbManager.getHistoryManager();
        // The visit counts, 3 here and 4 on the next line, carry over unchanged from the legacy
        // rows.
        assertEquals(3, history.getSearchHistoryByUrl("http://127.0.0.1/old").getNumOfVisits());
        assertEquals(4, history.getQuickNavByUrl("http://127.0.0.1/old").getNumVisits());
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("NtentDbSearchHistory").exists());
    }
}
