/*
 * Drives NtentTabModelSelector through a test activity. It covers opening and selecting tabs,
 * recording a link tab's parent, switching to incognito, the per-model caps in the long-press
 * delegate, closing single tabs and whole models, and saving then restoring normal tabs with their
 * selection. An EventCatcher records tab events, and the main looper is idled after changes whose
 * effects arrive later. Counts carry from step to step, so reordering the steps changes the
 * expected numbers.
 */
package com.fennenex.browser.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.event.TabCreatedEvent;
import com.fennenex.browser.bus.event.TabDestroyedEvent;
import com.fennenex.browser.bus.event.TabSelectedEvent;
import com.fennenex.browser.tab.delegates.NtentTabContextMenuItemDelegate;
import com.fennenex.browser.tab.testutil.TabTestSupport;

import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.content_public.browser.LoadUrlParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NtentTabModelSelectorTest {

    @Test
    public void createSelectCloseAndCloseAllInBothModelsWithinLimits() {
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        NtentTabModelSelector selector = (NtentTabModelSelector) activity.getTabModelSelector();
        TabTestSupport.EventCatcher catcher = new TabTestSupport.EventCatcher();
        TabTestSupport.idle();

        NtentTab first = TabTestSupport.openTab(activity, "about:blank", false);
        NtentTab second = TabTestSupport.openTab(activity, "about:blank", false);
        // The newly opened tab becomes current, and it reports this selector as its own.
        assertSame(second, selector.getCurrentTab());
        assertSame(selector, second.getTabModelSelector());
        // Selecting index 0 as a user choice makes first current again and posts a
        // TabSelectedEvent.
        selector.getCurrentModel().setIndex(0, TabModel.TabSelectionType.FROM_USER);
        TabTestSupport.idle();
        assertSame(first, selector.getCurrentTab());
        // The latest selection event is for first.
        assertSame(first, catcher.of(TabSelectedEvent.class).get(catcher.of(TabSelectedEvent.class).size() - 1).getTab());
        assertEquals(2, catcher.of(TabCreatedEvent.class).size());
        // A tab opened from a link records its creation with the parent's selector.
        activity.getTabCreator(false).createNewTab(new LoadUrlParams("about:blank"), TabModel.TabLaunchType.FROM_LINK, first);
        // That is three normal tabs, and the new link tab is current with first as its parent.
        assertEquals(3, selector.getModel(false).getCount());
        assertEquals(first.getId(), selector.getCurrentTab().getParentId());

        NtentTab incognito = TabTestSupport.openTab(activity, "about:blank", true);
        // Opening an incognito tab switches the selector to the incognito model.
        assertTrue(selector.isIncognitoSelected());
        assertSame(incognito, selector.getCurrentTab());
        // The total is 3 normal tabs plus 1 incognito tab.
        assertEquals(4, selector.getTotalTabCount());

        // The long-press delegate caps a model at 40 normal or 10 incognito tabs.
        while (selector.getModel(false).getCount() < 40) TabTestSupport.openTab(activity, "about:blank", false);
        // A 41st tab requested through the delegate is refused and a toast is shown.
        new NtentTabContextMenuItemDelegate(first).onOpenInNewTab("about:blank", null);
        assertEquals(40, selector.getModel(false).getCount());
        assertEquals(activity.getString(R.string.ntent_activity_max_tabs_reached), ShadowToast.getTextOfLatestToast());
        while (selector.getModel(true).getCount() < 9) TabTestSupport.openTab(activity, "about:blank", true);
        new NtentTabContextMenuItemDelegate(incognito).onOpenInNewIncognitoTab("about:blank");
        assertEquals(10, selector.getModel(true).getCount());
        // Clears the toast so that the next check sees a new one rather than the earlier message.
        ShadowToast.reset();
        new NtentTabContextMenuItemDelegate(incognito).onOpenInNewIncognitoTab("about:blank");
        assertEquals(10, selector.getModel(true).getCount());
        assertEquals(activity.getString(R.string.ntent_activity_max_tabs_reached), ShadowToast.getTextOfLatestToast());

        // closeTab returns true for the tab it closes.
        assertTrue(selector.closeTab(incognito));
        TabTestSupport.idle();
        assertEquals(9, selector.getModel(true).getCount());
        // The remaining count covers both models: 40 normal + 9 incognito = 49.
        assertEquals(49, catcher.of(TabDestroyedEvent.class).get(0).getTabsRemaining());

        // Closing the incognito model leaves the normal model untouched.
        selector.getModel(true).closeAllTabs();
        assertEquals(0, selector.getModel(true).getCount());
        assertEquals(40, selector.getModel(false).getCount());
        // closeAllTabs on the selector empties both models and leaves no current tab.
        selector.closeAllTabs();
        assertEquals(0, selector.getTotalTabCount());
        assertNull(selector.getCurrentTab());
    }

    @Test
    public void savedNormalTabsAreRestoredWithTheirSelection() {
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        NtentTabModelSelector selector = (NtentTabModelSelector) activity.getTabModelSelector();
        TabTestSupport.openTab(activity, "about:blank#a", false);
        TabTestSupport.openTab(activity, "about:blank#b", false);
        // An incognito tab is included so the restore can show it is not brought back.
        TabTestSupport.openTab(activity, "about:blank#private", true);
        selector.getModel(false).setIndex(0, TabModel.TabSelectionType.FROM_USER);
        selector.saveTabs();

        // A new activity provides a new selector, empty until it loads.
        NtentTabModelSelector restored = (NtentTabModelSelector) TabTestSupport.startActivity().getTabModelSelector();
        // loadTabs(false) returns 2: the two normal tabs come back and the incognito tab does not.
        assertEquals(2, restored.loadTabs(false));
        assertTrue(restored.isTabStateInitialized());
        assertEquals(0, restored.getModel(true).getCount());
        // The order is kept, with "#b" at index 1, and the selection returns to index 0.
        assertEquals("about:blank#b", restored.getModel(false).getTabAt(1).getUrl());
        assertEquals("about:blank#a", restored.getCurrentTab().getUrl());
    }
}
