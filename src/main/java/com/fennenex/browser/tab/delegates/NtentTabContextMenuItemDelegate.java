/*
 * Handles the long-press actions that open links or images in new tabs, limiting how many tabs
 * each model may hold before asking the tab model selector to open one. When the limit is reached,
 * a toast is shown instead. Open, copy and save actions are also logged to LocalyticsManager and
 * to the DbManager analytics store. The open and copy-logging paths first require the tab's
 * selector to be an initialized NtentTabModelSelector and do nothing until it is. Image tabs may
 * carry data reduction proxy pass-through headers.
 */
package com.fennenex.browser.tab.delegates;

import android.content.Context;
import android.widget.Toast;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.tab.NtentTabModelSelector;
import com.fennenex.browser.ui.activity.BrowserActivity;
import com.fennenex.browser.utils.ApplicationHelper;

import java.util.Locale;

import org.chromium.chrome.browser.net.spdyproxy.DataReductionProxySettings;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tab.TabContextMenuItemDelegate;
import org.chromium.chrome.browser.tabmodel.TabModel.TabLaunchType;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.common.Referrer;

public class NtentTabContextMenuItemDelegate extends TabContextMenuItemDelegate {
    private Tab mTab;


    /**
     * Creates a TabContextMenuItemDelegate object.
     *
     * @param tab Tab object associated with the menu.
     */
    public NtentTabContextMenuItemDelegate(Tab tab) {
        super(tab);
        mTab = tab;
    }

