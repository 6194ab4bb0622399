/*
 * FrameLayout that sends drag events to the view of the current tab's native page, when the tab
 * shows one. Otherwise its own children receive them in the normal way.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.widget.FrameLayout;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;

/**
 * Container that forwards drag events to the current tab's native page, if
 * one is shown
 */
public class NtentWebContentContainer extends FrameLayout {

    private TabModelSelector mTabModelSelector;


    public NtentWebContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NtentWebContentContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public NtentWebContentContainer(Context context) {
        super(context);
    }

    public void setTabModelSelector(TabModelSelector tabModelSelector) {
        mTabModelSelector = tabModelSelector;
    }

    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        boolean handled = false;
        // The tab model selector must be set before any drag event arrives, because it is read
        // without a null check.
        Tab tab = mTabModelSelector.getCurrentTab();
        if (tab != null && tab.getNativePage() != null) {
            // Events sent to the native page count as handled whatever that view returns, and this
            // container's own children do not receive them.
            tab.getNativePage().getView().dispatchDragEvent(event);
            handled = true;
        } else {
            handled = super.dispatchDragEvent(event);
        }

        return handled;
    }
}
