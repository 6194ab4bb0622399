// Stand-in for Chromium's EmptyTabModelObserver, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

import java.util.List;

public class EmptyTabModelObserver implements TabModelObserver {
    @Override
    public void didSelectTab(Tab tab, TabModel.TabSelectionType type, int lastId) {}

    @Override
    public void willCloseTab(Tab tab, boolean animate) {}

    @Override
    public void didCloseTab(int tabId, boolean incognito) {}

    @Override
    public void willAddTab(Tab tab, TabModel.TabLaunchType type) {}

    @Override
    public void didAddTab(Tab tab, TabModel.TabLaunchType type) {}

    @Override
    public void didMoveTab(Tab tab, int newIndex, int curIndex) {}

    @Override
    public void tabPendingClosure(Tab tab) {}

    @Override
    public void tabClosureUndone(Tab tab) {}

    @Override
    public void tabClosureCommitted(Tab tab) {}

    @Override
    public void allTabsPendingClosure(List<Integer> tabIds) {}

    @Override
    public void allTabsClosureCommitted() {}

    @Override
    public void tabRemoved(Tab tab) {}
}
