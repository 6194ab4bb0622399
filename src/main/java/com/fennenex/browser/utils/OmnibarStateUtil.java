/*
 * Keeps the omnibar, bottom bar and top bar in step with the tab switcher and the current tab.
 * Overview-mode callbacks drive the bars through the switcher's show and hide phases. A tab
 * observer attached to each new tab refreshes the bars when the current tab changes content, is
 * shown or fails to load. The inOverview flag is set once the switcher has fully shown and cleared
 * once it has fully hidden, and it stops those tab events from undoing the switcher layout. The
 * tab id from the bus selection event is only read when hiding starts, so that event must arrive
 * before onOverviewModeStartedHiding to take effect.
 */
package com.fennenex.browser.utils;

import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.NtentLayoutTabSelectingEvent;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.ui.view.BottomBarView;
import com.fennenex.browser.ui.view.OmnibarView;
import com.fennenex.browser.ui.view.TopBarView;

import org.chromium.chrome.browser.compositor.layouts.OverviewModeBehavior;
import org.chromium.chrome.browser.tab.EmptyTabObserver;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelSelectorObserver;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.tabmodel.TabModelSelectorObserver;
import org.chromium.chrome.browser.tabmodel.TabModelUtils;

public class OmnibarStateUtil implements EventReceiver, OverviewModeBehavior.OverviewModeObserver, TabModelSelectorObserver {

    /**
     * A home page hides every bar, while any other tab shows the omnibar and bottom bar and
     * refreshes the tab count. The top bar is hidden in both branches, so it only appears while
     * the switcher is up. The omnibar background is recoloured only when tabSwitched is true,
     * which only onOverviewModeFinishedHiding passes.
     */
    final void refreshTabState(Tab tab, boolean tabSwitched) {
        if (NativePageUtils.isHomePage(tab)) {
            omnibarView.hide();
            // bottomBar and topBar may be null and are checked on every use, but omnibarView is
            // used without a check.
            if (bottomBar != null) {
                bottomBar.onOverviewStateChanged(false, false);
                bottomBar.hide();
            }
            if (topBar != null) {
                topBar.hide(true);
            }
        } else {
            if (tabSwitched) {
                omnibarView.updateOmnibarBackground(currentTabModelIsIncognito);
            }
            updateTabCount();
            omnibarView.show();
            if (bottomBar != null) {
                bottomBar.onOverviewStateChanged(false, false);
                bottomBar.show();
            }
            if (topBar != null) {
                topBar.hide(true);
            }
        }
    }

    private final String TAG = "OmnibarStateUtil";

    private final TabModelSelector selector;
    protected boolean inOverview = false;
    /**
     * Holds the id of the tab chosen in the switcher. The bus event writes it and the start of
     * hiding reads it, and it keeps its last value until the next event arrives.
     */
    private int overviewStartingHideTabSelectedId;

    protected final OmnibarView omnibarView;
    protected final BottomBarView bottomBar;
    protected final TopBarView topBar;

    public OmnibarStateUtil(final OmnibarView omnibarView,
                            final BottomBarView bottomBar,
                            final TopBarView topBar,
                            final TabModelSelector selector) {
        this.omnibarView = omnibarView;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.selector = selector;
        // Field initializers run before this constructor body, so tabObserver is already assigned
        // when this observer first attaches it to a new tab.
        selector.addObserver(new EmptyTabModelSelectorObserver() {

            @Override
            public void onNewTabCreated(Tab tab) {
                tab.addObserver(tabObserver);
            }

            @Override
            public void onTabModelSelected(TabModel newModel, TabModel oldModel) {
                // The incognito state is cached so later background updates need not query the
                // selector. It stays false until some model is selected.
                if (newModel.isIncognito())
                    currentTabModelIsIncognito = true;
                else currentTabModelIsIncognito = false;
            }
        });
    }

    /**
     * Returns null when the selector has no models, so callers such as isCurrentTab must cope with
     * a null tab.
     */
    private Tab getCurrentTab() {
        return (selector != null && selector.getModels().size() > 0) ? TabModelUtils.getCurrentTab(selector.getCurrentModel()) : null;
    }

