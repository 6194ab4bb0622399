// Stand-in for Chromium's DataUseTabUIManager, which no registry serves.
package org.chromium.chrome.browser.datausage;

import android.app.Activity;

import org.chromium.chrome.browser.tab.Tab;

/** Data-use tracking UI; the stand-in tracks no data use, so it never takes a navigation. */
public class DataUseTabUIManager {
    public static boolean shouldOverrideUrlLoading(Activity activity, Tab tab, String url,
            int pageTransitionType, String referrerUrl) {
        return false;
    }
}
