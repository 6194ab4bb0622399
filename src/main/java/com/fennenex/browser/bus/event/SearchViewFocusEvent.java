/*
 * Tells that the search view gained or lost focus, and whether voice input started it.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class SearchViewFocusEvent extends AbstractEvent {
    private final boolean focused;
    private final boolean voice;

    public SearchViewFocusEvent(boolean focused, boolean voice) {
        this.focused = focused;
        this.voice = voice;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isVoice() {
        return voice;
    }
}
