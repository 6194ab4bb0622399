// Stand-in for Chromium's LayoutManagerChromePhone, which no registry serves.
package org.chromium.chrome.browser.compositor.layouts;

/** The phone layout manager: the overview is a stack of tabs. */
public class LayoutManagerChromePhone extends LayoutManagerChrome {
    public LayoutManagerChromePhone(LayoutManagerHost host, OverviewLayoutFactoryDelegate factory) {
        super(host, factory);
    }
}
