/*
 * Checks that NtentLayoutManager enters and leaves overview once each, even when each request is
 * made twice. A CompositorViewHolder is wired by hand to the manager and to the activity's tab
 * model selector and content manager. One tab is opened, and an overview observer and an
 * EventCatcher record the callbacks and bus events.
 */
package com.fennenex.browser.tab.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fennenex.browser.bus.event.UpdateTabLayoutEvent;
import com.fennenex.browser.tab.testutil.TabTestSupport;

import org.chromium.chrome.browser.compositor.CompositorViewHolder;
import org.chromium.chrome.browser.compositor.layouts.OverviewModeBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NtentLayoutManagerTest {

    @Test
    public void overviewShowsAndHidesOnceEach() {
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        CompositorViewHolder holder = new CompositorViewHolder(activity, null);
        activity.setContentView(holder);
        NtentLayoutManager layoutManager = new NtentLayoutManager(holder, false);
        holder.setLayoutManager(layoutManager);
        // Native initialization hands over the selector and content manager so the layout manager
        // has tabs to work with; the tab is opened after it.
        holder.onFinishNativeInitialization(activity.getTabModelSelector(), activity,
                activity.getTabContentManager(), (ViewGroup) activity.findViewById(android.R.id.content), null, null);
        TabTestSupport.openTab(activity, "about:blank", false);
        final List<String> heard = new ArrayList<>();
        layoutManager.addOverviewModeObserver(new OverviewModeBehavior.OverviewModeObserver() {
            public void onOverviewModeStartedShowing(boolean showToolbar) { heard.add("startShow"); }
            public void onOverviewModeFinishedShowing() { heard.add("shown"); }
            public void onOverviewModeStartedHiding(boolean showToolbar, boolean delay) { heard.add("startHide"); }
            public void onOverviewModeFinishedHiding() { heard.add("hidden"); }
        });
        // Built before the overview calls so both layout events reach it; only its
        // UpdateTabLayoutEvent entries are checked below.
        TabTestSupport.EventCatcher catcher = new TabTestSupport.EventCatcher();
        TabTestSupport.idle();

        layoutManager.showOverview(true);
        // A second request while already showing must add neither observer callbacks nor a bus
        // event.
        layoutManager.showOverview(true);
        TabTestSupport.idle();
        assertTrue(layoutManager.overviewVisible());
        layoutManager.hideOverview(true);
        layoutManager.hideOverview(true);
        TabTestSupport.idle();
        assertFalse(layoutManager.overviewVisible());

        List<UpdateTabLayoutEvent> events = catcher.of(UpdateTabLayoutEvent.class);
        // One event per real change: true on entering overview, false on leaving it.
        assertEquals(2, events.size());
        assertTrue(events.get(0).isOverviewMode());
        assertFalse(events.get(1).isOverviewMode());
        assertEquals(List.of("startShow", "shown", "startHide", "hidden"), heard);
    }
}
