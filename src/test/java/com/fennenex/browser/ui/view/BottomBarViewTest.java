/*
 * Checks the browser's bottom bar under Robolectric. The first test registers the bar and a
 * GoBackEvent collector on OttoBus, then posts TabSelectedEvent with a tab that can go back. Back
 * must then become clickable and post GoBackEvent, and the star must add and then remove the
 * page's quick-start entry. The second test measures the bar and checks its hide and show
 * translation and its response to GONE.
 */
package com.fennenex.browser.ui.view;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.AbstractEvent;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.GoBackEvent;
import com.fennenex.browser.bus.event.TabSelectedEvent;
import com.fennenex.browser.db.DbManager;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelImpl;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.tabmodel.TabModelSelectorBase;
import org.chromium.content_public.browser.LoadUrlParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomBarViewTest {
    /**
     * The one URL the fake tab reports, and the key looked up in the quick-start table after each
     * star tap.
     */
    static final String URL = "http://127.0.0.1/page.html";

    /**
     * Collects every GoBackEvent posted on the bus; it registers itself on construction, so it
     * must be created before the back click.
     */
    public static class Events implements EventReceiver {
        final List<AbstractEvent> events = new ArrayList<>();

        Events() {
            OttoBus.getInstance().register(this);
        }

        @ReceivesEvent(GoBackEvent.class)
        public void onBack(GoBackEvent event) {
            events.add(event);
        }

        @Override
        public void onRegisteredToBus(int handlersCount) {
        }
    }

    /** A web page that can go back but not forward. */
    static class PageTab extends Tab {
        /**
         * A minimal tab selector built with a normal and an incognito TabModelImpl in its instance
         * initializer; openNewTab returns null, so nothing is opened through it.
         */
        private final TabModelSelector selector = new TabModelSelectorBase() {
            {
                initialize(false, new TabModelImpl(false), new TabModelImpl(true));
            }

            @Override
            public Tab openNewTab(LoadUrlParams params, TabModel.TabLaunchType type, Tab parent, boolean incognito) {
                return null;
            }
        };

        PageTab(Context context) {
            // Invalid ids, a FROM_LINK launch type and nulls; only the overridden getters below
            // give the tab its page data.
            super(Tab.INVALID_TAB_ID, Tab.INVALID_TAB_ID, false, context, null, TabModel.TabLaunchType.FROM_LINK, 0, null);
        }

        @Override
        public String getUrl() {
            return URL;
        }

        @Override
        public String getTitle() {
            return "Page";
        }

        /**
         * Back is forced on, while forward keeps Tab's own behaviour; the test relies on that to
         * expect forward not clickable.
         */
        @Override
        public boolean canGoBack() {
            return true;
        }

        @Override
        public TabModelSelector getTabModelSelector() {
            return selector;
        }
    }

    @Test
    public void selectedTabEnablesButtonsAndStarTogglesFavorite() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ntent_view_bottom_bar);
        BottomBarView bottomBar = (BottomBarView) activity.findViewById(R.id.bottomBar);
        // The bar is registered on the bus by hand, because it only reacts to TabSelectedEvent
        // once registered; settle runs pending work before the first check.
        OttoBus.getInstance().register(bottomBar);
        Events events = new Events();
        settle();
        View back = activity.findViewById(R.id.bottomBarBack);
        // With no tab selected yet, back must not be clickable.
        assertFalse(back.isClickable());

        OttoBus.getInstance().post(new TabSelectedEvent(new PageTab(activity)));
        settle();
        assertTrue(back.isClickable());
        assertFalse(activity.findViewById(R.id.bottomBarForward).isClickable());
        // A back tap must post exactly one GoBackEvent for the collector.
        back.performClick();
        settle();
        assertEquals(1, events.events.size());

        // The first star tap must add a quick-start entry for URL, and the second must remove it.
        activity.findViewById(R.id.bottomBarStar).performClick();
        settle();
        assertTrue(DbManager.getQuickStartManager().isEntryFromUrlExists(URL, true));
        activity.findViewById(R.id.bottomBarStar).performClick();
        settle();
        assertFalse(DbManager.getQuickStartManager().isEntryFromUrlExists(URL, true));
    }

    @Test
    public void hideAndShowInTopBarForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ntent_view_bottom_bar);
        BottomBarView bottomBar = (BottomBarView) activity.findViewById(R.id.bottomBar);
        // The width is exactly 1080 and the height at most 1920, so getMeasuredHeight has a value
        // for hide to use.
        bottomBar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));

        // hide(true) must move the bar down by its full measured height; show(true) must bring it
        // back to 0, and both are compared with zero tolerance.
        bottomBar.hide(true);
        assertEquals(bottomBar.getMeasuredHeight(), bottomBar.getTranslationY(), 0f);
        bottomBar.show(true);
        assertEquals(0f, bottomBar.getTranslationY(), 0f);
        // GONE passed to onVisibilityChanged must show up as the bar's own visibility.
        bottomBar.onVisibilityChanged(View.GONE);
        assertEquals(View.GONE, bottomBar.getVisibility());
    }
}
