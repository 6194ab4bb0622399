/*
 * Wraps Chromium's external navigation handler around a NavigationDelegate built for one tab. It
 * also keeps that tab, so the tab can be closed through the hosting BrowserActivity's tab model
 * selector. Override decisions go to the superclass unchanged.
 */
package com.fennenex.browser.tab.delegates;

import android.content.Context;

import com.fennenex.browser.tab.NavigationDelegate;
import com.fennenex.browser.ui.activity.BrowserActivity;

import org.chromium.chrome.browser.externalnav.ExternalNavigationHandler;
import org.chromium.chrome.browser.externalnav.ExternalNavigationParams;
import org.chromium.chrome.browser.tab.Tab;

public class NtentExternalNavigationHandler extends ExternalNavigationHandler {
    private Tab tab;

    /**
     * Contructs a new instance.
     *
     * @param tab The {@link Tab} that the navigations should be attributed to.
     */
    public NtentExternalNavigationHandler(Tab tab) {
        // The delegate must exist before the superclass constructor runs, so it is created inside
        // the super call.
        super(new NavigationDelegate(tab));
        this.tab = tab;
    }

    @Override
    public int shouldOverrideUrlLoading$60865b09(ExternalNavigationParams params) {
        return super.shouldOverrideUrlLoading$60865b09(params);
    }

    private void closeTab(Tab tab) {
        // The context comes from a weak reference. If it has been cleared, or it is not a
        // BrowserActivity, the instanceof test fails and nothing is closed.
        Context context = (Context) tab.getWindowAndroid().getContext().get();
        if (context instanceof BrowserActivity) {
            ((BrowserActivity) context).getTabModelSelector().closeTab(tab);
        }

    }


}
