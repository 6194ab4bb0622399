// Stand-in for Chromium's ExternalNavigationParams, which no registry serves.
package org.chromium.chrome.browser.externalnav;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tab.TabRedirectHandler;

/** A navigation as the external navigation handler sees it. */
public class ExternalNavigationParams {
    /** Collects the values; public fields are set by callers before build(). */
    public static class Builder {
        public final String mUrl;
        public final boolean mIsIncognito;
        public final String mReferrerUrl;
        public final int mPageTransition;
        public final boolean mIsRedirect;
        /**
         * Callers assign these fields directly in this stub; Chromium's builder sets them through
         * chained setter methods, and its built params give them through getters rather than
         * public fields.
         */
        public Tab mTab;
        public boolean mOpenInNewTab;
        public boolean mApplicationMustBeInForeground;
        public TabRedirectHandler mRedirectHandler;
        public boolean mIsBackgroundTabNavigation;
        public boolean mIsMainFrame;
        public boolean mHasUserGesture;
        public boolean mShouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent;

        public Builder(String url, boolean isIncognito) {
            this(url, isIncognito, null, 0, false);
        }

        public Builder(String url, boolean isIncognito, String referrer, int pageTransition,
                boolean isRedirect) {
            mUrl = url;
            mIsIncognito = isIncognito;
            mReferrerUrl = referrer;
            mPageTransition = pageTransition;
            mIsRedirect = isRedirect;
        }

        public ExternalNavigationParams build() {
            return new ExternalNavigationParams(this);
        }
    }

    public final String mUrl;
    public final boolean mIsIncognito;
    public final String mReferrerUrl;
    public final int mPageTransition;
    public final boolean mIsRedirect;
    public final Tab mTab;
    public final boolean mOpenInNewTab;
    public final boolean mApplicationMustBeInForeground;
    public final TabRedirectHandler mRedirectHandler;
    public final boolean mIsBackgroundTabNavigation;
    public final boolean mIsMainFrame;
    public final boolean mHasUserGesture;
    public final boolean mShouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent;

    private ExternalNavigationParams(Builder b) {
        mUrl = b.mUrl;
        mIsIncognito = b.mIsIncognito;
        mReferrerUrl = b.mReferrerUrl;
        mPageTransition = b.mPageTransition;
        mIsRedirect = b.mIsRedirect;
        mTab = b.mTab;
        mOpenInNewTab = b.mOpenInNewTab;
        mApplicationMustBeInForeground = b.mApplicationMustBeInForeground;
        mRedirectHandler = b.mRedirectHandler;
        mIsBackgroundTabNavigation = b.mIsBackgroundTabNavigation;
        mIsMainFrame = b.mIsMainFrame;
        mHasUserGesture = b.mHasUserGesture;
        mShouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent =
                b.mShouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent;
    }
}
