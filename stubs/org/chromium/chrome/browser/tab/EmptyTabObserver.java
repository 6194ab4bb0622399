// Stand-in for Chromium's EmptyTabObserver, which no registry serves.
package org.chromium.chrome.browser.tab;

import org.chromium.content_public.browser.LoadUrlParams;

public class EmptyTabObserver implements TabObserver {
    @Override
    public void onShown(Tab tab) {}

    @Override
    public void onHidden(Tab tab) {}

    @Override
    public void onDestroyed(Tab tab) {}

    @Override
    public void onContentChanged(Tab tab) {}

    @Override
    public void onUrlUpdated(Tab tab) {}

    @Override
    public void onLoadUrl(Tab tab, LoadUrlParams params, int loadType) {}

    @Override
    public void onPageLoadStarted(Tab tab, String url) {}

    @Override
    public void onPageLoadFinished(Tab tab) {}

    @Override
    public void onPageLoadFailed(Tab tab, int errorCode) {}

    @Override
    public void onCrash(Tab tab, boolean sadTabShown) {}

    @Override
    public void onLoadProgressChanged(Tab tab, int progress) {}

    @Override
    public void onClosingStateChanged(Tab tab, boolean closing) {}

    @Override
    public void onTitleUpdated(Tab tab) {}
}
