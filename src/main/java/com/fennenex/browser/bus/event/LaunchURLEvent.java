/*
 * Asks the browser to load a URL, in the current tab or a new one.
 */
package com.fennenex.browser.bus.event;

import android.content.Context;

import com.fennenex.browser.bus.AbstractEvent;

import org.chromium.chrome.browser.tabmodel.TabModel;

/**
 * Carries its three values unchanged from the constructor to the receiver; the two shorter
 * constructors fill in defaults.
 */
public class LaunchURLEvent extends AbstractEvent {
    private final String url;
    private final boolean newTab;
    private final TabModel.TabLaunchType tabLaunchType;

    /**
     * Sets newTab to false, so the URL loads in the current tab with launch type FROM_CHROME_UI.
     */
    public LaunchURLEvent(Context context, String url) {
        this(context, url, false);
    }

    /**
     * Sets the launch type to FROM_CHROME_UI; callers that need another type use the four-argument
     * form.
     */
    public LaunchURLEvent(Context context, String url, boolean newTab) {
        this(context, url, newTab, TabModel.TabLaunchType.FROM_CHROME_UI);
    }

    public LaunchURLEvent(Context context, String url, boolean newTab, TabModel.TabLaunchType tabLaunchType) {
        this.url = url;
        this.newTab = newTab;
        this.tabLaunchType = tabLaunchType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNewTab() {
        return newTab;
    }

    public TabModel.TabLaunchType getTabLaunchType() {
        return tabLaunchType;
    }
}
