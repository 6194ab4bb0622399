/*
 * Checks that reordering favorites in the homepage grid adapter saves the new order through the
 * quick-start manager. Favorites are saved, settle runs the queued database work, and the adapter
 * is built from the stored list. A drag is replayed with onItemMove and then onItemRelease, and
 * the order is read back from the database.
 */
package com.fennenex.browser.favorites;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.db.testutil.DbTestSupport;
import com.fennenex.browser.quickstartentry.QuickNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FavoritesHomepageRVAdapterTest {

    /**
     * getDeletableEntries answers through a callback, so settle has to run before the reference
     * holds the list.
     */
    private static ArrayList<QuickNav> storedFavorites() {
        final AtomicReference<ArrayList<QuickNav>> entries = new AtomicReference<>();
        DbManager.getQuickStartManager().getDeletableEntries(true, entries::set);
        settle();
        return entries.get();
    }

    /** A drag in the grid moves a favorite a whole row, past the ones between. */
    @Test
    public void draggingAFavoriteARowDownSavesItAfterTheOthers() {
        // A fresh database means only the five favorites saved below are stored.
        DbTestSupport.restart();
        for (String name : new String[]{"A", "B", "C", "D", "E"}) {
            DbManager.getQuickStartManager().saveEntry("http://127.0.0.1/" + name, name);
        }
        settle();
        FavoritesHomepageRVAdapter adapter = new FavoritesHomepageRVAdapter(RuntimeEnvironment.getApplication(),
                storedFavorites(), null, null, null, null);

        // Moving position 0 to 4 carries A past B, C, D and E, and each of those shifts up one
        // place: A B C D E becomes B C D E A.
        adapter.onItemMove(0, 4);
        // The order is written on release, and settle then runs that queued save before the list
        // is read again.
        adapter.onItemRelease();
        settle();

        List<String> names = new ArrayList<>();
        for (QuickNav nav : storedFavorites()) {
            names.add(nav.getEntryTitle());
        }
        assertEquals(Arrays.asList("B", "C", "D", "E", "A"), names);
    }
}
