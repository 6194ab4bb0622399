// Stand-in for Chromium's ExternalNavigationHandler, which no registry serves.
package org.chromium.chrome.browser.externalnav;

import android.content.Intent;
import android.text.TextUtils;

import org.chromium.ui.base.PageTransition;

import java.net.URISyntaxException;
import java.util.Locale;

/** Decides whether a URL goes to another app, using the delegate to find and start it. */
public class ExternalNavigationHandler {
    /** Results of shouldOverrideUrlLoading (ints, numbered from 1). */
    public static class OverrideUrlLoadingResult {
        public static final int OVERRIDE_WITH_EXTERNAL_INTENT$2a7f8ec5 = 1;
        public static final int OVERRIDE_WITH_CLOBBERING_TAB$2a7f8ec5 = 2;
        public static final int OVERRIDE_WITH_ASYNC_ACTION$2a7f8ec5 = 3;
        public static final int NO_OVERRIDE$2a7f8ec5 = 4;

        public static int[] values$a2ca1b5() {
            return new int[] {OVERRIDE_WITH_EXTERNAL_INTENT$2a7f8ec5,
                    OVERRIDE_WITH_CLOBBERING_TAB$2a7f8ec5, OVERRIDE_WITH_ASYNC_ACTION$2a7f8ec5,
                    NO_OVERRIDE$2a7f8ec5};
        }
    }

    private static final String FALLBACK_URL_EXTRA = "browser_fallback_url";

    private final ExternalNavigationDelegate mDelegate;

    public ExternalNavigationHandler(ExternalNavigationDelegate delegate) {
        mDelegate = delegate;
    }

    private static boolean isWebScheme(String url) {
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://")
                || lower.startsWith("about:") || lower.startsWith("data:")
                || lower.startsWith("chrome:") || lower.startsWith("chrome-native:")
                || lower.startsWith("file:") || lower.startsWith("javascript:")
                || lower.startsWith("blob:") || lower.startsWith("content:");
    }

    private static Intent parse(String url) {
        try {
            return Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Web URLs, back/forward and reloads stay in the tab. Any other scheme is started in the app
     * that handles it; an unhandled intent: URL with a browser_fallback_url loads that URL in the
     * tab instead.
     */
    public int shouldOverrideUrlLoading$60865b09(ExternalNavigationParams params) {
        String url = params.mUrl;
        if (TextUtils.isEmpty(url) || isWebScheme(url)) {
            return OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
        }
        int coreTransition = params.mPageTransition & 0xFF;
        if ((params.mPageTransition & PageTransition.FORWARD_BACK) != 0
                || coreTransition == PageTransition.RELOAD) {
            return OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
        }
        Intent intent = parse(url);
        if (intent == null) return OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
        if (!mDelegate.queryIntentActivities(intent).isEmpty()) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mDelegate.startActivity(intent);
            return OverrideUrlLoadingResult.OVERRIDE_WITH_EXTERNAL_INTENT$2a7f8ec5;
        }
        String fallbackUrl = intent.getStringExtra(FALLBACK_URL_EXTRA);
        if (fallbackUrl != null && isWebScheme(fallbackUrl) && params.mTab != null) {
            mDelegate.clobberCurrentTab(fallbackUrl, params.mReferrerUrl, params.mTab);
            return OverrideUrlLoadingResult.OVERRIDE_WITH_CLOBBERING_TAB$2a7f8ec5;
        }
        return OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
    }

    /** True when some installed app would take the URL. */
    public boolean canExternalAppHandleUrl(String url) {
        Intent intent = parse(url);
        return intent != null && !mDelegate.queryIntentActivities(intent).isEmpty();
    }
}
