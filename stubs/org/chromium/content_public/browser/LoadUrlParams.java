// Stand-in for Chromium's LoadUrlParams, which no registry serves.
package org.chromium.content_public.browser;

import org.chromium.content_public.common.Referrer;
import org.chromium.ui.base.PageTransition;

/** What to load in a tab: the URL, how the user got there, headers and referrer. */
public class LoadUrlParams {
    public String mUrl;
    public int mTransitionType;
    public String mVerbatimHeaders;
    public Referrer mReferrer;

    public LoadUrlParams(String url) {
        this(url, PageTransition.LINK);
    }

    public LoadUrlParams(String url, int transitionType) {
        mUrl = url;
        mTransitionType = transitionType;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getTransitionType() {
        return mTransitionType;
    }

    public String getVerbatimHeaders() {
        return mVerbatimHeaders;
    }

    public Referrer getReferrer() {
        return mReferrer;
    }
}
