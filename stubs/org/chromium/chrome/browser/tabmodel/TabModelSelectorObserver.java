// Stand-in for Chromium's TabModelSelectorObserver, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

public interface TabModelSelectorObserver {
    void onChange();

    void onNewTabCreated(Tab tab);

    void onTabModelSelected(TabModel newModel, TabModel oldModel);

    void onTabStateInitialized();
}
