/*
 * Two overloads of getLargeIcon, chosen by the callback's type: one for large icons and one for
 * local favicons.
 */
package com.fennenex.browser.iconmanager;

import org.chromium.chrome.browser.favicon.FaviconHelper;
import org.chromium.chrome.browser.favicon.LargeIconBridge;

public interface LargeIconManagerCallback {
     void getLargeIcon(String url, int minSizePx, LargeIconBridge.LargeIconCallback callback);

     void getLargeIcon(String url, int minSizePx, FaviconHelper.FaviconImageCallback callback);
}
