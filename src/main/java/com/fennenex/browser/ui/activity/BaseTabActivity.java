/*
 * Base of the browser screen: owns the window, the tab model selector with its normal and
 * incognito tab creators, the tab content manager and the compositor view holder. Every tab it
 * creates is an NtentTab that knows its selector, gets the browser's delegates, the selector's
 * fullscreen manager and (on the browser screen) an NtentTabObserver. Tab selection, creation and
 * closing are posted on OttoBus as TabSelectedEvent, TabCreatedEvent and TabDestroyedEvent.
 */
package com.fennenex.browser.ui.activity;

import android.os.SystemClock;
import android.view.WindowManager;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.TabCreatedEvent;
import com.fennenex.browser.bus.event.TabDestroyedEvent;
import com.fennenex.browser.bus.event.TabSelectedEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.NtentTabDelegateFactory;
import com.fennenex.browser.tab.NtentTabModelSelector;

import org.chromium.chrome.browser.compositor.CompositorViewHolder;
import org.chromium.chrome.browser.compositor.layouts.content.TabContentManager;
import org.chromium.chrome.browser.init.AsyncInitializationActivity;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelObserver;
import org.chromium.chrome.browser.tabmodel.TabCreatorManager;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.ui.base.WindowAndroid;

public abstract class BaseTabActivity extends AsyncInitializationActivity implements TabCreatorManager {
    /** Elapsed-realtime of the last user interaction with any browser screen. */
    private static long lastUserInteraction;

    private WindowAndroid windowAndroid;
    private NtentTabModelSelector tabModelSelector;
    private TabContentManager tabContentManager;
    private CompositorViewHolder compositorViewHolder;
    private NtentTabObserver tabObserver;
    private final TabCreator regularTabCreator = new NtentTabCreator(false);
    private final TabCreator incognitoTabCreator = new NtentTabCreator(true);

    public static long getLastUserInteraction() {
        return lastUserInteraction;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        lastUserInteraction = SystemClock.elapsedRealtime();
    }

    /** As every other screen (BaseActivity), the browser screen's start and stop count toward the analytics sessions. */
    @Override
    protected void onStart() {
        DbManager.getAnalyticsManager().onActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DbManager.getAnalyticsManager().onActivityStop(this);
    }

    @Override
    public void preInflationStartup() {
        super.preInflationStartup();
        windowAndroid = new WindowAndroid(this);
        tabModelSelector = new NtentTabModelSelector(this, this);
        EmptyTabModelObserver busObserver = new EmptyTabModelObserver() {
            @Override
            public void didAddTab(Tab tab, TabModel.TabLaunchType type) {
                OttoBus.getInstance().post(new TabCreatedEvent());
            }

            @Override
            public void didCloseTab(int tabId, boolean incognito) {
                OttoBus.getInstance().post(new TabDestroyedEvent(tabModelSelector.getTotalTabCount()));
            }
        };
        for (TabModel model : tabModelSelector.getModels()) {
            model.addObserver(busObserver);
        }
    }

    /**
     * Tells the screen's views that a tab was selected; the browser screen's tab-model observer calls it.
     */
    protected void onSelectTab(Tab tab) {
        OttoBus.getInstance().post(new TabSelectedEvent(tab));
    }

    @Override
    public void initializeCompositor() {
        super.initializeCompositor();
        tabContentManager = new TabContentManager(this);
    }

    protected void enableHardwareAcceleration() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public TabModelSelector getTabModelSelector() {
        return tabModelSelector;
    }

    public WindowAndroid getWindowAndroid() {
        return windowAndroid;
    }

    public TabContentManager getTabContentManager() {
        return tabContentManager;
    }

    public CompositorViewHolder getCompositorViewHolder() {
        return compositorViewHolder;
    }

    public void setCompositorViewHolder(CompositorViewHolder compositorViewHolder) {
        this.compositorViewHolder = compositorViewHolder;
    }

    @Override
    public TabCreator getTabCreator(boolean incognito) {
        return incognito ? incognitoTabCreator : regularTabCreator;
    }

    /**
     * Creates tabs in one model. A tab is selected unless it opens in the background; its URL is
     * loaded once it is in the model, so its observers see it as a tab of the selector.
     */
    private class NtentTabCreator extends TabCreator {
        private final boolean incognito;

        NtentTabCreator(boolean incognito) {
            this.incognito = incognito;
        }

        @Override
        public Tab createNewTab(LoadUrlParams loadUrlParams, TabModel.TabLaunchType type, Tab parent) {
            NtentTab tab = new NtentTab(Tab.INVALID_TAB_ID,
                    parent == null ? Tab.INVALID_TAB_ID : parent.getId(), incognito,
                    BaseTabActivity.this, windowAndroid, type);
            tab.setTabModelSelector(tabModelSelector);
            if (BaseTabActivity.this instanceof BrowserActivity) {
                if (tabObserver == null) tabObserver = new NtentTabObserver((BrowserActivity) BaseTabActivity.this);
                tab.addObserver(tabObserver);
            }
            tab.initialize(null, tabContentManager, new NtentTabDelegateFactory(), true, false);
            tab.setFullscreenManager(tabModelSelector.getFullscreenManager());
            TabModel model = tabModelSelector.getModel(incognito);
            model.addTab(tab, TabModel.INVALID_TAB_INDEX, type);
            if (type != TabModel.TabLaunchType.FROM_LONGPRESS_BACKGROUND) {
                tabModelSelector.selectModel(incognito);
                model.setIndex(model.indexOf(tab), TabModel.TabSelectionType.FROM_NEW);
            }
            tab.loadUrl(loadUrlParams);
            return tab;
        }
    }
}
