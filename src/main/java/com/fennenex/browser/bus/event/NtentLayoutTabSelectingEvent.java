/*
 * Tells that the tab layout is selecting a tab. Immediate, because receivers must have it before
 * the overview starts hiding.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.ImmediateEvent;

public class NtentLayoutTabSelectingEvent extends ImmediateEvent {
    private final int tabId;
    private final long time;

    public NtentLayoutTabSelectingEvent(int tabId, long time) {
        this.tabId = tabId;
        this.time = time;
    }

    public int getTabId() {
        return tabId;
    }
}
