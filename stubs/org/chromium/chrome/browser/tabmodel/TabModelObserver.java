// Stand-in for Chromium's TabModelObserver, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

import java.util.List;

public interface TabModelObserver {
    void didSelectTab(Tab tab, TabModel.TabSelectionType type, int lastId);

    void willCloseTab(Tab tab, boolean animate);

    void didCloseTab(int tabId, boolean incognito);

    void willAddTab(Tab tab, TabModel.TabLaunchType type);

    void didAddTab(Tab tab, TabModel.TabLaunchType type);

    void didMoveTab(Tab tab, int newIndex, int curIndex);

    void tabPendingClosure(Tab tab);

    void tabClosureUndone(Tab tab);

    void tabClosureCommitted(Tab tab);

    void allTabsPendingClosure(List<Integer> tabIds);

    void allTabsClosureCommitted();

    void tabRemoved(Tab tab);
}
