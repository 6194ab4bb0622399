/*
 * The browser's fullscreen manager: moves the omnibar (the control container) with the page's
 * top-controls offset for the tabs of the given selector.
 */
package com.fennenex.browser.tab;

import android.app.Activity;

import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.widget.ControlContainer;

public class NtentFullscreenManager extends ChromeFullscreenManager {
    public NtentFullscreenManager(Activity activity, ControlContainer controlContainer,
            TabModelSelector modelSelector, int resControlContainerHeight,
            boolean supportsBrowserOverride) {
        super(activity, controlContainer, modelSelector, resControlContainerHeight,
                supportsBrowserOverride);
    }
}
