// Stand-in for Chromium's TabDelegateFactory, which no registry serves.
package org.chromium.chrome.browser.tab;

import org.chromium.chrome.browser.contextmenu.ChromeContextMenuPopulator;
import org.chromium.chrome.browser.contextmenu.ContextMenuPopulator;

/** Makes the per-tab delegates; the browser subclasses it to supply its own. */
public class TabDelegateFactory {
    /** The base tab intercepts no navigation. */
    public InterceptNavigationDelegateImpl createInterceptNavigationDelegate(Tab tab) {
        return null;
    }

    public ContextMenuPopulator createContextMenuPopulator(Tab tab) {
        return new ChromeContextMenuPopulator(new TabContextMenuItemDelegate(tab),
                ChromeContextMenuPopulator.NORMAL_MODE);
    }
}
