/*
 * Tells that the activity entered or left multi-window mode.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class MultiWindowModeChangedEvent extends AbstractEvent {
    private final boolean isInMultiWindowMode;

    public MultiWindowModeChangedEvent(boolean isInMultiWindowMode) {
        this.isInMultiWindowMode = isInMultiWindowMode;
    }
}
