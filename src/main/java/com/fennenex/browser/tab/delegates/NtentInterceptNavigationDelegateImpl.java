/*
 * Decides, for each navigation in one tab, whether Chromium should ignore it because an
 * authenticator, the external navigation handler or the data-use UI took it over.
 * shouldIgnoreNavigation updates the redirect handler, builds external navigation parameters,
 * records the handler's result and then acts on it. On an external-intent or async result it calls
 * onOverrideUrlLoadingAndLaunchIntent. That method either posts a CloseTabEvent on OttoBus or
 * rewinds the tab and sets a flag. maybeUpdateNavigationHistory later consumes that flag, or the
 * tab-clobbering flag, to prune navigation entries, and then clears both flags.
 */
package com.fennenex.browser.tab.delegates;

import android.app.Activity;

import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.CloseTabEvent;
import com.fennenex.browser.ui.activity.BaseTabActivity;

import org.chromium.base.metrics.RecordHistogram;
import org.chromium.chrome.browser.ChromeApplication;
import org.chromium.chrome.browser.datausage.DataUseTabUIManager;
import org.chromium.chrome.browser.externalnav.ExternalNavigationHandler;
import org.chromium.chrome.browser.externalnav.ExternalNavigationHandler.OverrideUrlLoadingResult;
import org.chromium.chrome.browser.externalnav.ExternalNavigationParams;
import org.chromium.chrome.browser.tab.AuthenticatorNavigationInterceptor;
import org.chromium.chrome.browser.tab.InterceptNavigationDelegateImpl;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tab.TabRedirectHandler;
import org.chromium.chrome.browser.tabmodel.TabModel.TabLaunchType;
import org.chromium.components.navigation_interception.NavigationParams;
import org.chromium.content_public.browser.NavigationController;
import org.chromium.content_public.browser.WebContents;

/**
 * Handles navigating to different types of URLs for a given {@link Tab}.
 */
public class NtentInterceptNavigationDelegateImpl extends InterceptNavigationDelegateImpl {
    private final Tab mTab;
    private final ExternalNavigationHandler mExternalNavHandler;
    private final AuthenticatorNavigationInterceptor mAuthenticatorHelper;

    /**
     * Holds the external handler's latest result and is read only through the test accessor. It
     * starts at NO_OVERRIDE.
     */
    private int mLastOverrideUrlLoadingResult = OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
    /**
     * Set after the tab is rewound following an intent launch; tells maybeUpdateNavigationHistory
     * to drop every forward entry.
     */
    private boolean mClearAllForwardHistoryRequired;
    /**
     * Set when the handler clobbered the tab; tells maybeUpdateNavigationHistory to drop the
     * redirect entries committed during that navigation.
     */
    private boolean mShouldClearRedirectHistoryForTabClobbering;

    /**
     * Contructs a new instance of {@link InterceptNavigationDelegateImpl}.
     * @param mExternalNavHandler Used to determine how to handle navigations to other apps.
     * @param tab The {@link Tab} that the navigations should be attributed to.
     */
    public NtentInterceptNavigationDelegateImpl(
            ExternalNavigationHandler mExternalNavHandler, Tab tab) {
        super(mExternalNavHandler, tab);
        mTab = tab;
        this.mExternalNavHandler = mExternalNavHandler;
        // The application context must be a ChromeApplication, or this cast throws. The
        // interceptor it returns may be null, which the null checks below allow for.
        mAuthenticatorHelper = ((ChromeApplication) mTab.getApplicationContext())
                .createAuthenticatorNavigationInterceptor(mTab);
    }

    public NtentInterceptNavigationDelegateImpl(Tab tab) {
        // Pairs the tab with this package's external handler.
        this(new NtentExternalNavigationHandler(tab), tab);
    }

    @Override
    public boolean shouldIgnoreNewTab(String url, boolean incognito) {
        // This logic is to capture the cases where the application is trying to create a new
        // tab, but the request is being ignored. For example, it could be trying to pop up a second
        // window or navigating to a different application.
        if (mAuthenticatorHelper != null && mAuthenticatorHelper.handleAuthenticatorUrl$552c4dfd()) {
            return true;
        }

        // Treats the new-tab request as an external navigation with mOpenInNewTab set. Any result
        // other than NO_OVERRIDE means the new tab is not created.
        ExternalNavigationParams.Builder builder = new ExternalNavigationParams.Builder(url, incognito);
        builder.mTab = mTab;
        builder.mOpenInNewTab = true;
        ExternalNavigationParams params = builder.build();
        mLastOverrideUrlLoadingResult = mExternalNavHandler.shouldOverrideUrlLoading$60865b09(params);
        return mLastOverrideUrlLoadingResult
                != OverrideUrlLoadingResult.NO_OVERRIDE$2a7f8ec5;
    }

    @Override
    public int getLastOverrideUrlLoadingResultForTests$13fa52bc() {
        return mLastOverrideUrlLoadingResult;
    }

