/*
 * Tests the favorites screen, where entries saved through the quick-start manager are listed in a
 * RecyclerView. Each test restarts the database, saves its entries, then starts the activity.
 * Moves and swipes are driven through an ItemTouchHelperCallback built on the activity's adapter,
 * not through touches: swiping toward START deletes a row, and swiping toward END opens a rename
 * dialog. storedTitles reads the stored order back through an asynchronous callback and settles
 * before it returns. After a move, the tests pause the screen before reading titles back.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static com.fennenex.browser.testutil.LibraryTestSupport.start;
import static com.fennenex.browser.testutil.LibraryTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favorites.itemtouchhelper.ItemTouchHelperCallback;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.testutil.LibraryTestSupport.UrlCatcher;
import com.fennenex.browser.utils.ApplicationHelper;

import com.fennenex.browser.db.testutil.DbTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    @Before
    public void freshDatabase() {
        DbTestSupport.restart();
    }

    private ActivityController<FavoritesActivity> controller;
    private FavoritesActivity activity;
    private RecyclerView list;
    private ItemTouchHelperCallback callback;

    private void open(String... titles) {
        for (String title : titles) {
            DbManager.getQuickStartManager().saveEntry("http://127.0.0.1/" + title.toLowerCase(), title);
        }
        controller = start(ApplicationHelper.getBrandHelper().createFavoritesIntent());
        activity = controller.get();
        list = activity.favoritesActivityRecyclerView;
        // the helper the activity attached is built around the same callback type and adapter
        callback = new ItemTouchHelperCallback(activity.favoritesActivityRVAdapter);
    }

    private RecyclerView.ViewHolder row(int position) {
        // The list is laid out at a fixed 1080 by 4000 size, so rows are bound and
        // findViewHolderForAdapterPosition returns a holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> storedTitles() {
        final List<String> titles = new ArrayList<>();
        DbManager.getQuickStartManager().getDeletableEntries(true, entries -> {
            for (QuickNav entry : entries) {
                titles.add(entry.getEntryTitle());
            }
        });
        // settle lets the query callback fill the list before it is returned.
        settle();
        return titles;
    }

    @Test
    public void reordersDeletesRenamesAndOpens() {
        open("Alpha", "Beta", "Gamma");
        assertEquals(3, list.getAdapter().getItemCount());

        // Swapping rows 0 and 1 turns Alpha, Beta, Gamma into Beta, Alpha, Gamma.
        callback.onMove(list, row(0), row(1));
        controller.pause();
        settle();
        assertEquals(Arrays.asList("Beta", "Alpha", "Gamma"), storedTitles());
        controller.resume();

        // A START swipe on row 2 deletes Gamma.
        callback.onSwiped(row(2), ItemTouchHelper.START);
        settle();
        assertEquals(Arrays.asList("Beta", "Alpha"), storedTitles());

        // An END swipe on row 1 (Alpha) opens the rename dialog, and the new title replaces Alpha
        // in place.
        callback.onSwiped(row(1), ItemTouchHelper.END);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.favoritesDialogTitle)).setText("First");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("Beta", "First"), storedTitles());

        // The catcher is made before the click so it records the URL the row opens.
        UrlCatcher catcher = new UrlCatcher();
        row(0).itemView.performClick();
        settle();
        assertEquals(Arrays.asList("http://127.0.0.1/beta"), catcher.urls);
        // Opening a favorite also finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reorderWhileFilteredKeepsTheHiddenEntries() {
        open("Alpha", "Beta", "Gamma", "Bravo");
        // The filter "b" leaves Beta and Bravo, so two rows.
        activity.searchView.setQuery("b", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Swapping the two visible rows makes them trade their places in the full list: Alpha,
        // Beta, Gamma, Bravo becomes Alpha, Bravo, Gamma, Beta, and the hidden Alpha and Gamma
        // keep their slots.
        callback.onMove(list, row(0), row(1));
        activity.searchView.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        controller.pause();
        settle();
        assertEquals(Arrays.asList("Alpha", "Bravo", "Gamma", "Beta"), storedTitles());
    }
}
