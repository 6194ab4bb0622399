/*
 * Checks the home pages backed by the quick-start database: the favorites grid of
 * MostVisitedNativePage and the content set-up of RecentTabsNativePage. The favorites test stores
 * one entry before the activity starts. It then checks the tile width, that a foreign drag is
 * declined, that a click opens the entry and that the trailing tile launches the add-page screen.
 * It also checks that removing the entry drops its tile and that a hidden tile gives up its
 * column. tileFor finds a tile by URL, and drag sends a built drag event to a tile.
 */
package com.fennenex.browser.tab.nativepage.home;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.nativepage.NativeTabState;
import com.fennenex.browser.tab.testutil.TabTestSupport;
import com.fennenex.browser.testutil.LibraryTestSupport.UrlCatcher;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.ApplicationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class QuickStartNativePageTest {
    /**
     * Entry URL saved in the database and then looked up among the grid's tiles.
     */
    static final String URL = "http://127.0.0.1/news.html";

    /**
     * Scans the grid's children as HomePageIcons, skipping those with no QuickNav such as the add
     * tile; null when no tile has the URL.
     */
    private static HomePageIcon tileFor(ViewGroup grid, String url) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            QuickNav nav = ((HomePageIcon) grid.getChildAt(i)).getQuickNav();
            if (nav != null && url.equals(nav.getEntryUrl())) {
                return (HomePageIcon) grid.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void favoritesGridShowsStoredTilesOpensThemAndDropsRemovedOnes() {
        // Saved before the activity starts, so the page reads it when it builds the grid.
        DbManager.getQuickStartManager().saveEntry(URL, "News");
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        NtentTab tab = TabTestSupport.openTab(activity, "about:blank", false);
        MostVisitedNativePage page = new MostVisitedNativePage(activity, tab, null, NativeTabState.QUICK_START);
        UrlCatcher urls = new UrlCatcher();
        settle();

        ViewGroup grid = (ViewGroup) page.getView().findViewById(R.id.quickStartContainer);
        assertNotNull(page.getView().findViewById(R.id.mostVisitedHolder));
        HomePageIcon tile = tileFor(grid, URL);
        assertNotNull(tile);
        // four columns share the grid's width from the first measure on
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // 400 pixels over four columns gives 400 / 4 = 100 per tile.
        assertEquals(100, tile.getMeasuredWidth());

        // a most-visited icon, say, dragged over the grid is declined and leaves the order alone
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        // Display order before the drag; a declined drag must leave it unchanged.
        int order = tile.getQuickNav().getDisplayOrder();
        View elsewhere = new View(activity);
        // Returning false to ACTION_DRAG_STARTED is how a view declines the rest of a drag; an
        // ENDED event follows before the order is read again.
        assertFalse(drag(tile, DragEvent.ACTION_DRAG_STARTED, elsewhere));
        drag(tile, DragEvent.ACTION_DRAG_ENDED, elsewhere);
        assertEquals(order, tile.getQuickNav().getDisplayOrder());

        tile.performClick();
        settle();
        // Compares with the URL that UrlManager builds from the entry's URL.
        assertEquals(UrlManager.getInstance(activity).searchOrLoadUrl(URL), urls.urls.get(urls.urls.size() - 1));

        // the last tile adds a page
        View addTile = grid.getChildAt(grid.getChildCount() - 1);
        assertNull(((HomePageIcon) addTile).getQuickNav());
        addTile.performClick();
        // Only the component of the launched intent is compared with the brand helper's add-page
        // intent.
        assertEquals(ApplicationHelper.getBrandHelper().createQuickStartAddPageIntent().getComponent(),
                shadowOf(activity).getNextStartedActivity().getComponent());

        DbManager.getQuickStartManager().removeEntry(tile.getQuickNav(), true);
        // Lets the grid rebuild after the removal, so the tile for the URL is gone.
        settle();
        assertNull(tileFor(grid, URL));

        // a hidden first tile leaves the others laid out
        grid.getChildAt(0).setVisibility(View.GONE);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        // The hidden child takes no column, so child 1 fills the first column and ends at x = 100.
        assertEquals(100, grid.getChildAt(1).getRight());
    }

    /** The grid hands each drag event to the tile's own handler. */
    private static boolean drag(View tile, int action, View dragged) {
        // A clip description labelled "url" with the plain-text MIME type.
        ClipDescription url = new ClipDescription("url", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN});
        // callDragEventHandler is not public API, so it is called through ReflectionHelpers; the
        // event carries the action, the dragged view as local state and the clip description, and
        // the handler's return value is passed back.
        return ReflectionHelpers.callInstanceMethod(tile, "callDragEventHandler", ClassParameter.from(DragEvent.class,
                DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).setClipDescription(url).build()));
    }

    @Test
    public void recentTabsPageSetsUpItsContentUnderTheHomeSections() {
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        NtentTab tab = TabTestSupport.openTab(activity, "about:blank", false);
        RecentTabsNativePage page = new RecentTabsNativePage(activity, tab, null, NativeTabState.QUICK_START);
        settle();

        // Called after settling; the home sections holder must then be part of the page's view.
        page.setUpContent();
        assertNotNull(page.getView().findViewById(R.id.mostVisitedHolder));
    }
}
