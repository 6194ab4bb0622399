// Stand-in for Chromium's ContextMenuItemDelegate, which no registry serves.
package org.chromium.chrome.browser.contextmenu;

import org.chromium.content_public.common.Referrer;

/** Carries out the actions picked in a page's context menu. */
public interface ContextMenuItemDelegate {
    int CLIPBOARD_TYPE_EMAIL_ADDRESS = 0;
    int CLIPBOARD_TYPE_LINK_URL = 1;
    int CLIPBOARD_TYPE_LINK_TEXT = 2;
    int CLIPBOARD_TYPE_IMAGE_URL = 3;

    boolean isIncognito();

    void onOpenInNewTab(String url, Referrer referrer);

    void onOpenInNewIncognitoTab(String url);

    void onOpenImageInNewTab(String url, Referrer referrer);

    void onSaveToClipboard(String text, int clipboardType);

    /** Returns whether the download started. */
    boolean startDownload(String url, boolean isLink);
}
