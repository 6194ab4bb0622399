/*
 * Asks the browser to open the speech input dialog, from the home page or the omnibar.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class PromptSpeechInputEvent extends AbstractEvent {
    private final boolean isHome;
    private final boolean incognito;

    public PromptSpeechInputEvent(boolean isHome, boolean incognito) {
        this.isHome = isHome;
        this.incognito = incognito;
    }

    public boolean isHome() {
        return isHome;
    }
}
