/*
 * Tells that a tab was selected.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

import org.chromium.chrome.browser.tab.Tab;

/**
 * The event keeps whatever Tab reference it is given, and getTab hands back that same object, null
 * included.
 */
public class TabSelectedEvent extends AbstractEvent {
    private final Tab tab;

    public TabSelectedEvent(Tab tab) {
        this.tab = tab;
    }

    public Tab getTab() {
        return tab;
    }
}
