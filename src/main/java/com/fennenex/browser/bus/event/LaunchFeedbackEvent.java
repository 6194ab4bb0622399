/*
 * Asks the browser to open the feedback screen, from the menu or from a deep link.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class LaunchFeedbackEvent extends AbstractEvent {
    private final boolean isComplaint;
    private final boolean isDeepLink;

    public LaunchFeedbackEvent() {
        this(false, false);
    }

    public LaunchFeedbackEvent(boolean isComplaint, boolean isDeepLink) {
        this.isComplaint = isComplaint;
        this.isDeepLink = isDeepLink;
    }

    public boolean getIsComplaint() {
        return isComplaint;
    }

    public boolean getIsDeepLink() {
        return isDeepLink;
    }
}
