// Stand-in for Chromium's InterceptNavigationDelegateImpl, which no registry serves.
package org.chromium.chrome.browser.tab;

import org.chromium.chrome.browser.externalnav.ExternalNavigationHandler;
import org.chromium.chrome.browser.externalnav.ExternalNavigationHandler.OverrideUrlLoadingResult;
import org.chromium.chrome.browser.externalnav.ExternalNavigationParams;
import org.chromium.components.navigation_interception.NavigationParams;
import org.chromium.content_public.browser.NavigationController;

/** Decides, for each navigation of a tab, whether another app takes it instead. */
public class InterceptNavigationDelegateImpl {
    private final ExternalNavigationHandler mExternalNavHandler;
    private final Tab mTab;
    private int mLastOverrideUrlLoadingResult = OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;

    public InterceptNavigationDelegateImpl(ExternalNavigationHandler externalNavHandler, Tab tab) {
        mExternalNavHandler = externalNavHandler;
        mTab = tab;
    }

    public AuthenticatorNavigationInterceptor getAuthenticatorNavigationInterceptor() {
        return null;
    }

    public boolean shouldIgnoreNewTab(String url, boolean incognito) {
        ExternalNavigationParams.Builder builder = new ExternalNavigationParams.Builder(url, incognito);
        builder.mTab = mTab;
        builder.mOpenInNewTab = true;
        return mExternalNavHandler.shouldOverrideUrlLoading$60865b09(builder.build())
                != OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
    }

    public int getLastOverrideUrlLoadingResultForTests$13fa52bc() {
        return mLastOverrideUrlLoadingResult;
    }

    public boolean shouldIgnoreNavigation(NavigationParams navigationParams) {
        TabRedirectHandler redirectHandler = mTab.getTabRedirectHandler();
        redirectHandler.updateNewUrlLoading(navigationParams.pageTransitionType,
                navigationParams.isRedirect, navigationParams.hasUserGesture,
                System.currentTimeMillis(), getLastCommittedEntryIndex());
        boolean shouldCloseTab = shouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent();
        mLastOverrideUrlLoadingResult = mExternalNavHandler.shouldOverrideUrlLoading$60865b09(
                buildExternalNavigationParams(navigationParams, redirectHandler, shouldCloseTab)
                        .build());
        if (mLastOverrideUrlLoadingResult == OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5) {
            if (navigationParams.isExternalProtocol) {
                logBlockedNavigationToDevToolsConsole(navigationParams.url);
                return true;
            }
            return false;
        }
        if (mLastOverrideUrlLoadingResult
                == OverrideUrlLoadingResult.OVERRIDE_WITH_EXTERNAL_INTENT$2a7f8ec5
                && navigationParams.isMainFrame) {
            onOverrideUrlLoadingAndLaunchIntent();
        }
        return true;
    }

    public ExternalNavigationParams.Builder buildExternalNavigationParams(
            NavigationParams navigationParams, TabRedirectHandler tabRedirectHandler,
            boolean shouldCloseTab) {
        ExternalNavigationParams.Builder builder = new ExternalNavigationParams.Builder(
                navigationParams.url, mTab.isIncognito(), navigationParams.referrer,
                navigationParams.pageTransitionType, navigationParams.isRedirect);
        builder.mTab = mTab;
        builder.mRedirectHandler = tabRedirectHandler;
        builder.mOpenInNewTab = shouldCloseTab;
        builder.mIsMainFrame = navigationParams.isMainFrame;
        builder.mHasUserGesture = navigationParams.hasUserGesture;
        return builder;
    }

    /** Called after each main-frame commit; the base keeps the history as it is. */
    public void maybeUpdateNavigationHistory() {}

    protected int getLastCommittedEntryIndex() {
        return mTab.getWebContents() == null ? -1
                : mTab.getWebContents().getNavigationController().getLastCommittedEntryIndex();
    }

    protected boolean shouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent() {
        return mTab.getWebContents() != null
                && !mTab.getWebContents().getNavigationController().canGoToOffset(0);
    }

    /** Rewinds to the entry before the navigation that another app took. */
    protected void onOverrideUrlLoadingAndLaunchIntent() {
        // Unlike Chromium, which closes the tab when
        // shouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent holds, this stub never closes the
        // tab. It only rewinds to the entry that was last committed before the navigation started.
        if (mTab.getWebContents() == null) return;
        NavigationController controller = mTab.getWebContents().getNavigationController();
        int before = mTab.getTabRedirectHandler().mLastCommittedEntryIndexBeforeStartingNavigation;
        if (before >= 0 && controller.getLastCommittedEntryIndex() > before) {
            controller.goToNavigationIndex(before);
        }
    }

    protected void logBlockedNavigationToDevToolsConsole(String url) {
        mTab.getWebContents().addMessageToDevToolsConsole(2, "Navigation is blocked: " + url);
    }
}
