/*
 * Runs the browser's main screen. It inflates the omnibar, top and bottom bars and the web content
 * container, then finishes setup once the native library is ready: tab model observers, the layout
 * manager, the omnibar state helper and the fullscreen manager. Launch intents are sorted into
 * default-browser prompts, deep links, external URLs or a normal start-up tab. The terms screen
 * can delay creation of the start-up tab until it returns. Handlers marked @ReceivesEvent carry
 * out tab, navigation, menu, share and feedback requests posted on the shared OttoBus. Flags such
 * as focusOmnibar, returnFromAppChooser and goneToClearDefaultApp carry state from one lifecycle
 * callback to a later one.
 */
package com.fennenex.browser.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.localytics.android.Localytics;
import com.fennenex.browser.BrowserApplication;
import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.AnalyticsService;
import com.fennenex.browser.analytics.Filter;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.animation.AnimationFactory;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.ChangeUserAgentEvent;
import com.fennenex.browser.bus.event.CloseAllTabsEvent;
import com.fennenex.browser.bus.event.CloseTabEvent;
import com.fennenex.browser.bus.event.CreateTabEvent;
import com.fennenex.browser.bus.event.GoBackEvent;
import com.fennenex.browser.bus.event.GoForwardEvent;
import com.fennenex.browser.bus.event.LaunchFavoritesEvent;
import com.fennenex.browser.bus.event.LaunchFeedbackEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.MSISDNChangedEvent;
import com.fennenex.browser.bus.event.NavigationEvent;
import com.fennenex.browser.bus.event.PromptSetDefaultEvent;
import com.fennenex.browser.bus.event.PromptSpeechInputEvent;
import com.fennenex.browser.bus.event.ReloadEvent;
import com.fennenex.browser.bus.event.SearchViewFocusEvent;
import com.fennenex.browser.bus.event.SetOmnibarPersistent;
import com.fennenex.browser.bus.event.ShareEvent;
import com.fennenex.browser.bus.event.ShowAllTabsEvent;
import com.fennenex.browser.bus.event.ShowBrowserEvent;
import com.fennenex.browser.bus.event.StartAddEditBookmarkActivity;
import com.fennenex.browser.bus.event.StopEvent;
import com.fennenex.browser.bus.event.ToggleAppMenuEvent;
import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.features.geobridge.JavascriptGeobridge;
import com.fennenex.browser.features.homepagelogo.HomepageLogoManager;
import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.mediafeed.DynamicContentConstants;
import com.fennenex.browser.mediafeed.MediaFeedExceptionListener;
import com.fennenex.browser.mediafeed.MediaFeedFetchAndParse;
import com.fennenex.browser.mediafeed.MediaFeedListener;
import com.fennenex.browser.notification.DeepLinkHelper;
import com.fennenex.browser.permissions.PermissionManager;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.speech.DialogSpeech;
import com.fennenex.browser.tab.NtentFullscreenManager;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.tab.NtentTabModelSelector;
import com.fennenex.browser.tab.javascript.AuthorizedJavascriptHandler;
import com.fennenex.browser.tab.layout.NtentLayoutManager;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.nativepage.NtentNativePage;
import com.fennenex.browser.tab.nativepage.home.HomeNativePage;
import com.fennenex.browser.ui.dialog.DefaultActivityDialog;
import com.fennenex.browser.ui.dialog.ShareDialog;
import com.fennenex.browser.ui.listener.NtentGlobalLayoutListener;
import com.fennenex.browser.ui.view.BottomBarView;
import com.fennenex.browser.ui.view.BrowserViewPager;
import com.fennenex.browser.ui.view.OmnibarView;
import com.fennenex.browser.ui.view.PopupMenuHolder;
import com.fennenex.browser.ui.view.TopBarView;
import com.fennenex.browser.utils.AnalyticsUtils;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.CommandLineHelper;
import com.fennenex.browser.utils.LocationUpdateUtil;
import com.fennenex.browser.utils.OmnibarStateUtil;
import com.fennenex.browser.utils.ProjectSpeedyUtil;
import com.fennenex.browser.utils.SoftKeyboard;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.URLUtils;
import com.fennenex.browser.widget.BrowserAppWidgetProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.chromium.base.ActivityState;
import org.chromium.base.ApplicationStatus;
import org.chromium.base.CommandLine;
import org.chromium.chrome.browser.DeferredStartupHandler;
import org.chromium.chrome.browser.InsetObserverView;
import org.chromium.chrome.browser.IntentHandler;
import org.chromium.chrome.browser.compositor.CompositorViewHolder;
import org.chromium.chrome.browser.compositor.layouts.OverviewModeBehavior;
import org.chromium.chrome.browser.download.DownloadManagerService;
import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelObserver;
import org.chromium.chrome.browser.tabmodel.EmptyTabModelSelectorObserver;
import org.chromium.chrome.browser.tabmodel.TabCreatorManager.TabCreator;
import org.chromium.chrome.browser.tabmodel.TabList;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.tabmodel.TabModelUtils;
import org.chromium.chrome.browser.util.IntentUtils;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.content_public.browser.WebContents;
import org.chromium.ui.base.PageTransition;

/**
 * Main browser framework. Can be considered as the core of the app.
 */
