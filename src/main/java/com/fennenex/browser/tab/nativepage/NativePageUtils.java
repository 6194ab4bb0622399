package com.fennenex.browser.tab.nativepage;

import android.content.Context;

import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.tab.nativepage.home.DynamicHomeNativePage;
import com.fennenex.browser.tab.nativepage.home.HomeNativePage;
import com.fennenex.browser.tab.nativepage.home.MostVisitedNativePage;
import com.fennenex.browser.tab.nativepage.home.QuickStartNativePage;
import com.fennenex.browser.utils.StrUtil;

import java.security.InvalidParameterException;
import java.util.Map;

import org.chromium.chrome.browser.NativePage;
import org.chromium.chrome.browser.tab.Tab;

public final class NativePageUtils {
    public static final String ERROR_PAGE_URL = "ntent://error-page";
    public static final String SUGGESTIONS_URL = "ntent://search-suggestions";
    public static final String NO_CONNECTION_PAGE_URL = "ntent://no-connection";
    public static final String QUICK_START = "ntent://quick-start";
    private static final String NATIVE_PAGE_SCHEME = "ntent://";
    private static final String CHROME_NATIVE_PAGE_SCHEME = "chrome-native://";

    /**
     * Null or empty addresses are not native.
     */
    public static boolean isNativePage(String url) {
        if (StrUtil.safeEmpty(url)) {
            return false;
        }

        return url.startsWith(NATIVE_PAGE_SCHEME) || url.startsWith(CHROME_NATIVE_PAGE_SCHEME);
    }

    /**
     * With the homepage feature on, only a HomeNativePage counts as the landing page; otherwise
     * only a QuickStartNativePage does.
     */
    public static boolean isLandingPage(NativePage landingPage) {
        if (landingPage == null) {
            return false;
        }
        if(Features.supportsHomepage()) {
            return landingPage instanceof HomeNativePage;
        }else{
            return landingPage instanceof QuickStartNativePage;
        }
    }

    public static boolean isHomePage(String url) {
        return Features.supportsHomepage() && isNewTabURL(url);
    }

    /**
     * A tab counts as the home page if it shows a HomeNativePage or if its URL is a new-tab URL
     * while the homepage feature is on.
     */
    public static boolean isHomePage(Tab tab) {
        return tab == null ? false :
                (tab.isNativePage() && (tab.getNativePage() instanceof HomeNativePage)) || isHomePage(tab.getUrl());
    }

    /**
     * Whether this tab shows the new tab page
     */
    public static boolean isNewTab(Tab tab) {
        // The tab must not be null, unlike in isHomePage.
        return (tab.isNativePage() && (tab.getNativePage() instanceof QuickStartNativePage)) || isNewTabURL(tab.getUrl());
    }

    public static NativeTabState getStateForUrl(String url) {
        NativeTabState nextState = NativeTabState.WEB;

        if (url != null) {
            String localUrl = swapChromeToNtent(url);
            if (localUrl.startsWith(QUICK_START)) {
                nextState = NativeTabState.QUICK_START;
            } else if (url.startsWith("chrome-native://newtab/")) {
                nextState = NativeTabState.QUICK_START;

            } else if (localUrl.startsWith(ERROR_PAGE_URL)) {
                nextState = NativeTabState.ERROR_PAGE;
            } else if (localUrl.startsWith(NO_CONNECTION_PAGE_URL)) {
                nextState = NativeTabState.NO_CONNECTION;
            } else if (localUrl.startsWith(SUGGESTIONS_URL)) {
                nextState = NativeTabState.SUGGESTIONS;
            }
        }

        return nextState;
    }

    /**
     * Only the four page states have pages; WEB and NATIVE_SEARCH end in
     * InvalidParameterException.
     */
    public static NativePage createPage(Context context, Tab tab, NativeTabState nativeTabState, Map<String, Object> extras) {
        NtentNativePage page;

        switch (nativeTabState) {
            case QUICK_START:
                // QUICK_START produces the dynamic home page when the homepage feature is on.
                if (Features.supportsHomepage()){
                    page = new DynamicHomeNativePage(context, tab, extras, nativeTabState);
                }else{
                    // The quick start page with its most-visited strip.
                    page = new MostVisitedNativePage(context, tab, extras, nativeTabState);
                }
                break;
            case ERROR_PAGE:
                page = new ErrorNativePageNotFound(context, tab, extras, nativeTabState);
                break;
            case NO_CONNECTION:
                page = new ErrorNativePageNoConnection(context, tab, extras, nativeTabState);
                break;
            case SUGGESTIONS:
                page = new SuggestionsNativePage(context, tab, extras, nativeTabState);
                break;
            default:
                throw new InvalidParameterException(nativeTabState.toString());
        }

        // Every new page starts with its thumbnail marked invalid.
        page.invalidateThumbnail();

        return page;
    }

    public static boolean isNewTabURL(String url) {
        // Any address that getStateForUrl maps to QUICK_START counts, in either scheme.
        return getStateForUrl(url) == NativeTabState.QUICK_START;
    }

    public static String swapChromeToNtent(String url) {
        if (url != null && url.startsWith(CHROME_NATIVE_PAGE_SCHEME)) {
            // String.replace changes every occurrence of the scheme in the address, not only the
            // leading one.
            return url.replace(CHROME_NATIVE_PAGE_SCHEME, NATIVE_PAGE_SCHEME);
        } else {
            return url;
        }
    }

    public static String swapNtentToChrome(String url) {
        if (url != null && url.startsWith(NATIVE_PAGE_SCHEME)) {
            return url.replace(NATIVE_PAGE_SCHEME, CHROME_NATIVE_PAGE_SCHEME);
        } else {
            return url;
        }
    }

}
