package com.fennenex.browser.ui.listener;

/**
 * Told by {@link NtentGlobalLayoutListener} after every global layout pass of the browser window.
 */
public interface GlobalLayoutChangeObserver {
    void onGlobalLayoutChanged();
}
