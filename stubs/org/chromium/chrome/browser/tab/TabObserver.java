// Stand-in for Chromium's TabObserver, which no registry serves.
package org.chromium.chrome.browser.tab;

import org.chromium.content_public.browser.LoadUrlParams;

public interface TabObserver {
    void onShown(Tab tab);

    void onHidden(Tab tab);

    void onDestroyed(Tab tab);

    void onContentChanged(Tab tab);

    void onUrlUpdated(Tab tab);

    void onLoadUrl(Tab tab, LoadUrlParams params, int loadType);

    void onPageLoadStarted(Tab tab, String url);

    void onPageLoadFinished(Tab tab);

    void onPageLoadFailed(Tab tab, int errorCode);

    void onCrash(Tab tab, boolean sadTabShown);

    void onLoadProgressChanged(Tab tab, int progress);

    void onClosingStateChanged(Tab tab, boolean closing);

    void onTitleUpdated(Tab tab);
}
