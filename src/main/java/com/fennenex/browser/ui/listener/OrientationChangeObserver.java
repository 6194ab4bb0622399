package com.fennenex.browser.ui.listener;

/**
 * Told by {@link NtentGlobalLayoutListener} when a layout pass finds the screen orientation changed.
 */
public interface OrientationChangeObserver {
    void onOrientationChanged();
}
