/*
 * Carries a tab layout update through the event bus as an ImmediateEvent, holding whether overview
 * mode is on and which tab id comes next.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.ImmediateEvent;

public class UpdateTabLayoutEvent extends ImmediateEvent {
    private final boolean isOverviewMode;
    private int nextTabId;

    public UpdateTabLayoutEvent(boolean isOverviewMode, int nextTabId) {
        this.isOverviewMode = isOverviewMode;
        this.nextTabId = nextTabId;
    }

    public UpdateTabLayoutEvent(boolean isOverviewMode) {
        // Uses 0 as the next tab id when the caller gives none.
        this(isOverviewMode, 0);
    }

    public int getNextTabId() {
        return nextTabId;
    }

    public boolean isOverviewMode() {
        return isOverviewMode;
    }
}
