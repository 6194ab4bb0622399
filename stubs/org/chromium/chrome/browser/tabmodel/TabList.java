// Stand-in for Chromium's TabList, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

/** An ordered list of tabs with a current index. */
public interface TabList {
    int INVALID_TAB_INDEX = -1;

    boolean isIncognito();

    /** Returns the index of the current tab, or INVALID_TAB_INDEX. */
    int index();

    int getCount();

    /** Returns the tab at the index, or null. */
    Tab getTabAt(int index);

    int indexOf(Tab tab);
}
