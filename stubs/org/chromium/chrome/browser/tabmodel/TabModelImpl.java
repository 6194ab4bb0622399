// Stand-in for Chromium's TabModelImpl, which no registry serves.
package org.chromium.chrome.browser.tabmodel;

import org.chromium.chrome.browser.tab.Tab;

import java.util.ArrayList;
import java.util.List;

/** A list of tabs that tells its observers about every change. Closing is immediate (no undo). */
public class TabModelImpl implements TabModel {
    private final boolean mIncognito;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<TabModelObserver> mObservers = new ArrayList<>();
    private int mIndex = INVALID_TAB_INDEX;

    public TabModelImpl(boolean incognito) {
        mIncognito = incognito;
    }

    @Override
    public boolean isIncognito() {
        return mIncognito;
    }

    @Override
    public int index() {
        return mIndex;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    @Override
    public int indexOf(Tab tab) {
        return mTabs.indexOf(tab);
    }

    @Override
    public TabList getComprehensiveModel() {
        // Returns this because no closure is ever pending here; Chromium's comprehensive model
        // also lists tabs whose closure can still be undone.
        return this;
    }

    private List<TabModelObserver> observers() {
        return new ArrayList<>(mObservers);
    }

    /** Adds the tab at the index (clamped; -1 appends). Selection is left to the caller. */
    @Override
    public void addTab(Tab tab, int index, TabLaunchType type) {
        for (TabModelObserver o : observers()) o.willAddTab(tab, type);
        if (index < 0 || index > mTabs.size()) index = mTabs.size();
        mTabs.add(index, tab);
        if (mIndex >= index) mIndex++;
        for (TabModelObserver o : observers()) o.didAddTab(tab, type);
    }

    @Override
    public void setIndex(int index, TabSelectionType type) {
        if (mTabs.isEmpty()) {
            mIndex = INVALID_TAB_INDEX;
            return;
        }
        index = Math.max(0, Math.min(index, mTabs.size() - 1));
        Tab previous = getTabAt(mIndex);
        Tab tab = mTabs.get(index);
        mIndex = index;
        if (previous != null && previous != tab && !previous.isClosing()) previous.hide();
        tab.show(type);
        int lastId = previous == null ? Tab.INVALID_TAB_ID : previous.getId();
        for (TabModelObserver o : observers()) o.didSelectTab(tab, type, lastId);
    }

    @Override
    public boolean closeTab(Tab tab, boolean animate, boolean uponExit, boolean canUndo) {
        int index = mTabs.indexOf(tab);
        if (index < 0) return false;
        boolean wasSelected = index == mIndex;
        tab.setClosing(true);
        for (TabModelObserver o : observers()) o.willCloseTab(tab, animate);
        mTabs.remove(index);
        if (mIndex > index || mIndex >= mTabs.size()) mIndex--;
        for (TabModelObserver o : observers()) o.didCloseTab(tab.getId(), mIncognito);
        for (TabModelObserver o : observers()) o.tabClosureCommitted(tab);
        if (wasSelected && !mTabs.isEmpty()) {
            setIndex(index == 0 ? 0 : index - 1, uponExit ? TabSelectionType.FROM_EXIT
                    : TabSelectionType.FROM_CLOSE);
        }
        tab.destroy();
        return true;
    }

    @Override
    public void closeAllTabs() {
        List<Integer> ids = new ArrayList<>();
        for (Tab tab : mTabs) ids.add(tab.getId());
        for (TabModelObserver o : observers()) o.allTabsPendingClosure(ids);
        while (!mTabs.isEmpty()) closeTab(mTabs.get(mTabs.size() - 1), false, false, false);
        for (TabModelObserver o : observers()) o.allTabsClosureCommitted();
    }

    @Override
    public void commitAllTabClosures() {
        // Closures are committed at once, so none are pending.
    }

    @Override
    public void moveTab(int id, int newIndex) {
        newIndex = Math.max(0, Math.min(newIndex, mTabs.size()));
        int curIndex = TabModelUtils.getTabIndexById(this, id);
        if (curIndex == INVALID_TAB_INDEX || curIndex == newIndex || curIndex + 1 == newIndex) {
            return;
        }
        Tab current = getTabAt(mIndex);
        Tab tab = mTabs.remove(curIndex);
        if (curIndex < newIndex) --newIndex;
        mTabs.add(newIndex, tab);
        mIndex = mTabs.indexOf(current);
        for (TabModelObserver o : observers()) o.didMoveTab(tab, newIndex, curIndex);
    }

    @Override
    public void addObserver(TabModelObserver observer) {
        if (!mObservers.contains(observer)) mObservers.add(observer);
    }

    @Override
    public void removeObserver(TabModelObserver observer) {
        mObservers.remove(observer);
    }
}
