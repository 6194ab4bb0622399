/*
 * What the external navigation handler needs from the browser for one tab: looking up the apps
 * that handle an intent, starting one, and loading a URL in the tab instead.
 */
package com.fennenex.browser.tab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.chromium.chrome.browser.externalnav.ExternalNavigationDelegate;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.common.Referrer;

public class NavigationDelegate implements ExternalNavigationDelegate {
    private final Tab tab;

    public NavigationDelegate(Tab tab) {
        this.tab = tab;
    }

    /** The activity of the tab's window when there is one, else the application. */
    private Context getContext() {
        Context context = tab.getWindowAndroid() == null ? null : tab.getWindowAndroid().getContext().get();
        return context != null ? context : tab.getApplicationContext();
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent) {
        return getContext().getPackageManager().queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
    }

    @Override
    public void startActivity(Intent intent) {
        Context context = getContext();
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void clobberCurrentTab(String url, String referrerUrl, Tab tab) {
        LoadUrlParams params = new LoadUrlParams(url);
        if (referrerUrl != null) {
            params.mReferrer = new Referrer(referrerUrl, 0);
        }
        tab.loadUrl(params);
    }
}