    @Override
    public boolean shouldIgnoreNavigation(NavigationParams navigationParams) {
        String url = navigationParams.url;


        // The authenticator interceptor decides first, and a true result means it consumed the
        // URL.
        if (mAuthenticatorHelper != null && mAuthenticatorHelper.handleAuthenticatorUrl$552c4dfd()) {
            return true;
        }

        TabRedirectHandler tabRedirectHandler;
        // Main-frame navigations use the tab's own redirect handler, so a redirect chain is
        // tracked across calls. Subframes are handled only for external protocols, and each gets a
        // fresh handler that leaves the tab's redirect state untouched. All other subframe
        // navigations are allowed.
        if (navigationParams.isMainFrame) {
            tabRedirectHandler = mTab.getTabRedirectHandler();
        } else if (navigationParams.isExternalProtocol) {
            tabRedirectHandler = new TabRedirectHandler(mTab.getApplicationContext());
        } else {
            assert false;
            return false;
        }

        // This must run before the parameters are built, because the external handler reads this
        // redirect state through mRedirectHandler.
        tabRedirectHandler.updateNewUrlLoading(
                navigationParams.pageTransitionType,
                navigationParams.isRedirect,
                navigationParams.hasUserGesture || navigationParams.hasUserGestureCarryover,
                BaseTabActivity.getLastUserInteraction(),
                getLastCommittedEntryIndex());

        boolean shouldCloseTab =
                shouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent();
        ExternalNavigationParams.Builder externalNavParams = buildExternalNavigationParams(
                navigationParams, tabRedirectHandler, shouldCloseTab);
        int index = mExternalNavHandler.shouldOverrideUrlLoading$60865b09(externalNavParams.build());
        mLastOverrideUrlLoadingResult = index;
        // The histogram sample is the result minus one, and the number of possible results is the
        // bucket limit.
        RecordHistogram.recordEnumeratedHistogram("Android.TabNavigationInterceptResult",
                index - 1, OverrideUrlLoadingResult.values$a2ca1b5().length);

        // The URL was handed to another app. For a main frame, the tab is then closed or rewound.
        if (index == OverrideUrlLoadingResult.OVERRIDE_WITH_EXTERNAL_INTENT$2a7f8ec5) {
            assert mExternalNavHandler.canExternalAppHandleUrl(url);
            if (navigationParams.isMainFrame) onOverrideUrlLoadingAndLaunchIntent();
            return true;
        } else if (index == OverrideUrlLoadingResult.OVERRIDE_WITH_CLOBBERING_TAB$2a7f8ec5) {
            // Only the flag is set here; the redirect entries are removed later by
            // maybeUpdateNavigationHistory.
            mShouldClearRedirectHistoryForTabClobbering = true;
            return true;
        } else if (index == OverrideUrlLoadingResult.OVERRIDE_WITH_ASYNC_ACTION$2a7f8ec5) {
            // The callback runs only when the tab was not judged closable, so at this point it can
            // only rewind history.
            if (!shouldCloseTab && navigationParams.isMainFrame) {
                onOverrideUrlLoadingAndLaunchIntent();
            }
            return true;
        } else {
            // When no handler took an external-protocol URL, it is blocked and a console warning
            // is logged instead.
            if (navigationParams.isExternalProtocol) {
                logBlockedNavigationToDevToolsConsole(url);
                return true;
            }
            // For any other navigation, the data-use UI decides whether to intercept.
            boolean a =
                    DataUseTabUIManager.shouldOverrideUrlLoading(getActivity(), mTab, url,
                            navigationParams.pageTransitionType, navigationParams.referrer);
            return a;
        }
    }

    /**
     * Builds the {@link ExternalNavigationParams.Builder} used in shouldIgnoreNavigation.
     */
    @Override
    public ExternalNavigationParams.Builder buildExternalNavigationParams(
            NavigationParams navigationParams, TabRedirectHandler tabRedirectHandler,
            boolean shouldCloseTab) {
        // A tab opened in the background by long press that is about to close is not treated as a
        // background-tab navigation.
        boolean launchedInBackground = shouldCloseTab
                && mTab.getLaunchType() == TabLaunchType.FROM_LONGPRESS_BACKGROUND;

        ExternalNavigationParams.Builder builder = new ExternalNavigationParams.Builder(
                navigationParams.url, mTab.isIncognito(), navigationParams.referrer,
                navigationParams.pageTransitionType, navigationParams.isRedirect);
        builder.mTab = mTab;
        builder.mApplicationMustBeInForeground = true;
        builder.mRedirectHandler = tabRedirectHandler;
        builder.mOpenInNewTab = shouldCloseTab;
        builder.mIsBackgroundTabNavigation = mTab.isHidden() && !launchedInBackground;
        builder.mIsMainFrame = navigationParams.isMainFrame;
        builder.mHasUserGesture = navigationParams.hasUserGesture;
        // Only a main-frame navigation may close the tab contents.
        builder.mShouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent =
                shouldCloseTab && navigationParams.isMainFrame;
        return builder;
    }

