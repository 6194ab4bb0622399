/*
 * Tells whether the current tab's info bar container became empty.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class InfoBarEvent extends AbstractEvent {
    private final boolean isEmpty;

    public InfoBarEvent(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}
