/*
 * Exercises the quick-start store reached through DbManager. After a restart one bundled entry is
 * seeded, and user favorites can be saved, listed in display order and removed. Queries answer
 * through a callback, so every read goes through entries(), which runs pending background work
 * before the list is used.
 */
package com.fennenex.browser.quickstartentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.db.testutil.DbTestSupport;
import com.fennenex.browser.testutil.LibraryTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickStartManagerTest {

    @Test
    public void bundledEntriesAreSeededAndFavoritesStoredQueriedAndRemoved() {
        // Restarting the database leaves the seeded bundled row as the only non-deletable entry.
        DbTestSupport.restart();
        QuickStartManager manager = DbManager.getQuickStartManager();
        // Lets pending background work finish before the first query is made.
        LibraryTestSupport.settle();
        List<QuickNav> bundled = entries(manager, false);
        assertEquals(1, bundled.size());
        assertEquals("news", bundled.get(0).getStaticName());
        assertEquals("News", bundled.get(0).getEntryTitle());

        assertTrue(manager.saveEntry("http://127.0.0.1/a", "A"));
        assertTrue(manager.saveEntry("http://127.0.0.1/b", "B"));
        // A second save of an already stored URL returns false and adds no row, even with a
        // different title.
        assertFalse(manager.saveEntry("http://127.0.0.1/a", "A again"));
        List<QuickNav> favorites = entries(manager, true);
        assertEquals(2, favorites.size());
        assertEquals("http://127.0.0.1/a", favorites.get(0).getEntryUrl());
        // B, saved second, is at index 1 and has display order 1.
        assertEquals(1, favorites.get(1).getDisplayOrder());

        manager.removeEntry(favorites.get(0), true);
        // After A is removed, B is the first favorite left, and the next line confirms it is the
        // only one.
        assertEquals("B", entries(manager, true).get(0).getEntryTitle());
        assertEquals(1, entries(manager, true).size());
    }

    /**
     * Gathers whatever the callback delivers; settle() runs the pending work, so the list is
     * filled before it is returned.
     */
    private static List<QuickNav> entries(QuickStartManager manager, boolean deletable) {
        List<QuickNav> entries = new ArrayList<>();
        manager.getDeletableEntries(deletable, entries::addAll);
        LibraryTestSupport.settle();
        return entries;
    }
}