    @Override
    public void maybeUpdateNavigationHistory() {
        WebContents webContents = mTab.getWebContents();
        // Forward pruning takes precedence when both flags are set. Both flags are reset
        // afterwards either way.
        if (mClearAllForwardHistoryRequired && webContents != null){
            NavigationController navigationController = webContents.getNavigationController();
            int currentEntryIndex = getLastCommittedEntryIndex();
            while (navigationController.canGoForward()) {
                // Always removes the entry just after the current one, so the remaining entries
                // shift down until none lie ahead. For example, at index 2 with entries 3 and 4
                // ahead, index 3 is removed twice.
                boolean success = navigationController.removeEntryAtIndex(currentEntryIndex+1);
                assert success;
            }
        } else if (mShouldClearRedirectHistoryForTabClobbering && webContents != null) {
            NavigationController navigationController = webContents.getNavigationController();

            int baseIndex = mTab.getTabRedirectHandler()
                    .mLastCommittedEntryIndexBeforeStartingNavigation;

            // Walks downward so the lower indexes stay valid while entries are removed. For
            // example, with base 1 and last committed 5, it removes 4, 3 and 2, keeping entry 1
            // and the final entry.
            for (int i = getLastCommittedEntryIndex() - 1; i > baseIndex; i--) {
                boolean success = navigationController.removeEntryAtIndex(i);
                assert success;
            }
        }
        // Reset unconditionally, so a flag set while there were no web contents does not act on a
        // later navigation.
        mClearAllForwardHistoryRequired = false;
        mShouldClearRedirectHistoryForTabClobbering = false;
    }

    @Override
    public AuthenticatorNavigationInterceptor getAuthenticatorNavigationInterceptor() {
        return mAuthenticatorHelper;
    }

    @Override
    protected int getLastCommittedEntryIndex() {
        // Returns -1, the same value as "nothing committed", when the tab has no web contents.
        return mTab.getWebContents() == null ? -1
                : mTab.getWebContents().getNavigationController().getLastCommittedEntryIndex();
    }

    @Override
    protected boolean shouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent() {
        // Without web contents there is nothing to close. The tab is also closable when the
        // ongoing navigation started before any entry was committed, that is, from index -1.
        if (mTab.getWebContents() == null) return false;
        // Close when there is no committed entry to fall back to.
        return !mTab.getWebContents().getNavigationController().canGoToOffset(0)
                || (mTab.getTabRedirectHandler().isOnNavigation()
                && mTab.getTabRedirectHandler().mLastCommittedEntryIndexBeforeStartingNavigation
                == -1);
    }

    @Override
    protected void onOverrideUrlLoadingAndLaunchIntent() {
        if (mTab.getWebContents() == null) return;
        // Closing is requested by posting a CloseTabEvent carrying the tab id, rather than by
        // closing the tab directly.
        if (shouldCloseContentsOnOverrideUrlLoadingAndLaunchIntent()) {
            // A tab opened by another app sends the user back to that app.
            if (mTab.getLaunchType() == TabLaunchType.FROM_EXTERNAL_APP){
                getActivity().moveTaskToBack(true);
            }
            OttoBus.getInstance().post(new CloseTabEvent(mTab.getId()));
        } else if (mTab.getTabRedirectHandler().isOnNavigation()) {
            int lastCommittedEntryIndexBeforeNavigation =
                    mTab.getTabRedirectHandler().mLastCommittedEntryIndexBeforeStartingNavigation;
            // Rewinds only when entries were committed during this navigation. For example, with 3
            // before and 5 now, it goes back to 3 and flags entries 4 and 5 for removal as forward
            // history.
            if (getLastCommittedEntryIndex() > lastCommittedEntryIndexBeforeNavigation) {
                mClearAllForwardHistoryRequired = true;
                mTab.getWebContents().getNavigationController().goToNavigationIndex(
                        lastCommittedEntryIndexBeforeNavigation);
            }
        }
    }

    @Override
    protected void logBlockedNavigationToDevToolsConsole(String url) {
        int messageId;
        // Picks the "blocked" message when some app could handle the URL, and the "unreachable"
        // message otherwise.
        messageId = mExternalNavHandler.canExternalAppHandleUrl(url)
                ? org.chromium.chrome.R.string.blocked_navigation_warning
                : org.chromium.chrome.R.string.unreachable_navigation_warning;
        // The URL is formatted into the warning text.
        mTab.getWebContents().addMessageToDevToolsConsole(
                2,
                mTab.getApplicationContext().getString(messageId, url));
    }

    private Activity getActivity() {
        // The activity comes from a weak reference, so this returns null once the activity is
        // gone.
        return (Activity) mTab.getWindowAndroid().getActivity().get();
    }
}
