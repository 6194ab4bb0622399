/*
 * Asks the browser to switch between the mobile and the desktop user agent, for the current tab
 * only or for good.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class ChangeUserAgentEvent extends AbstractEvent {
    public enum Type { MOBILE, DESKTOP }

    private final Type type;
    private final boolean forever;

    public ChangeUserAgentEvent(Type type, boolean forever) {
        this.type = type;
        this.forever = forever;
    }

    public Type getType() {
        return type;
    }

    public boolean isForever() {
        return forever;
    }
}