public class BrowserActivity extends BaseTabActivity
        implements EventReceiver, MediaFeedExceptionListener, MediaFeedListener, DefaultActivityDialog.ShowDefault, LocationUpdateUtil.RequestLocationListener, OverviewModeBehavior.OverviewModeObserver {

    /**
     * Key in the "default_overlay" preferences that holds the session count at which
     * onResumeWithNative last triggered the default chooser. The read default of -1 means it has
     * never been triggered.
     */
    private static final String PREFS_DEFAULT_SHOWN_COUNT = "DEFAULT_SHOWN_COUNT";
    /**
     * Maximum number of tabs in regular mode
     */
    public static final int TAB_LIMIT = 40;
    /**
     * Cap on incognito tabs, checked in onCreateTabRequested. Regular tabs are capped by
     * TAB_LIMIT. A request at either cap shows a toast and creates no tab.
     */
    public static final int TAB_LIMIT_INCOGNITO = 10;
    private static final String WEBSITE_LOAD_STARTED = "websiteLoadStared";
    private static final String WEBSITE_LOAD_FINISHED = "websiteLoadFinished";
    private static final String WEBSITE_REQUESTED = "websiteRequested";
    private static final int REQUEST_CODE_DEFAULT_CHOOSER = 150;
    /**
     * finishActivityFromChild matches this code and then runs triggerDefaultChooser again.
     */
    public static final int REQUEST_CODE_SETTINGS_SHOW_DEFAULT_CHOOSER = 102;
    /**
     * Request code for the terms and onboarding screen. Its result, accepted or not, leads to
     * handleTabStartup in onActivityResultWithNative.
     */
    public static final int REQUEST_CODE_SHOW_TERMS_ONBOARDING = 103;
    /**
     * onRequestPermissionsResult matches this code to store the record-audio outcome in the
     * PERMISSION_AUDIO setting and refresh the microphone drawable.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 103;

    protected BrowserViewPager viewPager;
    protected OmnibarView omnibarView;
    protected TopBarView topBar;
    protected BottomBarView bottomBar;
    HashMap<String, Long> mapWebsiteLoaded;
    NtentLayoutManager layoutManager;
    /**
     * Tab count returned by loadTabs in finishNativeInitialization. handleTabStartup compares it
     * with zero and with TAB_LIMIT, and the external-URL launch path opens a new tab only while it
     * is below TAB_LIMIT.
     */
    private int mRestoreTabs = 0;
    /**
     * A single observer instance, added to every TabModel in finishNativeInitialization and
     * removed from each in onDestroy. It stays null if native initialization never ran, which is
     * why onDestroy checks it.
     */
    private EmptyTabModelObserver mTabModelObserver;
    private OmnibarStateUtil omnibarUtil;
    /**
     * Read from the brand helper in finishNativeInitialization. It picks the tab creator for the
     * start-up tab, configures NtentLayoutManager, and forces the replacement tab after closing
     * all tabs to be incognito.
     */
    private boolean mIsPrivateBrowser;
    /**
     * Built in preInflationStartup. It classifies intents as a default-browser prompt or a deep
     * link in onNewIntent, finishNativeInitialization and onResumeWithNative.
     */
    private DeepLinkHelper helper;

    final String TAG = getClass().getSimpleName();
    protected PopupMenuHolder mPopupHolder;
    /**
     * Set when an intent carries EXTRA_FOCUS_OMNIBAR. onResumeWithNative acts on it by opening a
     * new tab with the search bar focused, then clears it.
     */
    private boolean focusOmnibar = false;
    /**
     * Bound to the thread that constructs the activity. It is used only to re-arm toastCreateTab
     * after a delay.
     */
    private Handler uiHandler = new Handler();
    /**
     * Gate for the tab-limit toast. It is cleared when the toast shows and set again 3000 ms
     * later, so repeated over-limit requests in that window produce a single toast.
     */
    boolean toastCreateTab = true;
    /**
     * Handles the drawing of the floating controls in addition to the {@link OmnibarView} These elements
     * can be scrolled off the screen by a composited cc.layer.
     */
    protected ChromeFullscreenManager fullscreenManager;
    /**
     * Inserted at index 0 of the decor root in setContentView, so it sits behind the other
     * children.
     */
    private InsetObserverView insetObserverView;


    FrameLayout webContentContainer;
    private DialogSpeech dialogSpeech;
    private boolean promptSpeechInput = false;
    private boolean dialogSpeechCreated = false;
    /**
     * Set when the default chooser returns without making this app the default. onStartWithNative
     * re-shows the ask dialog and clears it; onResumeWithNative also reads and clears it.
     */
    private boolean returnFromAppChooser = false;
    /**
     * Set after the system app-details screen is opened so the user can clear another app's
     * default. onResumeWithNative then checks whether this app is now the default, and clears the
     * flag.
     */
    private boolean goneToClearDefaultApp = false;
    /**
     * Attached to the root view tree in setContentView. Its observers and mock listener are
     * dropped in onDestroy before it is detached.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    View mainContentView;
    RecyclerView videoFeedRecyclerView;
    int mScreenWidth = 0;
    private LoadUrlParams loadUrlParams;
    private Button newsFeed;
    //For showing popup onboarding
    View absorbEventOverlay;


    @Override
    public void preInflationStartup() {
        // The switch is appended before super.preInflationStartup, so it is already on the command
        // line while the base class continues startup.
        CommandLine.getInstance().appendSwitchWithValue("disable-low-end-device-mode", "TRUE");
        // Registration enables every @ReceivesEvent handler in this class. The matching unregister
        // is in onDestroy.
        OttoBus.getInstance().register(this);
        // Makes this activity the receiver of locationReceived. LocationUpdateUtil.onDestroy is
        // called from onDestroy.
        LocationUpdateUtil.getInstance(this).registerObserver(this);
        super.preInflationStartup();
        helper = new DeepLinkHelper(this);

        AnalyticsService.setAlarmIntent(this);

        // When the filter's veto callback fires for an event whose URL is non-empty and contains
        // "#v=news", a fresh EVENT_ADJUST start request is queued. The filter is built on the same
        // fragment.
        Analytics.EVENT_ADJUST.addFilter(new Filter.Builder().addFilterCallback(new Filter.FilterCallback() {
            @Override
            public void onVetoFilterEvent(AnalyticsModel event) {
                if (!StrUtil.safeEmpty(event.getURL()) && event.getURL().contains("#v=news")) {
                    DbManager.getAnalyticsManager().addEventStartRequest(Analytics.EVENT_ADJUST.createEvent());
                }
            }
        }).addFilter("#v=news").build());

        // Same pattern as the EVENT_ADJUST filter above, but it re-queues
        // EVENT_PAGE_VIEWED_FACEBOOK for URLs containing "#v=news".
        Analytics.EVENT_PAGE_VIEWED_FACEBOOK.addFilter(new Filter.Builder().addFilterCallback(new Filter.FilterCallback() {
            @Override
            public void onVetoFilterEvent(AnalyticsModel event) {
                if (!StrUtil.safeEmpty(event.getURL()) && event.getURL().contains("#v=news")) {
                    DbManager.getAnalyticsManager().addEventStartRequest(Analytics.EVENT_PAGE_VIEWED_FACEBOOK.createEvent());
                }
            }
        }).addFilter("#v=news").build());
        // Paired with HomepageLogoManager.onDestroy in onDestroy and fetchLogo in
        // onStartWithNative.
        HomepageLogoManager.getInstance().onCreate(this);

        // This activity is both the listener and the exception listener, so the outcome arrives in
        // mediaFeedResponseReceived or onMediaFeedExceptionReceived.
        new MediaFeedFetchAndParse(this, this).fetchMediaFeedEndPoint(DynamicContentConstants.endpointMediaFeedUrl);
    }

    @Override
    protected void setContentView() {
        enableHardwareAcceleration();
        // The decor root is captured before inflation. It later receives the inset observer and is
        // handed to the compositor view holder.
        final ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        /**
         * Make all the pages inflate
         * */
        super.setContentView(R.layout.ntent_activity_browser);
        // The holder must be set here, because getCompositorViewHolder is dereferenced on the next
        // line and again during native initialization.
        setCompositorViewHolder((CompositorViewHolder) findViewById(R.id.compositor_view_holder));
        getCompositorViewHolder().setRootView(rootView);

        mainContentView = findViewById(R.id.mainContentView);
        webContentContainer = (FrameLayout) findViewById(R.id.webContentContainer);
        omnibarView = (OmnibarView) findViewById(R.id.ntentOmnibar);
        viewPager = (BrowserViewPager) findViewById(R.id.browserViewPager);
        mPopupHolder = new PopupMenuHolder(this);
        mPopupHolder.setParentView((FrameLayout) findViewById(R.id.popupMenuHolderParent));
        bottomBar = (BottomBarView) findViewById(R.id.bottomBar);
        topBar = (TopBarView) findViewById(R.id.topBar);
        // The popup holder and bottom bar receive bus events in their own right. Both are
        // unregistered in onDestroy.
        OttoBus.getInstance().register(this.mPopupHolder);
        OttoBus.getInstance().register(this.bottomBar);
        // All three bars start hidden. The tab observers, the layout listener and
        // onResumeWithNative show them later as state allows.
        omnibarView.hide();
        bottomBar.hide();
        topBar.hide(true);
        mapWebsiteLoaded = new HashMap<>();

        // The root no longer applies system window insets itself; the InsetObserverView added at
        // index 0 is created alongside.
        rootView.setFitsSystemWindows(false);
        insetObserverView = InsetObserverView.create(this);
        rootView.addView(insetObserverView, 0);

        globalLayoutListener = NtentGlobalLayoutListener.getListener();
        // The listener is attached to the root of mainContentView's tree. onDestroy detaches this
        // same instance.
        mainContentView.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        ((NtentGlobalLayoutListener) globalLayoutListener).setMockListener(new NtentGlobalLayoutListener.OnGlobalLayoutMockListener() {
            @Override
            public void onGlobalLayout() {
                // On each global layout, the bottom bar is visible only while the tab overview is
                // not showing, and the top bar only while it is. The null checks cover layouts
                // that happen before finishNativeInitialization creates layoutManager.
                if (bottomBar != null && layoutManager != null) {
                    bottomBar.onVisibilityChanged((!layoutManager.overviewVisible()) ? View.VISIBLE : View.GONE);
                }
                if (topBar != null && layoutManager != null) {
                    topBar.onVisibilityChanged((layoutManager.overviewVisible()) ? View.VISIBLE : View.GONE);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        // Teardown undoes, one by one, the registrations made in preInflationStartup,
        // setContentView and finishNativeInitialization.
        super.onDestroy();

        HomepageLogoManager.getInstance().onDestroy();
        LocationUpdateUtil.getInstance(this).onDestroy();
        DbManager.getAnalyticsManager().clearFilters();
        OttoBus.getInstance().unregister(bottomBar);
        OttoBus.getInstance().unregister(mPopupHolder);
        OttoBus.getInstance().unregister(this);
        OttoBus.getInstance().unregister(omnibarUtil);


        // layoutManager exists only after native initialization, so observers are removed only
        // when it was created.
        if (layoutManager != null) {
            layoutManager.removeOverviewModeObserver(omnibarUtil);
            layoutManager.removeOverviewModeObserver(this);
        }

        // Removes the shared observer from each model it was added to, regular and incognito
        // alike.
        if (mTabModelObserver != null)
            for (TabModel model : getTabModelSelector().getModels())
                model.removeObserver(mTabModelObserver);

        if (globalLayoutListener != null) {
            ((NtentGlobalLayoutListener) globalLayoutListener).removeAllGloballayoutChangeObservers();
            ((NtentGlobalLayoutListener) globalLayoutListener).removeAllOrientationChangeObservers();
            ((NtentGlobalLayoutListener) globalLayoutListener).removeMockListener();
        }
        // Detaches the same listener instance that setContentView added to the root view tree.
        if (mainContentView != null)
            mainContentView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Localytics.onNewIntent(this, intent);
        boolean manualLaunch = false;
        boolean isPushOrAdjustLaunch = false;
        boolean isExternalLaunch = false;
        // Checks are ordered: a default-browser prompt first, then a deep link, then a data URL. A
        // prompt intent becomes the activity's intent, so onResumeWithNative sees it and triggers
        // the chooser there.
        if (helper.isPromptDefault(intent)) {
            setIntent(intent);
        } else if (helper.handledDeepLink(intent)) {
            manualLaunch = false;
            isPushOrAdjustLaunch = true;
            isExternalLaunch = false;
            LocalyticsManager.getInstance(getActivity()).appForeground("Push");
        } else if (getIntent() != null && getIntent().getData() != null && !getIntent().getDataString().equalsIgnoreCase("http://")) {
            boolean openTasInNewTab;
            manualLaunch = false;
            isExternalLaunch = true;
            isPushOrAdjustLaunch = false;
            LocalyticsManager.getInstance(getActivity()).appForeground("Other");
            if (!getIntent().getData().toString().equals("")) {

                // A new tab is used only when tab state is initialized and the regular model holds
                // fewer than TAB_LIMIT tabs. For example, with 40 regular tabs this is false, and
                // onLaunchURL loads the URL into the current tab unless no tabs exist at all.
                openTasInNewTab = (getTabModelSelector() != null && getTabModelSelector().isTabStateInitialized()
                        && getTabModelSelector().getModel(false).getCount() < TAB_LIMIT);
                OttoBus.getInstance().post(new LaunchURLEvent(this, getIntent().getData().toString(),
                        openTasInNewTab, TabModel.TabLaunchType.FROM_EXTERNAL_APP));
            }
        }

        // "Manual" is reported when no branch set a flag. This covers the prompt-default branch
        // and intents that matched nothing.
        if (!manualLaunch && !isPushOrAdjustLaunch && !isExternalLaunch) {
            LocalyticsManager.getInstance(getActivity()).appForeground("Manual");
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // EXTRA_FOCUS_OMNIBAR only sets a flag; the new tab is opened later in
            // onResumeWithNative.
            if (extras.containsKey(BrowserAppWidgetProvider.EXTRA_FOCUS_OMNIBAR)) {
                focusOmnibar = true;
            } else if (extras.containsKey(IntentHandler.TabOpenType.BRING_TAB_TO_FRONT.name())) {
                // A missing extra yields INVALID_TAB_ID, and then no tab is selected.
                int tabId = IntentUtils.safeGetIntExtra(intent, IntentHandler.TabOpenType.BRING_TAB_TO_FRONT.name(),
                        Tab.INVALID_TAB_ID);
                // The tab is looked up by id within the current model only, and selected as a user
                // selection.
                if (tabId != Tab.INVALID_TAB_ID && getTabModelSelector() != null)
                    getTabModelSelector().getCurrentModel().setIndex(TabModelUtils.getTabIndexById(getTabModelSelector().getCurrentModel(), tabId), TabModel.TabSelectionType.FROM_USER);
            }
        }

    }

    @Override
    public void postInflationStartup() {
        super.postInflationStartup();

        // Restores the window's saved state from the bundle kept by the base class.
        getWindowAndroid().restoreInstanceState(getSavedInstanceState());
        if (getCompositorViewHolder() != null)
            getWindowAndroid().setAnimationPlaceholderView(
                    getCompositorViewHolder().mCompositorView);
        /*
        Overlay onboarding
         */

        absorbEventOverlay = new View(this);
        // The overlay dims the content and fills the container. It is clickable and focusable, so
        // touches meant for the page underneath land on it while the add-page popup shows.
        absorbEventOverlay.setBackgroundColor(getResources().getColor(R.color.black_30));
        absorbEventOverlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        absorbEventOverlay.setClickable(true);
        absorbEventOverlay.setFocusableInTouchMode(true);
        absorbEventOverlay.setFocusable(true);
        // A tap on the dimmed area closes both the overlay and the add-page popup.
        absorbEventOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAbsorbOverlay(false);
                bottomBar.hideAddPagePopup();
            }
        });
        // If the overlay itself takes focus, it closes both, the same as a tap.
        absorbEventOverlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (absorbEventOverlay.isFocused()) {

                    toggleAbsorbOverlay(false);
                    bottomBar.hideAddPagePopup();
                }
            }
        });
        // The overlay starts hidden. Being added last, it draws above the container's earlier
        // children.
        absorbEventOverlay.setVisibility(View.GONE);
        webContentContainer.addView(absorbEventOverlay);
        // Visibility was just set to GONE, so this check always holds here and the add-page popup
        // starts hidden.
        if (absorbEventOverlay.getVisibility() == View.GONE) {
            bottomBar.hideAddPagePopup();
        }
        // A long press on the star opens the add-page popup for a web page, over the overlay.
        findViewById(R.id.bottomBarStar).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Tab tab = getCurrentTab();
                // Returning false leaves the long press unconsumed, for no tab or a native page
                // such as the home page.
                if (tab == null || NativePageUtils.isNativePage(tab.getUrl())) {
                    return false;
                }
                toggleAbsorbOverlay(true);
                bottomBar.showAddPagePopup(tab, false);
                return true;
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final Tab tab = getCurrentTab();
        if (tab != null) {
            // The tab is told it is shown whenever the window gains focus. On focus loss it is
            // hidden only if the activity has already stopped, so losing focus to a dialog while
            // started leaves it shown.
            if (hasFocus) {
                tab.onActivityShown();
            } else if (ApplicationStatus.getStateForActivity(this) == ActivityState.STOPPED) {
                tab.onActivityHidden();
            }
        }
    }

    private void handleInstanceState(final Bundle savedInstanceState) {
    }

    private boolean isTOSUpdated() {
        // Both times are read as longs. The method returns true when the last acceptance is at or
        // after the last terms update. For example, accepted at 200 and updated at 150 gives true,
        // and no terms screen is launched.
        long lastAcceptedTime = SettingsManager.getInstance().readLong(SettingDefinition.TOC_LAST_ACCEPT_TIME);
        long lastUpdatedTime = SettingsManager.getInstance().readLong(SettingDefinition.TOC_LAST_UPDATED_TIME);
        return (lastAcceptedTime >= lastUpdatedTime);
    }

    /**
     * Initialize the C+ side of the browser of the native code. Responsible for initializing the Intent handler,
     * creating a bunch of Tools that connect the java code with the c++ code and then restoring tabs.
     */
    @Override
    public void finishNativeInitialization() {
        // The download service is notified before super.finishNativeInitialization runs.
        DownloadManagerService.getDownloadManagerService(getApplicationContext())
                .onActivityLaunched();
        super.finishNativeInitialization();
        String senderId = ApplicationHelper.getBrandHelper().getLocalyticsSenderId();
        boolean manualLaunch = false;
        boolean isPushOrAdjustLaunch = false;
        boolean isExternalLaunch = false;
        // Push registration is skipped when the sender id is "-1" or Localytics has no app key.
        // Otherwise the device's ANDROID_ID becomes the customer id.
        if (String.valueOf(senderId).equalsIgnoreCase("-1") || StrUtil.safeEmpty(Localytics.getAppKey())) {
            //Skip push Registration
        } else {
            Localytics.registerPush(String.valueOf(senderId));
            String androidId = Settings.Secure.getString(
                    getContentResolver(), Settings.Secure.ANDROID_ID);

            Localytics.setCustomerId(androidId);
        }

        BrowserApplication.initializeSettings();
        mIsPrivateBrowser = ApplicationHelper.getBrandHelper().isPrivateBrowser();
        // The analytics manager gets the selector so later setTab calls can track the current tab.
        DbManager.getAnalyticsManager().setTabModelSelector(getTabModelSelector());
        if (getTabModelSelector() != null)
            ((NtentTabModelSelector) getTabModelSelector()).onNativeLibraryReady(getTabContentManager());

        // One observer is shared by all models. It drives bottom bar visibility, analytics
        // sessions and tab selection handling.
        mTabModelObserver = new EmptyTabModelObserver() {

            @Override
            public void didAddTab(Tab tab, TabModel.TabLaunchType type) {
                // Adding a non-home tab (or any tab when omnibarView is null) shows the bottom
                // bar. Adding a home-page tab hides it unless the tab arrived by reparenting, in
                // which case the bar is left as is.
                if (omnibarView == null || !NativePageUtils.isHomePage(tab)) {
                    if (bottomBar != null) {
                        bottomBar.show();
                    }
                } else if (tab.getLaunchType() != TabModel.TabLaunchType.FROM_REPARENTING) {
                    if (bottomBar != null) {
                        bottomBar.hide();
                    }
                }

                // The web content container is made visible on every tab addition.
                if (webContentContainer != null) {
                    webContentContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void willCloseTab(Tab tab, boolean animate) {
                // Every tab close ends the current analytics session, whatever the tab's position.
                DbManager.getAnalyticsManager().eventEndSessionRequest();
                // The tab is still in its model here, so a count of 1 or less means the tab being
                // closed is the last in its model, incognito or regular. Only then is the omnibar
                // hidden and animation re-enabled.
                if (getTabModelSelector().getModel(tab.isIncognito()).getCount() <= 1) {
                    if (tab.isHidden() && omnibarView != null) {
                        omnibarView.hide();
                        layoutManager.setEnableAnimations(true);
                    }
                }
            }

            @Override
            public void didSelectTab(Tab tab, TabModel.TabSelectionType type, int lastId) {
                // Any exception from onSelectTab or setTab is caught and passed to
                // handleException, so it does not escape the tab model's notification loop.
                try {
                    onSelectTab(tab);
                    DbManager.getAnalyticsManager().setTab(tab);
                } catch (Exception e) {
                    com.loopj.android.image.SmartImageLoader.handleException(e);
                }
            }
        };

        // The observer goes on every model, so regular and incognito tabs are handled alike.
        for (TabModel model : getTabModelSelector().getModels())
            model.addObserver(mTabModelObserver);

        layoutManager = new NtentLayoutManager(getCompositorViewHolder(), mIsPrivateBrowser);
        getTabModelSelector().addObserver(new EmptyTabModelSelectorObserver() {

            @Override
            public void onTabModelSelected(TabModel newModel, TabModel oldModel) {
            }
        });
        // The omnibar state helper needs the views and the selector. It is registered on the bus,
        // as an overview observer and as a selector observer, and each of these is undone in
        // onDestroy.
        omnibarUtil = new OmnibarStateUtil(omnibarView, bottomBar, topBar, getTabModelSelector());
        OttoBus.getInstance().register(this.omnibarUtil);
        layoutManager.addOverviewModeObserver(omnibarUtil);
        layoutManager.addOverviewModeObserver(this);

        getTabModelSelector().addObserver(bottomBar);
        getTabModelSelector().addObserver(omnibarUtil);
        if (getCompositorViewHolder() != null) {
            // The compositor gets the layout manager and is kept unfocusable, so focus stays with
            // the omnibar and other views.
            getCompositorViewHolder().setLayoutManager(layoutManager);
            getCompositorViewHolder().setFocusable(false);
            getCompositorViewHolder().onFinishNativeInitialization(getTabModelSelector(), this, getTabContentManager(),
                    (ViewGroup) findViewById(android.R.id.content), null, null);
        }

        // The count from loadTabs(false) is kept for handleTabStartup and the external-URL branch
        // below.
        mRestoreTabs = ((NtentTabModelSelector) getTabModelSelector()).loadTabs(false);
        /**
         * Wire up the mCompositorViewHolder with the {@link OverviewModeBehavior} so that overview
         * specific elements that are embedded in {@link Layout#getViewportParameters()} are controlled.
         */
        ((NtentTabModelSelector) getTabModelSelector()).setOverviewModeBehavior(layoutManager);
        //Setup the Controls
        setupControls();
        /**
         * Handle if the Terms of Use appeared and we are not updated then handle.
         * */
        if (!isTOSUpdated() && Features.supportsTCS()) {

            // Posting defers the launch until initialization has finished. The runnable re-checks
            // isFinishing before launching.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!(BrowserActivity.this).isFinishing()) {
                        // The terms screen is told it runs during onboarding. Its result returns
                        // under REQUEST_CODE_SHOW_TERMS_ONBOARDING, so this branch leaves start-up
                        // tab creation to onActivityResultWithNative.
                        Intent intent = ApplicationHelper.getBrandHelper().createTermsAndOnboardingIntent();
                        intent.putExtra(OnboardingTermsActivity.TOC_EXTRA_DURING_ONBOARDING, true);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_TERMS_ONBOARDING);

                    }
                }
            });
        } else if (helper.isPromptDefault(getIntent())) {

        } else if (helper.handledDeepLink(getIntent())) {
            // As in onNewIntent, a handled deep link counts as a "Push" foreground, and no
            // start-up tab is created here.
            manualLaunch = false;
            isPushOrAdjustLaunch = true;
            isExternalLaunch = false;
            LocalyticsManager.getInstance(getActivity()).appForeground("Push");
        } else if (getIntent() != null && getIntent().getData() != null && !getIntent().getData().toString().equals("") && !getIntent().getDataString().equalsIgnoreCase("http://")) {
            boolean openTabInNewTab = (mRestoreTabs < TAB_LIMIT);
            manualLaunch = false;
            isPushOrAdjustLaunch = false;
            isExternalLaunch = true;
            OttoBus.getInstance().post(new LaunchURLEvent(this, getIntent().getData().toString(),
                    openTabInNewTab, TabModel.TabLaunchType.FROM_EXTERNAL_APP));
            LocalyticsManager.getInstance(getActivity()).appForeground("Other");
        } else {
            // Reached only when no terms screen, prompt, deep link or usable data URL applies.
            handleTabStartup();
        }
        if (!manualLaunch && !isPushOrAdjustLaunch && !isExternalLaunch) {
            LocalyticsManager.getInstance(getActivity()).appForeground("Manual");
        }


        // Purges search history older than 30 days and outdated favicons on each native start.
        DbManager.getHistoryManager().deleteOutdatedSearchHistoryByNumOfDays(30);
        DbManager.getIconManager().deleteOutDatedFavicons();
        UrlManager.getInstance(this).loadTlds();
        // Queues the config service here; onStartWithNative starts it.
        ConfigManager.getInstance(this).queueConfigService();
        final Bundle saveInstanceState = getSavedInstanceState();
        if (saveInstanceState != null) {
            handleInstanceState(saveInstanceState);
        }


        // fullscreenManager is non-null here, because setupControls ran earlier in this method.
        fullscreenManager.addListener(new ChromeFullscreenManager.FullscreenListener() {
            @Override
            public void onContentOffsetChanged(float offset) {

            }

            @Override
            public void onControlsOffsetChanged(float topOffset, float bottomOffset, boolean needsAnimate) {

            }

            // Entering overlay video mode fades the omnibar out and hides both bars. Leaving it
            // fades the omnibar in; the bottom bar returns only when neither the news feed nor the
            // overview is visible, and the top bar only in overview.
            @Override
            public void onToggleOverlayVideoMode(final boolean enabled) {
                // Running animations on the compositor and both bars are cleared first, so the new
                // fade does not compete with an older one.
                getCompositorViewHolder().clearAnimation();
                bottomBar.clearAnimation();
                topBar.clearAnimation();
                if (enabled) {

                    Animator animator = AnimationFactory.createFadeOutAnimator(omnibarView);
                    animator.start();

                    bottomBar.hide(true);
                    topBar.hide(false);
                } else {
                    Animator animator = AnimationFactory.createFadeInAnimator(omnibarView);
                    animator.start();

                    if (layoutManager != null && !layoutManager.newsFeedVisible() && !layoutManager.overviewVisible()) {
                        bottomBar.show(false);
                    } else if (layoutManager != null && layoutManager.overviewVisible()) {
                        bottomBar.hide();
                    }
                    if (layoutManager.overviewVisible()) {
                        topBar.show(false);
                    } else {
                        topBar.hide(false);
                    }

                }

            }

            @Override
            public boolean getHtmlFullscreen() {
                // Always reports false.
                return false;
            }
        });
    }


    private void handleTabStartup() {
        // Runs only once native is ready. When both the loaded count and the live total are
        // non-zero and the loaded count is at most 40, start-up goes to ProjectSpeedyUtil. When
        // either count is zero, a homepage tab is created in the mode given by mIsPrivateBrowser.
        // A loaded count above 40 takes neither action.
        if (isNativeLibraryReady()) {
            int numRestoredTabs = getTabModelSelector().getTotalTabCount();

            if (mRestoreTabs != 0 && numRestoredTabs != 0) {
                if (mRestoreTabs <= TAB_LIMIT) {
                    ApplicationHelper.getBrandHelper().getProjectSpeedyUtil().finishNativeInit((NtentTabModelSelector) getTabModelSelector());

                }
            } else {

                // Animations are off for the first tab. willCloseTab turns them back on when the
                // last tab of a model closes while hidden.
                layoutManager.setEnableAnimations(false);
                getTabCreator(mIsPrivateBrowser).createNewTab(new LoadUrlParams(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE)), TabModel.TabLaunchType.FROM_CHROME_UI, null);

            }
        }
    }

    /**
     * Sets up the different things control the Fullscreen and other browser components.
     */
    private void setupControls() {
        // The manager is created only once. It is handed to the selector and compositor only when
        // native is ready and the holder exists.
        if (fullscreenManager == null) {
            fullscreenManager = new NtentFullscreenManager(this, omnibarView, getTabModelSelector(),
                    R.dimen.ntent_control_container_height, true);
            if (isNativeLibraryReady() && getCompositorViewHolder() != null) {
                ((NtentTabModelSelector) getTabModelSelector()).setFullscreenManager(fullscreenManager);
                getCompositorViewHolder().setFullscreenHandler(fullscreenManager);
            }
        }
        // The omnibar is the control container whose offsets the fullscreen manager drives.
        if (getCompositorViewHolder() != null)
            getCompositorViewHolder().setControlContainer(omnibarView);
        // The bottom bar is added as a fullscreen listener on each call, so it follows the same
        // offsets as the omnibar.
        fullscreenManager.addListener(bottomBar);

    }

    /**
     * Get the fullscreen manager handling the toolbar and tabs position.
     *
     * @return {@link ChromeFullscreenManager}
     */
    public ChromeFullscreenManager getFullscreenManager() {
        // Lazily runs setupControls, so callers before native initialization still get a manager.
        if (fullscreenManager == null) {
            setupControls();
        }
        return fullscreenManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the window first, so its own pending permission callbacks
        // also run.
        getWindowAndroid().onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PermissionManager.REQUEST_LOCATION_PERMISSION: {
                // When granted, updates start with a listener that stores latitude and longitude
                // as decimal strings in settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationUpdateUtil.getInstance(this).startUpdates(new LocationUpdateUtil.RequestLocationListener() {
                        @Override
                        public void locationReceived(Location location) {

                            String longitude = String.valueOf(location.getLongitude());
                            String latitude = String.valueOf(location.getLatitude());
                            SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_LATITUDE).set(latitude);
                            SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_LONGITUDE).set(longitude);

                        }
                    });

                } else {
                    SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_PERMISSION_DENIED).set(false);
                }
                break;
            }

            case REQUEST_RECORD_AUDIO_PERMISSION: {
                // A grant records PERMISSION_AUDIO as true, refreshes the microphone drawable on
                // the home page or omnibar, and posts PromptSpeechInputEvent again.
                // promptSpeechInput then finds the permission and opens the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SettingsManager.getInstance().getSetting(SettingDefinition.PERMISSION_AUDIO).set(true);

                    if (NativePageUtils.isHomePage(getCurrentTab())) {
                        ((HomeNativePage) getCurrentTab().getNativePage()).updateRightDrawable();
                        OttoBus.getInstance().post(new PromptSpeechInputEvent(true, getCurrentTab().isIncognito()));
                    } else {
                        omnibarView.updateRightDrawable();
                        OttoBus.getInstance().post(new PromptSpeechInputEvent(false, getCurrentTab().isIncognito()));
                    }
                } else {
                    // A denial records false and refreshes the same drawable without prompting for
                    // speech.
                    SettingsManager.getInstance().getSetting(SettingDefinition.PERMISSION_AUDIO).set(false);

                    if (NativePageUtils.isHomePage(getCurrentTab())) {
                        ((HomeNativePage) getCurrentTab().getNativePage()).updateRightDrawable();
                    } else {
                        omnibarView.updateRightDrawable();
                    }
                }
                break;
            }
        }
    }

    public boolean isMyAppLauncherDefault() {
        final String myPackageName = getPackageName();
        final String currentDefaultPackage = getCurrentDefaultPackage();
        return currentDefaultPackage.equalsIgnoreCase(myPackageName);
    }

    private String getCurrentDefaultPackage() {

        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        Intent injectIntent = (Intent) (httpIntent.clone());
        injectIntent.setData(Uri.parse("http://"));

        PackageManager pm = this.getPackageManager();
        // MATCH_DEFAULT_ONLY resolves the activity the system would open for a plain web link. No
        // match returns the empty string.
        ResolveInfo ri = pm.resolveActivity(injectIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (ri == null) return "";

        String packageName = ri.activityInfo.packageName.toLowerCase(Locale.ENGLISH);
        //noinspection ConstantConditions
        String actualPackageName = "";
        // When no default is chosen, Android resolves to its chooser activity in the "android"
        // package, which is mapped to the empty string here.
        if (!packageName.equals("android")) actualPackageName = ri.activityInfo.packageName;
        return actualPackageName;
    }

    private void makePrefered(Context context) {

        Uri uri = Uri.parse("http://");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivityForResult(intent, REQUEST_CODE_DEFAULT_CHOOSER);
    }

    public void triggerDefaultChooser() {

        // Sets how many more times the ask dialog may appear: 2 when there is no default or this
        // app already is the default, 3 when another app is the default. showAskDefaultDialog then
        // runs once.
        final String currentDefaultPackage = getCurrentDefaultPackage();
        if (StrUtil.safeEmpty(currentDefaultPackage) || currentDefaultPackage.equalsIgnoreCase(getPackageName())) {
            SettingsManager.getInstance().getSetting(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT).set(2);

        } else {

            SettingsManager.getInstance().getSetting(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT).set(3);

        }

        showAskDefaultDialog();
    }

    private void showAskDefaultDialog() {

        // Shown only while this app is not the default and the budget is above zero. When another
        // app is the default, the reset variant is used; otherwise the ask variant. For example, a
        // budget of 3 shows the dialog and leaves 2.
        if (!isMyAppLauncherDefault()) {
            final int shownCount = SettingsManager.getInstance().readInt(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT);
            if (shownCount > 0) {
                //noinspection ConstantConditions
                DefaultActivityDialog dialog;
                if (!StrUtil.safeEmpty(getCurrentDefaultPackage())) {
                    // show reset chooser dialog
                    dialog = DefaultActivityDialog.showDefaultActivityDialog(true);
                } else {
                    // show ASK chooser dialog

                    dialog = DefaultActivityDialog.showDefaultActivityDialog(false);
                }
                dialog.show(getSupportFragmentManager(), "showDefault");
                SettingsManager.getInstance().getSetting(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT).set(shownCount - 1);
            }
        }
    }


    @Override
    public void showAskDefault() {
        // Dialog callback for the ask variant; it opens the browser chooser.
        makePrefered(this);
    }

    @Override
    public void showClearDefaultSettings() {
        // Opens the app-details settings of the current default handler, so its defaults can be
        // cleared. If that screen cannot be resolved, it falls back to the general applications
        // list. Either way, onResumeWithNative re-checks on return.
        String myPackage = getCurrentDefaultPackage();

        try {
            Intent pkgIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            pkgIntent.setData(Uri.parse("package:" + myPackage));
            startActivity(pkgIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
        goneToClearDefaultApp = true;
    }

    @Override
    public void locationReceived(Location location) {
        // A null location is stored as "0" for both coordinates.
        if (location != null) {
            String longitude = String.valueOf(location.getLongitude());
            String latitude = String.valueOf(location.getLatitude());
            SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_LATITUDE).set(latitude);
            SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_LONGITUDE).set(longitude);
        } else {
            SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_LATITUDE).set("0");
            SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_LONGITUDE).set("0");
        }
        // For a web page tab whose content view exposes the JavascriptGeobridge interface, the tab
        // is reloaded once the bridge reports ready, so the page sees the new coordinates.
        if (getCurrentTab() != null && !getCurrentTab().isNativePage() && getCurrentTab().getContentViewCore() != null) {
            final Map<String, Pair<Object, Class>> mJavaScriptInterfaces = getCurrentTab().getContentViewCore().mJavaScriptInterfaces;
            if (mJavaScriptInterfaces.containsKey(JavascriptGeobridge.class.getName())) {
                AuthorizedJavascriptHandler handler = (AuthorizedJavascriptHandler) mJavaScriptInterfaces.get(JavascriptGeobridge.class.getName()).first;
                handler.onBridgeReady(new Runnable() {
                    @Override
                    public void run() {
                        ProjectSpeedyUtil.reloadWebViewLite((NtentTab) getCurrentTab());
                    }
                });
            }
        }

    }

    @Override
    public void onOverviewModeStartedShowing(boolean showToolbarAnimations) {

    }


    @Override
    public void onOverviewModeFinishedShowing() {

    }

    @Override
    public void onOverviewModeStartedHiding(boolean showToolbarAnimations, boolean delayAnimation) {
    }

    @Override
    public void onOverviewModeFinishedHiding() {

    }


    @Override
    public void onStopWithNative() {
        // Location updates stop on stop and start again in onStartWithNative, each only while
        // location permission is held.
        if (PermissionManager.getInstance().hasLocationPermissions(this)) {
            LocationUpdateUtil.getInstance(this).stopUpdates();
        }
        final Tab tab = getCurrentTab();
        // Hides the tab here if the window has already lost focus; otherwise onWindowFocusChanged
        // hides it once the state is STOPPED.
        if (tab != null && !hasWindowFocus())
            tab.onActivityHidden();
        // Tabs are saved before super.onStopWithNative runs.
        if (isNativeLibraryReady()) {
            ((NtentTabModelSelector) getTabModelSelector()).saveTabs();
        }

        super.onStopWithNative();

    }


    @Override
    public void onStartWithNative() {
        super.onStartWithNative();
        ApplicationHelper.getBaseApplication().onStartWithNative();

        if (PermissionManager.getInstance().hasLocationPermissions(this)) {
            LocationUpdateUtil.getInstance(this).startUpdates();
        }

        // After an unsuccessful chooser return, the ask dialog is offered again while budget
        // remains, and the flag is cleared.
        if (returnFromAppChooser) {
            showAskDefaultDialog();
            returnFromAppChooser = false;
        }

        // The current default browser is reported both to Localytics and as a test analytics event
        // on every start.
        LocalyticsManager.getInstance(this).defaultApp(AnalyticsUtils.getDefaultBrowser(this));
        AnalyticsModel model = Analytics.EVENT_DEFAULT_APP.createEvent(AnalyticsUtils.getDefaultBrowser(this));
        DbManager.getAnalyticsManager().addTestEvent(model);
        ConfigManager.getInstance(this).startConfigService();
        HomepageLogoManager.getInstance().fetchLogo();

    }

    @Override
    public void onResumeWithNative() {
        super.onResumeWithNative();

        // Zero transitions suppress the enter animation when returning to this activity.
        overridePendingTransition(0, 0);
        if (getCurrentTab() != null) {
            // With a current tab, the bottom bar is hidden on the home page outside overview and
            // shown otherwise. The top bar is shown only in overview.
            if (NativePageUtils.isHomePage(getCurrentTab()) && !layoutManager.overviewVisible()) {
                bottomBar.hide();
            } else {
                bottomBar.show();
            }
            if (!layoutManager.overviewVisible()) {
                topBar.hide(true);
            } else {
                topBar.show(true);
            }

        }
        // Hides the dim overlay unless the add-page popup is still open.
        if (!bottomBar.isAddPageShowing()) {
            toggleAbsorbOverlay(false);
        }

        AnalyticsUtils.getDefaultBrowser(this);
        DbManager.getAnalyticsManager().setTab(getTabModelSelector() != null ? getTabModelSelector().getCurrentTab() : null);
        DbManager.getAnalyticsManager().onNtentBrowserActivityResume();
        Bundle extraBundle = getIntent().getExtras();
        // The widget extra on the stored intent also sets the flag, so a launch straight into
        // onResume is handled.
        if (!focusOmnibar) {
            if (extraBundle != null && extraBundle.containsKey(BrowserAppWidgetProvider.EXTRA_FOCUS_OMNIBAR))
                focusOmnibar = true;
        }
        if (focusOmnibar) {
            // Opens a regular tab at the new-tab endpoint with the search bar focused. The extra
            // is removed so later resumes do not repeat this.
            OttoBus.getInstance().post(new CreateTabEvent(false, SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB), true));
            focusOmnibar = false;
            getIntent().removeExtra(BrowserAppWidgetProvider.EXTRA_FOCUS_OMNIBAR);
        }
        // A tab marked as needing reload is reloaded on resume.
        if (getCurrentTab() != null && getCurrentTab().needsReload()) {

            getCurrentTab().reload();

        }

        // Paired with updateSoftKeyboard(true) in onPauseWithNative.
        if (omnibarView != null)
            omnibarView.updateSoftKeyboard(false);
        if (returnFromAppChooser) {
            // Shows a failure toast if the chooser did not make this app the default.
            if (!isMyAppLauncherDefault()) {

                Toast.makeText(this, getString(R.string.ntent_default_app_failed), Toast.LENGTH_SHORT).show();
            }
            returnFromAppChooser = false;
        } else if (goneToClearDefaultApp) {

            // After the settings detour, a success toast shows if this app is now the default.
            // Otherwise it asks again while budget remains, or shows a failure toast at zero.
            if (isMyAppLauncherDefault()) {
                Toast.makeText(this, getString(R.string.ntent_default_app_set, getString(R.string.ntent_app_name)), Toast.LENGTH_SHORT).show();

            } else {
                int shownCount = SettingsManager.getInstance().readInt(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT);
                if (shownCount <= 0) {
                    Toast.makeText(this, getString(R.string.ntent_default_app_failed), Toast.LENGTH_SHORT).show();
                } else {
                    showAskDefaultDialog();
                }

            }
            goneToClearDefaultApp = false;

        }

        // A prompt-default intent has its data cleared and is set again before the chooser flow
        // runs.
        if (helper.isPromptDefault(getIntent())) {
            getIntent().setData(null);
            setIntent(getIntent());
            triggerDefaultChooser();
        } else if (Features.supportsDefault()) {
            // When the default feature is on, the chooser is triggered at most once per session
            // count, and only for session counts 0, 1 and 4. For example, session 1 with stored -1
            // triggers and stores 1; a second resume in session 1 is skipped; session 2 never
            // triggers.
            SharedPreferences prefs = getSharedPreferences("default_overlay", MODE_PRIVATE);
            int defaultShownCount = prefs.getInt(PREFS_DEFAULT_SHOWN_COUNT, -1);
            int sessionCount = DbManager.getAnalyticsManager().getSessionsCount();
            if (defaultShownCount != sessionCount && (sessionCount == 0 || sessionCount == 1 || sessionCount == 4)) {
                triggerDefaultChooser();
                // commit writes synchronously, so the stored count is on disk before the next
                // resume checks it.
                prefs.edit().putInt(PREFS_DEFAULT_SHOWN_COUNT, sessionCount).commit();
            }
        }
    }

    @Override
    public void onPauseWithNative() {
        super.onPauseWithNative();
        // Pairs with onNtentBrowserActivityResume in onResumeWithNative.
        DbManager.getAnalyticsManager().onNtentBrowserActivityPause();
        if (dialogSpeech != null)
            dialogSpeech.onPause();

        // Any open popup menu and the add-page popup are closed when the activity pauses.
        mPopupHolder.dismiss();
        bottomBar.hideAddPagePopup();
        if (omnibarView != null) {
            omnibarView.updateSoftKeyboard(true);
        }

    }

    private String getLastNavigationUrl() {
        // Returns the URL of the entry one before the last committed one. For example, a last
        // committed index of 3 reads entry 2. A null entry or no current tab gives null.
        String url = null;
        Tab tab = getCurrentTab();
        if (tab != null) {
            int index = tab.getWebContents().getNavigationController().getLastCommittedEntryIndex();
            index--;
            NavigationEntry entry = tab.getWebContents().getNavigationController().getEntryAtIndex(index);
            if (entry != null) {
                url = entry.mUrl;
            }
        }
        return url;
    }

    /**
     * Cleanly handle back press event.
     * First checks if there's still something popup that needs to be hidden,
     * Then close the overview mode if needed and finally to close the tab.
     */
    @Override
    public void onBackPressed() {
        // dismiss returns true when a popup was closed, and then this press does nothing more.
        if (!mPopupHolder.dismiss()) {

            // An open add-page popup is closed with its overlay. The bottom bar returns unless the
            // previous history entry is the home page.
            if (bottomBar != null && bottomBar.isAddPageShowing()) {
                toggleAbsorbOverlay(false);
                bottomBar.hideAddPagePopup();
                if (!NativePageUtils.isHomePage(getLastNavigationUrl())) {
                    bottomBar.show();
                }
            } else if (!viewPager.handleBackPressed()) {
                // Counts tabs in the current model, regular or incognito, after checking that the
                // current model index is in range.
                int normalTabsCount = 0;
                if (isNativeLibraryReady() && getTabModelSelector().getCurrentModelIndex() < getTabModelSelector().getModels().size() && getTabModelSelector().getCurrentModelIndex() >= 0) {
                    if (getTabModelSelector() != null) {
                        normalTabsCount = getTabModelSelector().getModel(getTabModelSelector().getCurrentModel().isIncognito()).getCount();
                    }
                }
                // On phones, back leaves the overview when the current model still has tabs.
                if (layoutManager != null && layoutManager.overviewVisible() && !isTablet() && getTabModelSelector() != null && normalTabsCount > 0) {
                    layoutManager.hideOverview(true);
                } else if (fullscreenManager != null && fullscreenManager.isOverlayVideoMode() && fullscreenManager.getPersistentFullscreenMode()) {
                    fullscreenManager.setPersistentFullscreenMode(false);
                } else {
                    boolean closeTab = false;
                    Tab currentTab = getCurrentTab();
                    if (currentTab != null) {
                        Log.i("onBackPressed()", "");
                        // Stepping back in history sets closeTab too. The flag only controls the
                        // "Back" analytics below.
                        if (currentTab.canGoBack()) {
                            currentTab.goBack();
                            closeTab = true;
                        } else {
                            TabModel.TabLaunchType launchType = currentTab.getLaunchType();
                            // True for a tab created from browser UI that is no longer on the home
                            // page.
                            boolean isFromHomepage =
                                    isNativeLibraryReady()
                                            && !NativePageUtils.isHomePage(getCurrentTab())
                                            && launchType == TabModel.TabLaunchType.FROM_CHROME_UI;

                            // Tabs from links, external apps, long presses, browser UI away from
                            // the home page, or restored tabs with a parent are closed. Otherwise
                            // a native page may handle back itself, and failing that the task
                            // moves to the background without finishing.
                            if (launchType == TabModel.TabLaunchType.FROM_LINK
                                    || launchType == TabModel.TabLaunchType.FROM_EXTERNAL_APP
                                    || launchType == TabModel.TabLaunchType.FROM_LONGPRESS_FOREGROUND
                                    || launchType == TabModel.TabLaunchType.FROM_LONGPRESS_BACKGROUND
                                    || isFromHomepage
                                    || (launchType == TabModel.TabLaunchType.FROM_RESTORE
                                    && currentTab.getParentId() != Tab.INVALID_TAB_ID)) {
                                getTabModelSelector().getCurrentModel().closeTab(currentTab, true, false, false);
                                closeTab = true;
                            } else if (getCurrentTab().getNativePage() != null && ((NtentNativePage) getCurrentTab().getNativePage()).handleBackPressed()) {
                                // Returning here skips the analytics and showcase handling below.
                                return;
                            } else {

                                moveTaskToBack(true);
                            }
                        }

                    } else {
                        moveTaskToBack(true);
                    }
                    if (closeTab) {
                        LocalyticsManager.getInstance(getActivity()).navigation("Back");
                        AnalyticsModel model = Analytics.EVENT_NATIGATION.createEvent("Back");
                        DbManager.getAnalyticsManager().addTestEvent(model);
                    }
                    // Any back press reaching this branch marks the favorites showcase as
                    // dismissed by the user, and closes it.
                    if (bottomBar != null && bottomBar.getShowCasePopUpBottomBarFavorites() != null) {
                        bottomBar.getShowCasePopUpBottomBarFavorites().setUserDismissed(true);
                        bottomBar.getShowCasePopUpBottomBarFavorites().dismiss();
                    }
                }
            }

        }

    }

    @Override
    public boolean onActivityResultWithNative(int requestCode, int resultCode, Intent data) {
        // Only results that super did not handle are checked here.
        boolean ret = super.onActivityResultWithNative(requestCode, resultCode, data);
        if (!ret) {
            if (requestCode == REQUEST_CODE_DEFAULT_CHOOSER) {
                // On success a toast confirms it. Otherwise a failure toast appears once the
                // budget is spent, and returnFromAppChooser makes onStartWithNative offer the
                // dialog again.
                if (isMyAppLauncherDefault()) {
                    Toast.makeText(this, getString(R.string.ntent_default_app_set, getString(R.string.ntent_app_name)), Toast.LENGTH_SHORT).show();
                } else {
                    int shownCount = SettingsManager.getInstance().readInt(SettingDefinition.DEFAULT_CHOOSER_SHOWN_COUNT);
                    if (shownCount <= 0) {
                        Toast.makeText(this, getString(R.string.ntent_default_app_failed), Toast.LENGTH_SHORT).show();
                    }
                    returnFromAppChooser = true;
                }
                ret = true;
            } else if (requestCode == REQUEST_CODE_SHOW_TERMS_ONBOARDING) {
                // The start-up tab deferred by the terms check is created here, after the terms
                // screen returns. Accepting the terms ends the first run.
                if (resultCode == RESULT_OK) {
                    // Start-up tab creation follows whether or not the terms were accepted.
                    SettingsManager.getInstance().getSetting(SettingDefinition.FIRST_RUN).set(false);
                }
                handleTabStartup();
                ret = true;
            }
        }

        return ret;

    }

    @Override
    public void finishActivityFromChild(Activity child, int requestCode) {
        super.finishActivityFromChild(child, requestCode);
        // A settings child finishing under this code restarts the default chooser flow.
        if (requestCode == REQUEST_CODE_SETTINGS_SHOW_DEFAULT_CHOOSER) {
            triggerDefaultChooser();
        }
    }
    /*
    * speechInput dialog
    * */

    /**
     * check for permission to record audio then setup the DialogSpeech Box to show, or request the permission.
     */
    @ReceivesEvent(PromptSpeechInputEvent.class)
    public void promptSpeechInput(PromptSpeechInputEvent event) {

        // With the permission, the dialog opens at once; without it, the request goes through
        // PermissionManager.
        if (PermissionManager.getInstance().hasRecordAudioPermissions(this)) {
            newInstance(event.isHome(), getCurrentTab().isIncognito());
        } else {
            PermissionManager.getInstance().requestAudioPermission(this, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Dialog to prompt user to speak.
     */
    public DialogSpeech newInstance(boolean isNewsfeed, boolean isIncognito) {
        DialogSpeech f = new DialogSpeech();
        Bundle args = new Bundle();
        // The dialog reads "home" and "incognito" from its arguments. It is shown under the
        // "DialogSpeech" tag.
        args.putBoolean("home", isNewsfeed);
        args.putBoolean("incognito", isIncognito);
        f.setArguments(args);
        f.show(getSupportFragmentManager(), "DialogSpeech");

        return f;
    }

    /**
     * Close all tabs event. Used for Private Browsing and clean up of all the tabs.
     *
     * @param event the event that triggered the close all tabs
     */
    @ReceivesEvent(CloseAllTabsEvent.class)
    public void onCloseAllTabs(CloseAllTabsEvent event) {

        // A full close shows the overview, closes every tab in both models and commits the
        // closures at once. In the private browser it then toasts. Finally it posts a homepage
        // CreateTabEvent, incognito in the private browser or when incognito is selected.
        if (!event.isCloseCurrentModelOnly()) {

            layoutManager.showOverview(true);
            getTabModelSelector().closeAllTabs();
            getTabModelSelector().commitAllTabClosures();

            Context ctx = getActivity() != null ? getActivity().getApplicationContext() : null;
            if (mIsPrivateBrowser && ctx != null)
                Toast.makeText(ctx, R.string.private_browser_close_all, Toast.LENGTH_SHORT).show();
            String startingUrl = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE);

            // The selected mode is read after the closures, so the replacement tab goes to
            // whichever model the selector now reports.
            boolean mIsIncognitoSelected = mIsPrivateBrowser;
            if (!mIsPrivateBrowser) {
                TabModelSelector tabModelSelector = getTabModelSelector();
                if (tabModelSelector != null)
                    mIsIncognitoSelected = tabModelSelector.isIncognitoSelected();
            }
            OttoBus.getInstance().post(new CreateTabEvent(mIsIncognitoSelected, startingUrl));
        } else {
            // Closing only the current model commits at once and posts no replacement tab.
            getTabModelSelector().getCurrentModel().closeAllTabs();
            getTabModelSelector().getCurrentModel().commitAllTabClosures();
        }
    }

    /**
     * Close a single tab, given the tabId in the event CloseTabEvent
     */
    @ReceivesEvent(CloseTabEvent.class)
    public void onCloseTab(CloseTabEvent event) {
        // Unknown ids, and calls made before native is ready, are ignored.
        if (isNativeLibraryReady() && getTabModelSelector().getTabById(event.getTabId()) != null) {
            getTabModelSelector().closeTab(getTabModelSelector().getTabById(event.getTabId()));
        }
    }

    /**
     * Create a tab given the url that is either incognito or regular.
     *
     * @param event event that triggered the creation of a tab.
     */
    @SuppressLint("unchecked")
    @ReceivesEvent(CreateTabEvent.class)
    public void onCreateTabRequested(CreateTabEvent event) {
        // With no tabs, the overview is hidden and animations are disabled before the first tab is
        // created.
        if (getTabModelSelector().getTotalTabCount() == 0) {
            layoutManager.hideOverview(true);
            layoutManager.setEnableAnimations(false);
        }

        int mNormalTabsCount = getTabModelSelector().getModel(false).getCount();
        int mIncognitoTabsCount = getTabModelSelector().getModel(true).getCount();

        // The limit applies per model: 10 incognito, 40 regular. For example, 40 regular tabs make
        // a regular request show the toast and create nothing, while an incognito request can
        // still succeed.
        if (event.isIncognito() ? mIncognitoTabsCount >= TAB_LIMIT_INCOGNITO : mNormalTabsCount >= TAB_LIMIT) {
            if (toastCreateTab) {
                toastCreateTab = false;
                Toast.makeText(this, getString(R.string.ntent_activity_max_tabs_reached), Toast.LENGTH_SHORT).show();
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        toastCreateTab = true;
                    }
                }, 3000);
            }

        } else if (isNativeLibraryReady()) {
            // The model is selected first, so getCurrentTabCreator returns the creator for the
            // requested mode.
            getTabModelSelector().selectModel(event.isIncognito());

            TabCreator currentTabCreator = getCurrentTabCreator();
            if (currentTabCreator != null) {
                Tab tab = currentTabCreator.createNewTab(new LoadUrlParams(event.getStartUrl()), TabModel.TabLaunchType.FROM_CHROME_UI, null);
                // Both analytics records use the total tab count and the host of the current tab
                // after creation.
                LocalyticsManager.getInstance(getActivity()).tabManagement("Tab Created", "User", getCurrentTab().getTabModelSelector().getTotalTabCount(), URLUtils.getHostNameKeepHttp(getCurrentTab().getUrl()), getCurrentTab().isIncognito());
                AnalyticsModel model = Analytics.EVENT_TAB_MANAGEMENT.createEvent("Tab Created", "User", String.valueOf(getTabModelSelector().getTotalTabCount()), String.valueOf(event.isIncognito() ? "Private" : "Public"), URLUtils.getHostNameKeepHttp(getCurrentTab().getUrl()));
                DbManager.getAnalyticsManager().addTestEvent(model);

                tab.show(TabModel.TabSelectionType.FROM_NEW);
                // A tab that starts on the home page hides the bottom bar.
                if (NativePageUtils.isHomePage(event.getStartUrl())) {
                    bottomBar.hide();
                }

            }
        }
        // The search bar is focused even when the tab limit blocked creation.
        if (event.focusSearchBar()) {
            if (omnibarView != null) {
                omnibarView.focusSearchBar();
            }
        }

    }

    /**
     * The user has requested to open a particular URL, which we will load immediately.
     */
    @ReceivesEvent(LaunchURLEvent.class)
    public void onLaunchURL(LaunchURLEvent event) {
        // The URL is loaded with a TYPED transition whether it goes to a new tab or the current
        // one.
        LoadUrlParams params = new LoadUrlParams(event.getUrl(), PageTransition.TYPED);
        if (getTabModelSelector() != null) {
            // A new tab is used when requested or when no tabs exist. It is created in the
            // currently selected model, with the event's launch type.
            if (event.isNewTab() || getTabModelSelector().getTotalTabCount() == 0) {
                if (layoutManager != null) {
                    layoutManager.hideOverview(true);
                }
                if (isNativeLibraryReady()) {
                    getTabCreator(getTabModelSelector().isIncognitoSelected())
                            .createNewTab(params, event.getTabLaunchType(), null);
                }
            } else {
                Tab currentTab = getTabModelSelector().getCurrentTab();
                if (currentTab != null) {
                    currentTab.loadUrl(params);

                }
            }

            // For web URLs the omnibar shows progress 5 at once and drops focus, so the keyboard
            // closes.
            if (!NativePageUtils.isNativePage(event.getUrl())) {
                if (omnibarView != null) {
                    omnibarView.updateProgress(getCurrentTab(), 5);
                    omnibarView.clearFocus();
                }
            }
        }
    }

    /**
     * Indicator to show the overview mode.
     */
    @ReceivesEvent(ShowAllTabsEvent.class)
    public void onShowAllTabs() {
        // With at least one tab, the overview toggles between shown and hidden.
        if (getTabModelSelector() != null && getTabModelSelector().getTotalTabCount() > 0) {
            if (layoutManager.overviewVisible()) {
                layoutManager.hideOverview(true);
            } else {
                layoutManager.showOverview(true);
            }
        }
    }

    /**
     * Switches the CurrentItem of the viewPager to the BrowserFragment.
     */
    @ReceivesEvent(ShowBrowserEvent.class)
    public void onShowBrowser() {
        // Page 0 of the view pager holds the browser content.
        viewPager.setCurrentItem(0);
    }
    /*
    * Tab Navigation events.
    * */

    /**
     * The user has requested to move back in the navigation history of the current Tab.
     */
    @ReceivesEvent(GoBackEvent.class)
    public void onGoBack() {
        Tab tab = null;
        // Before native is ready no tab is looked up, so the request does nothing.
        if (isNativeLibraryReady()) {
            tab = getTabModelSelector().getCurrentTab();
        }

        if (tab != null && tab.canGoBack()) {
            tab.goBack();
        }
    }

    /**
     * The user is moving forward in the navigation history of the current Tab.
     */
    @ReceivesEvent(GoForwardEvent.class)
    public void onGoForward() {
        Tab tab = null;
        if (isNativeLibraryReady()) {
            tab = getTabModelSelector().getCurrentTab();
        }
        if (tab != null && tab.canGoForward()) {
            tab.goForward();
        }
    }

    /**
     * The user has requested to stop the page from loading.
     */
    @ReceivesEvent(StopEvent.class)
    public void onStopRequest() {
        Tab tab = null;
        if (isNativeLibraryReady()) {
            tab = getTabModelSelector().getCurrentTab();
        }
        if (tab != null) {
            tab.stopLoading();
        }
    }

    /**
     * Reload the current page.
     */
    @ReceivesEvent(ReloadEvent.class)
    public void onReload() {
        Tab tab = null;
        if (isNativeLibraryReady()) {
            tab = getTabModelSelector().getCurrentTab();
        }
        if (tab != null) {
            tab.reload();
        }
    }

    /**
     * The user has requested to alter the User Agent of all tabs.
     */
    @SuppressLint("unchecked")
    @ReceivesEvent(ChangeUserAgentEvent.class)
    public void onChangeUserAgent(final ChangeUserAgentEvent event) {
        // Only a permanent change writes USE_DESKTOP_SITE, true for the desktop type. The tabs are
        // updated either way.
        if (event.isForever()) {

            SettingsManager.getInstance().getSetting(SettingDefinition.USE_DESKTOP_SITE).set(event.getType().equals(ChangeUserAgentEvent.Type.DESKTOP));
        }
        if (isNativeLibraryReady()) {
            for (TabModel model : getTabModelSelector().getModels()) {
                // The comprehensive list is walked for each model, so every tab in it gets the new
                // user agent.
                TabList list = model.getComprehensiveModel();
                for (int i = 0; i < list.getCount(); ++i) {
                    NtentTab tab = (NtentTab) list.getTabAt(i);
                    tab.setUserAgentString(CommandLineHelper.getUserAgent(), (event.getType() == ChangeUserAgentEvent.Type.DESKTOP));

                }
            }
        }
    }

    /**
     * The user has requested to add, edit, or remove a favorite URL.
     */
    @ReceivesEvent(StartAddEditBookmarkActivity.class)
    public void onStartAddEditBookmarkActivity() {
        Tab tab = null;
        if (isNativeLibraryReady()) {
            tab = getTabModelSelector().getCurrentTab();
        }
        // The editor intent carries the current tab's URL, title and favicon.
        Intent intent = ApplicationHelper.getBrandHelper()
                .createAddEditBookmarkIntent(tab.getUrl(), tab.getTitle(), tab.getFavicon());

        startActivity(intent);
    }
    /*
    * SearchView events
    * */

    /**
     * When the SearchViewLayoutListener changes the state of the search view, we then esnure that the soft keys are updated.
     */

    @ReceivesEvent(SearchViewFocusEvent.class)
    public void onSearchViewFocusChanged(SearchViewFocusEvent event) {
        // Focus shows the soft keyboard unless input is by voice. Losing focus closes an open
        // add-page popup.
        if (event.isFocused()) {
            View view = findViewById(R.id.omnibarSearchView);
            if (view != null) {
                if (!event.isVoice()) {
                    SoftKeyboard.show(this, view);
                }
            }
        } else if (bottomBar.isAddPageShowing()) {
            bottomBar.hideAddPagePopup();
        }
    }
    /*
    * PopupMenu Events
    * */

    /**
     * Toggle the AppMenu.
     */
    @ReceivesEvent(ToggleAppMenuEvent.class)
    public void toggleAppMenu() {
        // The current tab's info bar is adjusted before the menu toggles.
        if (getCurrentTab() != null) {
            ((NtentTab) getCurrentTab()).fixInfoBar();
        }
        mPopupHolder.togglePopupMenu();
    }

    @ReceivesEvent(NavigationEvent.class)
    public void onNavigationEvent(NavigationEvent event) {
    }

    @ReceivesEvent(ShareEvent.class)
    public void onShareRequested() {
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            final ShareDialog dialog = ShareDialog.newInstance(currentTab);
            // The share analytics event is recorded before showing. An IllegalStateException from
            // show is swallowed, so nothing appears.
            try {
                DbManager.getAnalyticsManager().addEventStartRequest(Analytics.EVENT_OVERFLOW_SHARE_PRESSED.createEvent());
                dialog.show(getSupportFragmentManager(), null);
            } catch (IllegalStateException e) {
                //be silent
            }

        }
    }

    @ReceivesEvent(MSISDNChangedEvent.class)
    public void onMSISDN(MSISDNChangedEvent event) {

    }

    @ReceivesEvent(SetOmnibarPersistent.class)
    public void showOmnibarView() {
        // Leaves persistent fullscreen so the omnibar can show again.
        fullscreenManager.setPersistentFullscreenMode(false);
    }

    @ReceivesEvent(PromptSetDefaultEvent.class)
    public void promptSetDefault() {
        triggerDefaultChooser();
    }

    @ReceivesEvent(LaunchFeedbackEvent.class)
    public void launchFeedback(LaunchFeedbackEvent event) {
        Intent intent = ApplicationHelper.getBrandHelper().createFeedbackIntent();
        // A non-deep-link request captures a screenshot first. A deep link is flagged on the
        // intent instead, and complaints add their own flag.
        if (!event.getIsDeepLink()) {
            getScreenShots();
        } else {
            intent.putExtra("EXTRA_IS_DEEP_LINK", true);
        }
        if (event.getIsComplaint()) {
            intent.putExtra("EXTRA_IS_COMPLAINT", true);
        }
        startActivity(intent);
    }

    @ReceivesEvent(LaunchFavoritesEvent.class)
    public void launchFavorites() {
        Intent intent = ApplicationHelper.getBrandHelper().createFavoritesIntent();
        startActivity(intent);
    }

    @Override
    public void initializeCompositor() {
        super.initializeCompositor();
        // The holder gets the window and tab content manager only when it exists.
        if (getCompositorViewHolder() != null)
            getCompositorViewHolder().onNativeLibraryReady(getWindowAndroid(), getTabContentManager());

    }

    @Override
    public void onRegisteredToBus(int busId) {

    }

    final void toggleAbsorbOverlay(boolean show) {
        // When showing, the overlay is made visible at fade start. When hiding, it is set GONE
        // only at fade end, so it keeps absorbing touches until the fade finishes.
        if (show) {
            final Animator animator = AnimationFactory.createFadeInAnimator(absorbEventOverlay);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    absorbEventOverlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //Do Nothing
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    //Do Nothing
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    //Do Nothing
                }
            });
            animator.start();
        } else {
            final Animator animator = AnimationFactory.createFadeOutAnimator(absorbEventOverlay);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //Do Nothing
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    absorbEventOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    //Do Nothing
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    //Do Nothing
                }
            });
            animator.start();
        }

    }

    public Tab getCurrentTab() {
        // Returns null when there is no selector or it has no models.
        if (!(getTabModelSelector() == null || getTabModelSelector().getModels().size() <= 0)) {
            return TabModelUtils.getCurrentTab(getTabModelSelector().getCurrentModel());
        }
        return null;
    }

    final boolean isCurrentTab(Tab tab) {
        // Returns false when there is no current tab.
        return getCurrentTab() != null ? getCurrentTab().equals(tab) : false;
    }

    public TabCreator getCurrentTabCreator() {
        // Returns null before native is ready; otherwise the creator for the selected model.
        if (isNativeLibraryReady()) {
            return getTabCreator(getTabModelSelector().isIncognitoSelected());
        }
        return null;
    }

    @Override
    protected void onDeferredStartup() {
        super.onDeferredStartup();
        DeferredStartupHandler.getInstance().addDeferredTask(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    // Use regex to match the hostname of the search endpoint
    protected boolean isUrlEndPoint(String url) {
        // The search hostname is quoted literally and matched against the end of the URL's
        // hostname, either whole or after a dot.
        return Pattern.compile("(^|\\.)" + Pattern.quote(URLUtils.getHostName(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH))) + "$").matcher(URLUtils.getHostName(url)).find();
    }

    public void getScreenShots() {
        if (getCurrentTab() != null) {
            // For a native page, the menu is closed and the root view's drawing cache is saved at
            // once. For a web page, the bitmap is requested asynchronously and saved in the
            // callback.
            if (getCurrentTab().isNativePage()) {
                mPopupHolder.dismiss();
                View view = findViewById(R.id.omnibarTabsButton).getRootView();
                view.setDrawingCacheEnabled(true);
                Bitmap bitmap = view.getDrawingCache();
                saveBitmapInternalStorage(bitmap);
            } else {
                getCurrentTab().getWebContents().getContentBitmapAsync(Bitmap.Config.ARGB_8888, 1f, new Rect(), new WebContents.GetBitmapCallback() {
                    @Override
                    public void onFinishGetBitmap(Bitmap bitmap, int response) {
                        saveBitmapInternalStorage(bitmap);
                    }
                });
            }
        }
    }

    public Uri saveBitmapInternalStorage(Bitmap bitmapImage) {

        // The fixed name means each capture overwrites the last one. Write errors are swallowed,
        // and the URI of the file path is returned either way.
        String filename = "screenshot.png";
        File file = new File(getFilesDir(), filename);
        FileOutputStream fos = null;
        try {
            fos = this.openFileOutput(filename, Context.MODE_PRIVATE);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        Uri uri = Uri.fromFile(file);
        return uri;
    }

    final Bitmap combineBitmaps(Bitmap part1, Bitmap part2, Bitmap part3) {
        // Stacks three bitmaps vertically, using part1's width and part3's config. For example,
        // heights 100, 200 and 50 give a 350-pixel-tall bitmap with part2 at y=100 and part3 at
        // y=300.
        int sizeX = part1.getWidth();
        int sizeY = part1.getHeight() + part2.getHeight() + part3.getHeight();
        Bitmap.Config conf = part3.getConfig();
        Bitmap indicatorBitmap = Bitmap.createBitmap(sizeX, sizeY, conf);
        Canvas canvas = new Canvas(indicatorBitmap);
        canvas.drawBitmap(part1, 0, 0, null);
        canvas.drawBitmap(part2, 0, part1.getHeight(), null);
        canvas.drawBitmap(part3, 0, part1.getHeight() + part2.getHeight(), null);
        return indicatorBitmap;
    }

    public Bitmap takeScreenshot(View v) {
        // Enables the drawing cache and returns it.
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    protected void requestPermissions() {
        // Asks for the permissions in PermissionManager's list under the location request code,
        // which onRequestPermissionsResult matches.
        PermissionManager.getInstance().requestPermissions(this, PermissionManager.REQUEST_LOCATION_PERMISSION, false, PermissionManager.permissions.toArray(new String[0]));
    }

    protected void locationPrompt() {
        AlertDialog.Builder builder;
        // Lollipop and later use the Material light alert theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.ntent_dialog_location_prompt, null));
        builder.setPositiveButton(R.string.ntent_location_prompt_positive_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                requestPermissions();
            }
        })
                .setNegativeButton(R.string.ntent_location_prompt_negative_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining records LOCATION_PERMISSION_DENIED as true. The dialog cannot
                        // be cancelled, so one of the two buttons must be chosen.
                        SettingsManager.getInstance().getSetting(SettingDefinition.LOCATION_PERMISSION_DENIED).set(true);
                    }
                })
                .setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Buttons exist only after show, so the negative button is recoloured after the dialog is
        // shown.
        Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setTextColor(Color.GRAY);

    }

    @Override
    public void mediaFeedResponseReceived(final String mediaFeed) {
        // The raw feed response is stored as a setting before the preset quick-start entries are
        // requested.
        SettingsManager.getInstance().getSetting(SettingDefinition.MEDIA_FEED_JSON_RESPONSE).set(mediaFeed);
        DbManager.getQuickStartManager().getPresetEntries(new ThreadUtils.ReceiveListener<ArrayList<QuickNav>>() {
            @Override
            public void onReceive(ArrayList<QuickNav> presetEntries) {
            }
        });
    }

    @Override
    public void onMediaFeedExceptionReceived() {
    }

    public Activity getActivity() {
        // Returns this activity; used by the LocalyticsManager calls in this class.
        return this;
    }

}
