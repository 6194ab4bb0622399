/*
 * Inflates the top bar into a bare activity and checks the tab count text and the tabs button.
 * With tabs, a click posts one ShowAllTabsEvent, counted by a receiver that subscribes itself to
 * the shared bus; with none it posts nothing.
 */
package com.fennenex.browser.ui.view;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.event.ShowAllTabsEvent;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopBarViewTest {

    /**
     * Counts ShowAllTabsEvent deliveries; because it registers in the constructor, events posted
     * afterwards are counted.
     */
    public static class Events implements EventReceiver {
        int count;

        Events() {
            OttoBus.getInstance().register(this);
        }

        @ReceivesEvent(ShowAllTabsEvent.class)
        public void onShowAllTabs(ShowAllTabsEvent event) {
            count++;
        }

        @Override
        public void onRegisteredToBus(int handlersCount) {
        }
    }

    @Test
    public void showsTabCountAndHideTabsButtonOpensOverviewOnlyWithTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ntent_view_top_bar);
        TopBarView topBar = (TopBarView) activity.findViewById(R.id.topBar);
        Events events = new Events();
        settle();

        topBar.setNoOfTabs(3);
        assertEquals("3", ((TextView) activity.findViewById(R.id.currentNumberOfTabs)).getText().toString());
        activity.findViewById(R.id.hideTabs).performClick();
        settle();
        // One click with three tabs gives exactly one event.
        assertEquals(1, events.count);

        // with no tabs the count is blank and the button does nothing
        topBar.setNoOfTabs(0);
        assertEquals("", ((TextView) activity.findViewById(R.id.currentNumberOfTabs)).getText().toString());
        activity.findViewById(R.id.hideTabs).performClick();
        settle();
        // Still 1, so the click with zero tabs posted nothing.
        assertEquals(1, events.count);

        // the activity's layout pass shows the top bar only in the overview
        topBar.onVisibilityChanged(View.GONE);
        // Called directly with GONE, the bar is expected to take that visibility itself.
        assertEquals(View.GONE, topBar.getVisibility());
    }
}
