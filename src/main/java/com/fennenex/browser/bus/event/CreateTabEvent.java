/*
 * Asks the browser to open a new tab at a start URL, optionally focusing the search bar.
 */
package com.fennenex.browser.bus.event;

import com.fennenex.browser.bus.AbstractEvent;

public class CreateTabEvent extends AbstractEvent {
    private final boolean incognito;
    private final String startUrl;
    private final boolean focusSearchBar;

    public CreateTabEvent(boolean incognito, String startUrl) {
        this(incognito, startUrl, false);
    }

    public CreateTabEvent(boolean incognito, String startUrl, boolean focusSearchBar) {
        this.incognito = incognito;
        this.startUrl = startUrl;
        this.focusSearchBar = focusSearchBar;
    }

    public boolean isIncognito() {
        return incognito;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public boolean focusSearchBar() {
        return focusSearchBar;
    }
}
