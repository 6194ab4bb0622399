/*
 * Asks the browser to close all tabs, or only those of the current model.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class CloseAllTabsEvent extends AbstractEvent {
    private final boolean closeCurrentModelOnly;

    public CloseAllTabsEvent() {
        this(false);
    }

    public CloseAllTabsEvent(boolean closeCurrentModelOnly) {
        this.closeCurrentModelOnly = closeCurrentModelOnly;
    }

    public boolean isCloseCurrentModelOnly() {
        return closeCurrentModelOnly;
    }
}
