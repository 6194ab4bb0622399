/*
 * Keeps the browser activity's omnibar, bottom bar, speech dialog and web content padding in step
 * with tab events, and records page-load timings for analytics. The callbacks share the activity's
 * mapWebsiteLoaded map: onLoadUrl resets it and stamps "websiteRequested", onPageLoadStarted
 * stamps "websiteLoadStared", and onPageLoadFinished stamps "websiteLoadFinished" and reports the
 * intervals between them. Most UI updates apply only when the event's tab is the activity's
 * current tab, so background tabs cannot overwrite what the omnibar shows.
 */
package com.fennenex.browser.ui.activity;

import android.Manifest;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.FrameLayout;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.NavigationEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.permissions.PermissionManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.speech.DialogSpeech;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.ui.view.NtentWebContentContainer;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.browser.tab.EmptyTabObserver;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.content_public.browser.LoadUrlParams;

class NtentTabObserver extends EmptyTabObserver {

    /**
     * Activity whose views, timing map and tab selector the callbacks read and update; set once in
     * the constructor.
     */
    final BrowserActivity browserActivity;

    NtentTabObserver(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onUrlUpdated(Tab tab) {
        super.onUrlUpdated(tab);

        // no updates from non selected tabs
        if (browserActivity.isCurrentTab(tab)) {
            browserActivity.omnibarView.updateUrl(tab.getUrl());
            // The bottom bar can be null, so the favorites icon is updated only when it exists.
            if (browserActivity.bottomBar != null) {
                browserActivity.bottomBar.updateFavoritesIcon(tab.getUrl());
            }
        }
    }

    @Override
    public void onContentChanged(Tab tab) {
        super.onContentChanged(tab);

        if (browserActivity.isCurrentTab(tab)) {
            // A new-tab page shows an empty omnibar instead of its internal URL, and a
            // NavigationEvent for the tab is posted on the bus.
            if (NativePageUtils.isNewTab(tab)){
                browserActivity.omnibarView.updateUrl("");
                OttoBus.getInstance().post(new NavigationEvent(tab));
            }
        }

        // The speech dialog is closed here only when it reports isHome(); onLoadUrl closes it in
        // the opposite case, so each dialog state is dismissed by a different event.
        DialogSpeech dialogSpeech = ((DialogSpeech)browserActivity.getSupportFragmentManager().findFragmentByTag("DialogSpeech"));
        if (dialogSpeech != null && dialogSpeech.isHome() ){
            dialogSpeech.dismiss();
        }
    }

    @Override
    public void onLoadUrl(Tab tab, LoadUrlParams params, int loadType) {
        DialogSpeech dialogSpeech = ((DialogSpeech)browserActivity.getSupportFragmentManager().findFragmentByTag("DialogSpeech"));
        if (dialogSpeech != null && !dialogSpeech.isHome() ){
            dialogSpeech.dismiss();
        }

        // When an earlier request was recorded, all its stamps are cleared. Otherwise the previous
        // page's start and finish times would pair with the new request time.
        if (browserActivity.mapWebsiteLoaded.get("websiteRequested") != null){
            browserActivity.mapWebsiteLoaded.clear();
        }

        browserActivity.mapWebsiteLoaded.put("websiteRequested", System.currentTimeMillis());
        // The location prompt is considered only for URLs the activity treats as an endpoint while
        // location permission is missing, and only after the permission manager's timer has reset.
        // It is then shown if the denied setting is set, or if Android reports that a permission
        // rationale should be shown.
        if (browserActivity.isUrlEndPoint(params.getUrl()) && !PermissionManager.getInstance().hasLocationPermissions(browserActivity)){
            if (PermissionManager.getInstance().hasLocationTimerReset()){
                if (SettingsManager.getInstance().readBoolean(SettingDefinition.LOCATION_PERMISSION_DENIED)){
                    browserActivity.locationPrompt();
                }else if (ActivityCompat.shouldShowRequestPermissionRationale(browserActivity, Manifest.permission.ACCESS_FINE_LOCATION)){
                    browserActivity.locationPrompt();
                }
            }
        }
    }

    @Override
    public void onHidden(Tab tab) {
        super.onHidden(tab);
    }

    @Override
    public void onShown(Tab tab) {
        super.onShown(tab);
        browserActivity.layoutManager.setEnableAnimations(true);
        ((NtentWebContentContainer)browserActivity.webContentContainer).setTabModelSelector(browserActivity.getTabModelSelector());

        DbManager.getAnalyticsManager().setTab(tab);
        DbManager.getAnalyticsManager().onTabShown();

        if (browserActivity.isCurrentTab(tab)) {
            browserActivity.omnibarView.onTabChanged(tab);
        }

        // Bottom padding added for embedded video pages in onPageLoadStarted is removed when a tab
        // is shown. The null check covers a layout without this view.
        FrameLayout webContentContainer = (FrameLayout) browserActivity.findViewById(R.id.webContentContainer);
        if (webContentContainer != null && webContentContainer.getPaddingBottom() != 0) {
            webContentContainer.setPadding(webContentContainer.getPaddingLeft(), webContentContainer.getPaddingTop(), webContentContainer.getPaddingRight(), 0);
        }
    }

    @Override
    public void onPageLoadStarted(Tab tab, String url) {
        super.onPageLoadStarted(tab, url);

        FrameLayout webContentContainer = (FrameLayout) browserActivity.findViewById(R.id.webContentContainer);

        // A string without a scheme parses with a null host, so such URLs never match. A host
        // containing "dailymotion" with a path containing "embed" gets bottom padding equal to the
        // bottom bar's measured height. Every other URL resets the padding to 0.
        Uri uri = Uri.parse(url);
        boolean isDailyMotion = false;
        if (uri != null && uri.getHost() != null && uri.getPath() != null){
            isDailyMotion = uri.getHost().contains("dailymotion") && uri.getPath().contains("embed");
        }

        if (isDailyMotion){
            // Padding is changed only when it differs from the target value.
            if (webContentContainer.getPaddingBottom() == 0) {
                webContentContainer.setPadding(webContentContainer.getPaddingLeft(), webContentContainer.getPaddingTop(), webContentContainer.getPaddingRight(), browserActivity.bottomBar.getMeasuredHeight());
            }
        }else{
            if (webContentContainer.getPaddingBottom() != 0){
                webContentContainer.setPadding(webContentContainer.getPaddingLeft(), webContentContainer.getPaddingTop(), webContentContainer.getPaddingRight(), 0);
            }
        }


        if (browserActivity.isCurrentTab(tab)) {
            // Only a load start whose URL equals the tab's current URL stamps the start time and
            // updates the omnibar. Starts for any other URL leave both untouched.
            if (tab.getUrl().equals(url)) {
                browserActivity.mapWebsiteLoaded.put("websiteLoadStared", System.currentTimeMillis());
                browserActivity.omnibarView.onPageLoadStarted(tab);
            }
        }
    }

    @Override
    public void onPageLoadFinished(Tab tab) {
        if (browserActivity.isCurrentTab(tab)) {

                    // Both intervals need the request and start stamps. For example, requested at
                    // 1000, started at 1250 and finished at 2000 gives "250" for request-to-start
                    // and "750" for start-to-finish, sent to Localytics and stored as a test
                    // event.
                    if (browserActivity.mapWebsiteLoaded.containsKey("websiteLoadStared")
                            && browserActivity.mapWebsiteLoaded.containsKey("websiteRequested")) {
                        browserActivity.mapWebsiteLoaded.put("websiteLoadFinished",System.currentTimeMillis());

                        long firstToSecond = browserActivity.mapWebsiteLoaded.get("websiteLoadStared") - browserActivity.mapWebsiteLoaded.get("websiteRequested");
                        long secondToThird = browserActivity.mapWebsiteLoaded.get("websiteLoadFinished") - browserActivity.mapWebsiteLoaded.get("websiteLoadStared");
                        LocalyticsManager.getInstance(browserActivity).websiteLoaded(String.valueOf(firstToSecond),
                                String.valueOf(secondToThird),
                                tab.isIncognito());

                        AnalyticsModel analyticsModel = Analytics.EVENT_WEBSITE_LOADED.createEvent(String.valueOf(firstToSecond), String.valueOf(secondToThird));
                        DbManager.getAnalyticsManager().addTestEvent(analyticsModel);

                    }

                    // The URL-loaded event is recorded only for valid URLs that contain http and
                    // are not native pages. Its three stamps pass through String.valueOf, so a
                    // missing stamp appears as the text "null".
                    if (URLUtils.isValidURL(tab.getUrl()) && URLUtils.containsHttp(tab.getUrl()) && !NativePageUtils.isNativePage(tab.getUrl())) {
                        AnalyticsModel analyticsModel = Analytics.EVENT_URL_LOADED.createEvent(String.valueOf(browserActivity.mapWebsiteLoaded.get("websiteRequested")),
                                String.valueOf(browserActivity.mapWebsiteLoaded.get("websiteLoadStared")),
                                String.valueOf(browserActivity.mapWebsiteLoaded.get("websiteLoadFinished")));
                        DbManager.getAnalyticsManager().addTestEvent(analyticsModel);

                        // The page-view events are also skipped in incognito tabs and for URLs
                        // that each event's own filter rejects.
                        if (!tab.isIncognito()) {
                            if (!Analytics.EVENT_PAGE_VIEWED_FACEBOOK.shouldFilter(tab.getUrl())) {
                                analyticsModel = Analytics.EVENT_PAGE_VIEWED_FACEBOOK.createEvent();
                                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                            }
                            if (!Analytics.EVENT_ADJUST.shouldFilter(tab.getUrl())) {
                                analyticsModel = Analytics.EVENT_ADJUST.createEvent("page_view");
                                DbManager.getAnalyticsManager().addTestEvent(analyticsModel);
                            }
                        }

                    }
            // The omnibar is told the load finished whether or not any timing was recorded.
            browserActivity.omnibarView.onPageLoadFinished(tab);
        }
    }

    @Override
    public void onPageLoadFailed(Tab tab, int errorCode) {
        super.onPageLoadFailed(tab, errorCode);

        if (browserActivity.isCurrentTab(tab)) {
            // A failed load ends the omnibar's loading state the same way a finished one does.
            browserActivity.omnibarView.onPageLoadFinished(tab);
        }
    }

    @Override
    public void onCrash(Tab tab, boolean sadTabShown) {}

    @Override
    public void onLoadProgressChanged(Tab tab, int progress) {
        if (browserActivity.isCurrentTab(tab)) {
            // Native pages get no progress updates in the omnibar.
            if (!NativePageUtils.isNativePage(tab.getUrl())) {
                browserActivity.omnibarView.updateProgress(tab, progress);
            }
        }
    }

    @Override
    public void onClosingStateChanged(Tab tab, boolean closing) {
        // Only a tab entering the closing state is handled; closing == false is ignored.
        if (!closing) {
            return;
        }

        // Pending tab closures are made final at once, but only when the native library is ready.
        if (browserActivity.isNativeLibraryReady()) {
            browserActivity.getTabModelSelector().commitAllTabClosures();
        }
    }


    @Override
    public void onTitleUpdated(Tab tab) {
        NativePageUtils.isHomePage(tab.getUrl());
    }
}