    /**
     * Counts the comprehensive model of the current model, or returns 0 when there is no selector
     * or no current model.
     */
    private int getCurrentModelTabCount() {
        return (selector != null && selector.getCurrentModel() != null) ? selector.getCurrentModel().getComprehensiveModel().getCount() : 0;
    }

    @Override
    public void onRegisteredToBus(int finishedRequestId) {
    }

    @ReceivesEvent(NtentLayoutTabSelectingEvent.class)
    @SuppressWarnings("unused")
    public void onTabSelected(NtentLayoutTabSelectingEvent event) {
        overviewStartingHideTabSelectedId = event.getTabId();
    }

    @Override
    public void onOverviewModeStartedShowing(boolean showToolbar) {
        omnibarView.hide();
        // The background is recoloured as the switcher starts to appear, using the cached
        // incognito flag.
        omnibarView.updateOmnibarBackground(currentTabModelIsIncognito);
        if (bottomBar != null) {
            bottomBar.onOverviewStateChanged(true, false);
            bottomBar.show();
        }
        if (topBar != null) topBar.show(false);
    }

    @Override
    public void onOverviewModeFinishedShowing() {
        // Set only once showing has finished, so onShown events during the show animation still
        // refresh the bars.
        inOverview = true;
        omnibarView.hide();
        if (bottomBar != null) bottomBar.show();
        if (topBar != null) topBar.show(true);
    }

    @Override
    public void onOverviewModeStartedHiding(boolean showToolbar, boolean delayAnimation) {
        // prefer the tab the user selected in the overview, falling back to the current tab
        final Tab tab = TabModelUtils.getTabById(selector.getCurrentModel(), overviewStartingHideTabSelectedId);
        // tabSwitched is false here, so the background update waits for
        // onOverviewModeFinishedHiding. When the stored id matches no tab in the current model,
        // the current tab is used instead.
        refreshTabState(tab != null ? tab : getCurrentTab(), false);
    }

    @Override
    public void onOverviewModeFinishedHiding() {
        inOverview = false;
        // Passing true recolours the omnibar background from the incognito flag cached while the
        // switcher was open.
        refreshTabState(getCurrentTab(), true);
    }

    /**
     * Pushes one count to both the top bar and the omnibar, skipping either one when it is null.
     */
    final void updateTabCount() {
        int tabCount = getCurrentModelTabCount();

        if (topBar != null) {
            topBar.setNoOfTabs(tabCount);
        }
        if (omnibarView != null) {
            omnibarView.setNoOfTabs(tabCount);
        }
    }

    @Override
    public void onNewTabCreated(Tab tab) {
        updateTabCount();
        tab.addObserver(tabObserver);
    }

    @Override
    public void onTabModelSelected(TabModel newModel, TabModel oldModel) {
        updateTabCount();
    }

    @Override
    public void onTabStateInitialized() {
    }

    @Override
    public void onChange() {
    }

    /**
     * A single observer is shared by every tab it is added to, and it detaches itself from each
     * tab when that tab is destroyed.
     */
    final EmptyTabObserver tabObserver = new EmptyTabObserver() {
        @Override
        public void onDestroyed(Tab tab) {
            updateTabCount();
            tab.removeObserver(tabObserver);
        }

        @Override
        public void onContentChanged(Tab tab) {
            if (isCurrentTab(tab)) refreshTabState(tab, false);
        }

        @Override
        public void onShown(Tab tab) {
            // Skipped while inOverview, so a tab shown behind the switcher does not bring back the
            // omnibar that the switcher hid.
            if (isCurrentTab(tab) && !inOverview) {
                refreshTabState(tab, false);
            }
        }

        @Override
        public void onPageLoadFailed(Tab tab, int errorCode) {
            if (isCurrentTab(tab)) refreshTabState(tab, false);
        }
    };

    boolean currentTabModelIsIncognito;

    final boolean isCurrentTab(Tab tab) {
        // Compares with equals and returns false when there is no current tab, so events from
        // background tabs are ignored.
        return getCurrentTab() != null && getCurrentTab().equals(tab);
    }

}
