/*
 * Tracks which native page a tab should show from the main-frame load callbacks it receives.
 * Failed loads and error-page loads ask for ERROR_PAGE when a connection exists and NO_CONNECTION
 * otherwise; ordinary web loads ask for WEB. Requests are written to nextRequestedState and
 * hasChanged compares them with the state consumed at the previous call, so a caller reads
 * getState only after hasChanged reports a change. failingUrl remembers the failed address until a
 * non-error main-frame load starts, and while it is set updateState does not return to WEB.
 */
package com.fennenex.browser.tab.nativepage;

import android.content.Context;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.ConnectivityHelper;

import org.chromium.chrome.browser.externalnav.ExternalNavigationHandler.OverrideUrlLoadingResult;

public class NativePageCoordinator {
    private Context context;
    /**
     * lastRequestedState is the state consumed at the last hasChanged call; nextRequestedState is
     * the latest request.
     */
    private NativeTabState lastRequestedState = NativeTabState.WEB;
    private NativeTabState nextRequestedState = NativeTabState.WEB;
    private int lastOverrideUrlLoadingResult = OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
    /**
     * Non-null only between a failed load while online and the next non-error main-frame load.
     */
    private String failingUrl = null;

    public NativePageCoordinator(Context context) {
        this.context = context;
    }

    public void didFailLoad(boolean isMainFrame, boolean isErrorPage, int errorCode,
                            String description, String failingUrl, boolean wasIgnoredByHandler) {
        //net::ERR_ABORTED (-3) does not lead to an error page
        if (!NativePageUtils.isNativePage(failingUrl) && isErrorPage && isMainFrame && (errorCode != -3)) {
            // Connectivity is checked when the failure is reported, so the same error code leads
            // to different pages online and offline.
            if (ConnectivityHelper.hasAnyConnection(context)) {
                setNextRequestedState(NativeTabState.ERROR_PAGE);
                this.failingUrl = failingUrl;
                // The failed address is also removed from search history.
                DbManager.getHistoryManager().deleteSingleSearchHistory(failingUrl);
            } else {
                setNextRequestedState(NativeTabState.NO_CONNECTION);
            }
        }
    }

    public void didStartProvisionalLoadForFrame(long frameId, long parentFrameId, boolean isMainFrame,
                                                String validatedUrl, boolean isErrorPage, boolean isIframeSrcdoc) {
        if (isMainFrame) {
            if (!isErrorPage) {
                failingUrl = null;
            }
            // Being offline alone is enough to request an error state, even for a load that is not
            // an error page.
            if (isErrorPage || !ConnectivityHelper.hasAnyConnection(context)) {
                if (ConnectivityHelper.hasAnyConnection(context)) {
                    setNextRequestedState(NativeTabState.ERROR_PAGE);
                } else {
                    setNextRequestedState(NativeTabState.NO_CONNECTION);
                }
            } else if (!NativePageUtils.isNativePage(validatedUrl)) {
                // Setting both fields to WEB makes the next hasChanged report no change for this
                // load, even when an error state was consumed before.
                lastRequestedState = NativeTabState.WEB;
                setNextRequestedState(NativeTabState.WEB);
            }
        }
    }

    public void didCommitProvisionalLoadForFrame(long frameId, boolean isMainFrame, String url,
                                                 int pageTransitionType, boolean isFragmentNavigation) {
        if (isMainFrame && !NativePageUtils.isNativePage(url)) {
            if (isFragmentNavigation && isErrorState() && ConnectivityHelper.hasAnyConnection(context)) {
                // A fragment navigation clears the error state only when it targets an address
                // other than the one that failed.
                if (!url.equals(failingUrl)) {
                    setNextRequestedState(NativeTabState.WEB);
                }
            }
        }
    }

    public void updateState(String url, boolean isLoading) {
        // Native URLs choose the state from their address; getStateForUrl gives WEB for one it
        // does not know.
        if (NativePageUtils.isNativePage(url)) {
            setNextRequestedState(NativePageUtils.getStateForUrl(url));
        } else if (ConnectivityHelper.hasAnyConnection(context) && failingUrl == null) {
            setNextRequestedState(NativeTabState.WEB);
        }
    }

    /**
     * Each call consumes the pending request: after ERROR_PAGE is requested, the first call
     * returns true and a second call with no new request returns false.
     */
    public boolean hasChanged() {
        NativeTabState oldLastRequestedState = lastRequestedState;
        lastRequestedState = nextRequestedState;
        return oldLastRequestedState != nextRequestedState;
    }

    public NativeTabState getState() {
        return nextRequestedState;
    }

    public boolean isErrorState() {
        return (nextRequestedState == NativeTabState.ERROR_PAGE) || (nextRequestedState == NativeTabState.NO_CONNECTION);
    }

    private void setNextRequestedState(NativeTabState nextRequestedState) {
        this.nextRequestedState = nextRequestedState;
    }
}
