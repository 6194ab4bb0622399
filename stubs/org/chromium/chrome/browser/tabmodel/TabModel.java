// Stand-in for Chromium's TabModel, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

public interface TabModel extends TabList {
    /** How a tab came to be opened. */
    enum TabLaunchType {
        FROM_LINK,
        FROM_EXTERNAL_APP,
        FROM_CHROME_UI,
        FROM_RESTORE,
        FROM_LONGPRESS_FOREGROUND,
        FROM_LONGPRESS_BACKGROUND,
        FROM_REPARENTING
    }

    /** Why a tab became the selected one. */
    enum TabSelectionType {
        FROM_CLOSE,
        FROM_EXIT,
        FROM_NEW,
        FROM_USER
    }

    /** The list that also holds tabs pending closure (the stand-in closes at once). */
    TabList getComprehensiveModel();

    void addTab(Tab tab, int index, TabLaunchType type);

    void setIndex(int index, TabSelectionType type);

    /** Closes the tab; returns false when it is not in this model. */
    boolean closeTab(Tab tab, boolean animate, boolean uponExit, boolean canUndo);

    void closeAllTabs();

    void commitAllTabClosures();

    /** Moves the tab with the id so that it lands before the tab now at newIndex. */
    void moveTab(int id, int newIndex);

    void addObserver(TabModelObserver observer);

    void removeObserver(TabModelObserver observer);
}
