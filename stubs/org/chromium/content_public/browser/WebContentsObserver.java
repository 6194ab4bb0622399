// Stand-in for Chromium's WebContentsObserver, which no registry serves.
package org.chromium.content_public.browser;

/** Hears about the frame loads of one WebContents. Remove it again with destroy(). */
public abstract class WebContentsObserver {
    private WebContents mWebContents;

    public WebContentsObserver() {}

    public WebContentsObserver(WebContents webContents) {
        // Unlike Chromium, which stores the contents here itself, this stub keeps them only if
        // addObserver calls observe; otherwise destroy removes nothing.
        webContents.addObserver(this);
    }

    /** Called by WebContents.addObserver. */
    public void observe(WebContents webContents) {
        mWebContents = webContents;
    }

    public void didStartNavigationToPendingEntry(String url) {}

    public void didStartProvisionalLoadForFrame(long frameId, long parentFrameId,
            boolean isMainFrame, String validatedUrl, boolean isErrorPage,
            boolean isIframeSrcdoc) {}

    public void didFailLoad(boolean isProvisionalLoad, boolean isMainFrame, int errorCode,
            String description, String failingUrl, boolean wasIgnoredByHandler) {}

    public void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame, String url,
            int transitionType) {}

    public void documentLoadedInFrame(long frameId, boolean isMainFrame) {}

    public void didFinishLoad(long frameId, String validatedUrl, boolean isMainFrame) {}

    public void titleWasSet(String title) {}

    public void didAttachInterstitialPage() {}

    public void destroy() {
        if (mWebContents != null) mWebContents.removeObserver(this);
        mWebContents = null;
    }
}
