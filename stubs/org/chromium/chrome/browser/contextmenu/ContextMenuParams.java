// Stand-in for Chromium's ContextMenuParams, which no registry serves.
package org.chromium.chrome.browser.contextmenu;

import android.text.TextUtils;

import org.chromium.content_public.common.Referrer;

/** What was long-pressed: a link, an image, or both. */
public class ContextMenuParams {
    public final String mPageUrl;
    public final String mLinkUrl;
    public final String mLinkText;
    public final String mTitleText;
    public final String mSrcUrl;
    public final boolean mIsImage;

    public ContextMenuParams(String pageUrl, String linkUrl, String linkText, String srcUrl,
            String titleText, boolean isImage) {
        mPageUrl = pageUrl;
        mLinkUrl = linkUrl;
        mLinkText = linkText;
        mSrcUrl = srcUrl;
        mTitleText = titleText;
        mIsImage = isImage;
    }

    public boolean isAnchor() {
        return !TextUtils.isEmpty(mLinkUrl);
    }

    public Referrer getReferrer() {
        // The referrer policy is always 0 in this stub, whereas Chromium's ContextMenuParams uses
        // the referrer policy it is given with the long press.
        return mPageUrl == null ? null : new Referrer(mPageUrl, 0);
    }
}
