// Stand-in for Chromium's TabModelSelector, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.content_public.browser.LoadUrlParams;

import java.util.List;

/** Owns the normal and the incognito tab model and knows which one is selected. */
public interface TabModelSelector {
    TabModel getModel(boolean incognito);

    List<TabModel> getModels();

    TabModel getCurrentModel();

    int getCurrentModelIndex();

    Tab getCurrentTab();

    Tab getTabById(int id);

    int getTotalTabCount();

    boolean isIncognitoSelected();

    void selectModel(boolean incognito);

    /** Creates a tab for the params in the given model, parented to parent (may be null). */
    Tab openNewTab(LoadUrlParams loadUrlParams, TabModel.TabLaunchType type, Tab parent,
            boolean incognito);

    boolean closeTab(Tab tab);

    void closeAllTabs();

    void commitAllTabClosures();

    boolean isTabStateInitialized();

    void addObserver(TabModelSelectorObserver observer);

    void removeObserver(TabModelSelectorObserver observer);
}
