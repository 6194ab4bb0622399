/*
 * Tells that the given tab navigated.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

import org.chromium.chrome.browser.tab.Tab;

public class NavigationEvent extends AbstractEvent {
    /**
     * The tab is stored as passed in, so any change to it before handling shows through.
     */
    private final Tab currentTab;

    public NavigationEvent(Tab currentTab) {
        this.currentTab = currentTab;
    }

    public Tab getCurrentTab() {
        return currentTab;
    }
}
