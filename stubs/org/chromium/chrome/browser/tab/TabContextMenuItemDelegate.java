// Stand-in for Chromium's TabContextMenuItemDelegate, which no registry serves.
package org.chromium.chrome.browser.tab;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.chromium.chrome.browser.contextmenu.ContextMenuItemDelegate;
import org.chromium.chrome.browser.download.DownloadManagerService;
import org.chromium.chrome.browser.tabmodel.TabModel.TabLaunchType;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.common.Referrer;

/** Carries out the context-menu actions of one tab. */
public class TabContextMenuItemDelegate implements ContextMenuItemDelegate {
    private final Tab mTab;

    public TabContextMenuItemDelegate(Tab tab) {
        mTab = tab;
    }

    @Override
    public boolean isIncognito() {
        return mTab.isIncognito();
    }

    private void open(String url, Referrer referrer, TabLaunchType type, boolean incognito) {
        LoadUrlParams params = new LoadUrlParams(url);
        params.mReferrer = referrer;
        mTab.getTabModelSelector().openNewTab(params, type, mTab, incognito);
    }

    @Override
    public void onOpenInNewTab(String url, Referrer referrer) {
        open(url, referrer, TabLaunchType.FROM_LONGPRESS_BACKGROUND, isIncognito());
    }

    @Override
    public void onOpenInNewIncognitoTab(String url) {
        open(url, null, TabLaunchType.FROM_LONGPRESS_FOREGROUND, true);
    }

    /**
     * Unlike Chromium, which adds a header asking the data reduction proxy to pass the original
     * image through when that proxy is on, this stub opens the image URL like any other link, with
     * only the referrer set.
     */
    @Override
    public void onOpenImageInNewTab(String url, Referrer referrer) {
        open(url, referrer, TabLaunchType.FROM_LONGPRESS_BACKGROUND, isIncognito());
    }

    @Override
    public void onSaveToClipboard(String text, int clipboardType) {
        ClipboardManager clipboard = (ClipboardManager) mTab.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    @Override
    public boolean startDownload(String url, boolean isLink) {
        return DownloadManagerService.getDownloadManagerService(mTab.getApplicationContext())
                .startDownload(url, mTab.getUrl(), isLink);
    }
}
