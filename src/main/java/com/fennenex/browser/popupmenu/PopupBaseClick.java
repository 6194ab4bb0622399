/*
 * Abstract base for a popup menu row's behaviour: it holds the wrapped MenuClick and declares
 * title, clickability and click handling. As an EmptyTabObserver it can be registered to observe
 * tabs.
 */
package com.fennenex.browser.popupmenu;

import com.fennenex.browser.popupmenu.menurows.MenuClick;

import org.chromium.chrome.browser.tab.EmptyTabObserver;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;

abstract public class PopupBaseClick extends EmptyTabObserver {
    protected TabModelSelector tabModelSelector;
    protected MenuClick menuClick;

    protected PopupBaseClick( MenuClick menuClick) {
        this.menuClick = menuClick;
    }

    abstract public boolean isClickable();

    abstract public void menuClicked();

    abstract public String getTitle();
}