    @Override
    public void onOpenImageInNewTab(String url, Referrer referrer) {
        // The selector must be an NtentTabModelSelector, or the cast throws. A null selector
        // passes the cast and counts as not ready.
        if (isNativeLibraryReady((NtentTabModelSelector) mTab.getTabModelSelector())) {
            // Counts the tabs in the model matching this tab's incognito state. The limit is 10
            // for incognito and 40 otherwise, so a 40th normal tab already triggers the toast.
            int size = mTab.getTabModelSelector().getModel(isIncognito()).getComprehensiveModel().getCount();
            int maxAllowed = isIncognito() ? BrowserActivity.TAB_LIMIT_INCOGNITO : BrowserActivity.TAB_LIMIT;
            if (size < maxAllowed) {
                // The pass-through and no-cache headers are added only when the proxy is enabled,
                // the URL is not HTTPS and the tab is not incognito.
                boolean spdyEnabledForUrl = isSpdyProxyEnabledForUrl(url);
                String verbatimHeaders =
                        spdyEnabledForUrl ? "Chrome-Proxy: pass-through\nCache-Control: no-cache"
                                : null;
                LoadUrlParams loadUrlParams = new LoadUrlParams(url);
                loadUrlParams.mVerbatimHeaders = verbatimHeaders;
                loadUrlParams.mReferrer = referrer;
                // The new tab opens in the foreground, with this tab as parent and the same
                // incognito mode.
                mTab.getTabModelSelector().openNewTab(loadUrlParams, TabLaunchType.FROM_LONGPRESS_FOREGROUND, mTab,
                        isIncognito());
                LocalyticsManager.getInstance(mTab.getApplicationContext())
                        .websiteActions("Open in New tab");
                AnalyticsModel eventUrl = Analytics.EVENT_WEBSITE_ACTIONS.createEvent("Open in New tab");
                DbManager.getAnalyticsManager().addTestEvent(eventUrl);
            } else {
                Context context = mTab.getApplicationContext();
                Toast.makeText(context, context.getString(R.string.ntent_activity_max_tabs_reached), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isNativeLibraryReady(NtentTabModelSelector mTabModelSelector) {
        return mTabModelSelector != null && mTabModelSelector.isInitialized();
    }

    @Override
    public void onOpenInNewTab(String url, Referrer referrer) {
        if (isNativeLibraryReady((NtentTabModelSelector) mTab.getTabModelSelector())) {
            // Counts the model matching this tab's incognito state, against 10 for incognito and
            // 40 otherwise, since the new tab opens in that same mode.
            int size = mTab.getTabModelSelector().getModel(isIncognito()).getComprehensiveModel().getCount();
            if (size < (isIncognito() ? BrowserActivity.TAB_LIMIT_INCOGNITO : BrowserActivity.TAB_LIMIT)) {
                LoadUrlParams loadUrlParams = new LoadUrlParams(url);
                loadUrlParams.mReferrer = referrer;
                mTab.getTabModelSelector().openNewTab(loadUrlParams,
                        TabLaunchType.FROM_LONGPRESS_FOREGROUND, mTab, isIncognito());
                LocalyticsManager.getInstance(mTab.getApplicationContext()).websiteActions("Open in New tab");
                AnalyticsModel eventUrl = Analytics.EVENT_WEBSITE_ACTIONS.createEvent("Open in New tab");
                DbManager.getAnalyticsManager().addTestEvent(eventUrl);
            } else {
                Context context = mTab.getApplicationContext();
                Toast.makeText(context, context.getString(R.string.ntent_activity_max_tabs_reached), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onOpenInNewIncognitoTab(String url) {
        if (isNativeLibraryReady((NtentTabModelSelector) mTab.getTabModelSelector())) {
            // Incognito tabs are capped at 10, counted in the incognito model.
            int size = mTab.getTabModelSelector().getModel(true).getComprehensiveModel().getCount();
            if (size < 10) {
                mTab.getTabModelSelector().openNewTab(new LoadUrlParams(url),
                        TabLaunchType.FROM_LONGPRESS_FOREGROUND, mTab, true);
                LocalyticsManager.getInstance(mTab.getApplicationContext()).websiteActions("Open in Private tab");
                AnalyticsModel eventUrl = Analytics.EVENT_WEBSITE_ACTIONS.createEvent("Open in public tab");
                DbManager.getAnalyticsManager().addTestEvent(eventUrl);
            } else {
                Context context = mTab.getApplicationContext();
                Toast.makeText(context, context.getString(R.string.ntent_activity_max_tabs_reached), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveToClipboard(String url, int clipboardType) {
        // The copy always happens through the superclass; only the logging depends on the selector
        // being ready.
        super.onSaveToClipboard(url, clipboardType);
        if (isNativeLibraryReady((NtentTabModelSelector) mTab.getTabModelSelector())) {
            // Only clipboard types 0 to 2 are logged. Other values are copied without logging.
            switch (clipboardType) {
                case 0:
                case 1:
                case 2:
                    mTab.isIncognito();
                    LocalyticsManager.getInstance(ApplicationHelper.getBaseApplication().getApplicationContext())
                            .websiteActions("Copy");
                    AnalyticsModel eventUrl = Analytics.EVENT_WEBSITE_ACTIONS.createEvent("Copy");
                    DbManager.getAnalyticsManager().addTestEvent(eventUrl);
            }
        }
    }

    @Override
    public boolean startDownload(String url, boolean isLink) {
        boolean result = super.startDownload(url, isLink);
        // Localytics is told and the DbManager event is stored only when the download starts.
        if (result) {
            LocalyticsManager.getInstance(ApplicationHelper.getBaseApplication().getApplicationContext())
                    .websiteActions("Saved Image");
            AnalyticsModel eventUrl = Analytics.EVENT_WEBSITE_ACTIONS.createEvent("Saved Image");
            DbManager.getAnalyticsManager().addTestEvent(eventUrl);
        }
        return result;
    }

    private boolean isSpdyProxyEnabledForUrl(String url) {
        String lowerCaseUrl = url != null ? url.toLowerCase(Locale.US) : null;
        return DataReductionProxySettings.getInstance().isDataReductionProxyEnabled()
                && lowerCaseUrl != null && !lowerCaseUrl.startsWith("https://")
                && !isIncognito();
    }
}
