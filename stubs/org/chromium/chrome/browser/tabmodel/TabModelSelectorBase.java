// Stand-in for Chromium's TabModelSelectorBase, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the normal and incognito models, the selected one and the selector observers. Subclasses
 * call initialize and decide how tabs are opened.
 */
public abstract class TabModelSelectorBase implements TabModelSelector {
    private final List<TabModelSelectorObserver> mObservers = new ArrayList<>();
    private List<TabModel> mModels = Collections.emptyList();
    private int mActiveModelIndex;
    private boolean mTabStateInitialized;

    /** Sets the models (normal first, then incognito) and selects one. */
    protected void initialize(boolean startIncognito, TabModel... models) {
        mModels = Collections.unmodifiableList(new ArrayList<>(java.util.Arrays.asList(models)));
        mActiveModelIndex = startIncognito && models.length > 1 ? 1 : 0;
        TabModelObserver observer = new EmptyTabModelObserver() {
            @Override
            public void didAddTab(Tab tab, TabModel.TabLaunchType type) {
                notifyNewTabCreated(tab);
                notifyChanged();
            }

            @Override
            public void didSelectTab(Tab tab, TabModel.TabSelectionType type, int lastId) {
                notifyChanged();
            }

            @Override
            public void didCloseTab(int tabId, boolean incognito) {
                notifyChanged();
            }

            @Override
            public void tabClosureCommitted(Tab tab) {
                // The incognito model lost its last tab: the normal model and its tab show again.
                if (isIncognitoSelected() && getCurrentModel().getCount() == 0) selectModel(false);
            }

            @Override
            public void didMoveTab(Tab tab, int newIndex, int curIndex) {
                notifyChanged();
            }
        };
        for (TabModel model : models) model.addObserver(observer);
    }

    @Override
    public TabModel getModel(boolean incognito) {
        for (TabModel model : mModels) {
            if (model.isIncognito() == incognito) return model;
        }
        return null;
    }

    @Override
    public List<TabModel> getModels() {
        return mModels;
    }

    @Override
    public TabModel getCurrentModel() {
        return mModels.isEmpty() ? null : mModels.get(mActiveModelIndex);
    }

    @Override
    public int getCurrentModelIndex() {
        return mActiveModelIndex;
    }

    @Override
    public Tab getCurrentTab() {
        return TabModelUtils.getCurrentTab(getCurrentModel());
    }

    @Override
    public Tab getTabById(int id) {
        for (TabModel model : mModels) {
            Tab tab = TabModelUtils.getTabById(model, id);
            if (tab != null) return tab;
        }
        return null;
    }

    @Override
    public int getTotalTabCount() {
        int count = 0;
        for (TabModel model : mModels) count += model.getCount();
        return count;
    }

    @Override
    public boolean isIncognitoSelected() {
        return getCurrentModel() != null && getCurrentModel().isIncognito();
    }

    @Override
    public void selectModel(boolean incognito) {
        TabModel oldModel = getCurrentModel();
        TabModel newModel = getModel(incognito);
        if (newModel == null || newModel == oldModel) return;
        Tab oldTab = TabModelUtils.getCurrentTab(oldModel);
        if (oldTab != null) oldTab.hide();
        mActiveModelIndex = mModels.indexOf(newModel);
        for (TabModelSelectorObserver o : new ArrayList<>(mObservers)) {
            o.onTabModelSelected(newModel, oldModel);
        }
        if (newModel.index() != TabList.INVALID_TAB_INDEX) {
            newModel.setIndex(newModel.index(), TabModel.TabSelectionType.FROM_USER);
        }
        notifyChanged();
    }

    @Override
    public boolean closeTab(Tab tab) {
        for (TabModel model : mModels) {
            if (model.indexOf(tab) >= 0) return model.closeTab(tab, true, false, true);
        }
        return false;
    }

    @Override
    public void closeAllTabs() {
        for (TabModel model : mModels) model.closeAllTabs();
    }

    @Override
    public void commitAllTabClosures() {
        for (TabModel model : mModels) model.commitAllTabClosures();
    }

    @Override
    public boolean isTabStateInitialized() {
        return mTabStateInitialized;
    }

    /** Called once the saved tabs are restored. */
    protected void markTabStateInitialized() {
        if (mTabStateInitialized) return;
        mTabStateInitialized = true;
        for (TabModelSelectorObserver o : new ArrayList<>(mObservers)) o.onTabStateInitialized();
    }

    protected void notifyChanged() {
        for (TabModelSelectorObserver o : new ArrayList<>(mObservers)) o.onChange();
    }

    protected void notifyNewTabCreated(Tab tab) {
        for (TabModelSelectorObserver o : new ArrayList<>(mObservers)) o.onNewTabCreated(tab);
    }

    @Override
    public void addObserver(TabModelSelectorObserver observer) {
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    @Override
    public void removeObserver(TabModelSelectorObserver observer) {
        mObservers.remove(observer);
    }
}
