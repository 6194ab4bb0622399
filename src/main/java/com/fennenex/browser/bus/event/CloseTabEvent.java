/*
 * Asks the browser to close the tab with the given id.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class CloseTabEvent extends AbstractEvent {
    private final int tabId;

    public CloseTabEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
