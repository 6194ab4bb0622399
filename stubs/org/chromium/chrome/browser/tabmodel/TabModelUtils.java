// Stand-in for Chromium's TabModelUtils, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

public class TabModelUtils {
    public static Tab getCurrentTab(TabList model) {
        return model == null ? null : model.getTabAt(model.index());
    }

    public static int getTabIndexById(TabList model, int id) {
        for (int i = 0; i < model.getCount(); i++) {
            if (model.getTabAt(i).getId() == id) return i;
        }
        return TabList.INVALID_TAB_INDEX;
    }

    public static Tab getTabById(TabList model, int id) {
        int index = getTabIndexById(model, id);
        return index == TabList.INVALID_TAB_INDEX ? null : model.getTabAt(index);
    }
}
