/*
 * Bottom browser toolbar that swaps between two button sets. While browsing it shows back,
 * forward, star, share-or-achievements and quick start (or trash); while the tab overview is
 * active it shows new tab, incognito and overview trash. Button clicks only log analytics and post
 * events on the OttoBus. Going the other way, bus events about tab selection, navigation, layout
 * and compositor scrolls update mCurrentTab, the button states and the bar's vertical offset. The
 * remembered tab, the overview flag and the isAnimating/queuedAnimator pair are the state most
 * methods share. Views are looked up in onFinishInflate, so any method that touches a button
 * relies on inflation having finished.
 */
package com.fennenex.browser.ui.view;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.animation.AnimationFactory;
import com.fennenex.browser.animation.FlyToLocationAnimation;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.CloseAllTabsEvent;
import com.fennenex.browser.bus.event.CompositorScrollEvent;
import com.fennenex.browser.bus.event.CreateTabEvent;
import com.fennenex.browser.bus.event.GoBackEvent;
import com.fennenex.browser.bus.event.GoForwardEvent;
import com.fennenex.browser.bus.event.LaunchCropyEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.NavigationEvent;
import com.fennenex.browser.bus.event.ShareEvent;
import com.fennenex.browser.bus.event.ShowAchievementsEvent;
import com.fennenex.browser.bus.event.TabCreatedEvent;
import com.fennenex.browser.bus.event.TabDestroyedEvent;
import com.fennenex.browser.bus.event.TabSelectedEvent;
import com.fennenex.browser.bus.event.UpdateTabLayoutEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.permissions.PermissionManager;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.showcase_custom.showcase_popup_window.ShowCasePopUp;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.nativepage.home.HomeNativePage;
import com.fennenex.browser.ui.listener.NtentGlobalLayoutListener;
import com.fennenex.browser.ui.listener.OrientationChangeObserver;
import com.fennenex.browser.ui.view.interfaces.GetQuickNav;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.ThreadUtils.ReceiveListener;
import com.fennenex.browser.utils.URLUtils;

import java.util.List;

import org.chromium.chrome.browser.fullscreen.ChromeFullscreenManager.FullscreenListener;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.chromium.chrome.browser.tabmodel.TabModelSelectorObserver;

/**
 * Acts as a bus receiver, an orientation observer (registered in onFinishInflate), a fullscreen
 * listener and a tab model selector observer. Of the fullscreen and selector callbacks shown here,
 * only onToggleOverlayVideoMode and onTabModelSelected do any work.
 */
public class BottomBarView extends RelativeLayout implements EventReceiver,
        OrientationChangeObserver, FullscreenListener, TabModelSelectorObserver {
    static final String TAG = BottomBarView.class.getSimpleName();
    /**
     * Read once from the brand helper in onFinishInflate. When true the bar shows trash instead of
     * star and quick start, hides the incognito button and treats every tab model as incognito.
     */
    boolean mIsPrivateBrowser;
    private AddPageView addPageView;
    private ViewGroup innerContainer;
    private ImageView bottomBarBack;
    private ImageView bottomBarForward;
    ImageView bottomBarAchievements;
    ImageView showQuickStartButton;
    private ImageView incognitoButton;
    private ImageView newTabButton;
    private ImageView overviewTrashButton;
    ImageView trashButton;

    private ImageView starButton;

    ShowCasePopUp showCasePopUpBottomBarFavorites;
    private boolean isOverviewMode = false;
    /**
     * Tab from the last TabSelectedEvent; null until the first selection arrives.
     */
    Tab mCurrentTab;
    /**
     * True from an overview animator's start until its end. While it is set, the bonus
     * achievements, quick-start, incognito and new-tab clicks skip posting their events, and
     * onOverviewStateChanged queues its animator instead of starting it.
     */
    boolean isAnimating = false;
    private boolean isShowingTrash = false;
    /**
     * Set while overlay video mode is on; it stops onCompositorScroll from moving the bar.
     */
    private boolean isForceHidden = false;
    /**
     * Cached result returned by isCurrentlyIncognito and written only by
     * updateIncognitoButtonState; it decides whether the new-tab button opens an incognito tab.
     */
    private boolean mIsCurrentlyIncognito;

    /**
     * Touch Y of the previous compositor motion event, used to turn each ACTION_MOVE into a delta.
     */
    private float lastY = 0;

    /**
     * At most one overview animator waiting for the running one to end; a newer request overwrites
     * an older waiting one.
     */
    Animator queuedAnimator = null;
    /**
     * The R.id.bottomBar view; hide(), show() and isShowing() move and read its translation rather
     * than this view's.
     */
    View container;

    public BottomBarView(Context context) {
        super(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measures every child with the parent's specs, then forces this view to exactly the tallest
     * child's height. Example: children measuring 56 and 48 px give an exact height spec of 56;
     * with no children the height is 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            if (view.getMeasuredHeight() > maxHeight) {
                maxHeight = view.getMeasuredHeight();
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onFinishInflate() {
        // Order matters: all button lookups and the private-browser flag must be in place before
        // setupClickListeners and setupButtons, which dereference the buttons and choose the
        // layout by mIsPrivateBrowser.
        super.onFinishInflate();
        bottomBarBack = (ImageView) findViewById(R.id.bottomBarBack);
        bottomBarForward = (ImageView) findViewById(R.id.bottomBarForward);

        starButton = (ImageView) findViewById(R.id.bottomBarStar);
        bottomBarAchievements = (ImageView) findViewById(R.id.bottomBarAchievements);
        showQuickStartButton = (ImageView) findViewById(R.id.bottomBarQuickStart);
        container = findViewById(R.id.bottomBar);
        innerContainer = (ViewGroup) findViewById(R.id.bottomBarInnerContainer);
        incognitoButton = (ImageView) findViewById(R.id.bottomBarIncognitoButton);
        newTabButton = (ImageView) findViewById(R.id.bottomBarNewTabButton);
        trashButton = (ImageView) findViewById(R.id.bottomBarTrash);
        overviewTrashButton = (ImageView) findViewById(R.id.bottomBarOverviewTrash);
        mIsPrivateBrowser = ApplicationHelper.getBrandHelper().isPrivateBrowser();
        setupClickListeners();
        setupButtons();
        NtentGlobalLayoutListener.getListener().addOrientationChangeObserver(this);
    }

    /**
     * Wires every button to its action. None of the handlers act on tabs directly; they post
     * events on the OttoBus for other receivers and record analytics through Localytics and the
     * analytics database.
     */
    private void setupClickListeners() {
        bottomBarBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalyticsManager.getInstance(getContext()).navigation("Back");
                AnalyticsModel model = Analytics.EVENT_NATIGATION.createEvent("Back");
                DbManager.getAnalyticsManager().addTestEvent(model);
                model = Analytics.EVENT_BOTTOMBAR_BACK_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(model);
                OttoBus.getInstance().post(new GoBackEvent());
            }
        });
        bottomBarForward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalyticsManager.getInstance(getContext()).navigation("Forward");
                AnalyticsModel model = Analytics.EVENT_NATIGATION.createEvent("Forward");
                DbManager.getAnalyticsManager().addTestEvent(model);
                model = Analytics.EVENT_BOTTOMBAR_FORWARD_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(model);
                OttoBus.getInstance().post(new GoForwardEvent());
            }
        });
        // The achievements button gets one of two roles here, once. With bonus support it opens
        // achievements. Otherwise it is a share button: it launches Cropy when that feature and
        // the storage read permission are available, asks for the permission first when the
        // feature is on but the permission is missing, and posts a plain ShareEvent when Cropy is
        // off.
        if (Features.supportsBonus()) {
            bottomBarAchievements.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isAnimating) {
                        OttoBus.getInstance().post(new ShowAchievementsEvent());
                    }
                    // The icon is reset on every tap, even when an animation suppressed the event
                    // above.
                    bottomBarAchievements.setImageDrawable(getResources().getDrawable(R.drawable.ntent_btn_rewards));
                    AnalyticsModel model = Analytics.EVENT_BONUS_TROPHY_TAPPED.createEvent();
                    DbManager.getAnalyticsManager().addTestEvent(model);
                }
            });
        } else {
            bottomBarAchievements.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Features.supportsCropy()) {
                        // getContext() must be an Activity here, because the permission request
                        // casts it.
                        if (!PermissionManager.getInstance().grantedPermissions(getContext())
                                .contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            PermissionManager.getInstance().requestPermissions((Activity) getContext(),
                                                                               PermissionManager.REQUEST_READ_EXTERNAL,
                                                                               true,
                                                                               Manifest.permission.READ_EXTERNAL_STORAGE);
                        } else {
                            OttoBus.getInstance().post(new LaunchCropyEvent());
                        }
                    } else {
                        OttoBus.getInstance().post(new ShareEvent());
                    }
                }
            });
        }
        // Quick start opens the balance URL from UrlManager; the analytics lines below run even
        // when an animation blocks the launch.
        showQuickStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnimating) {
                    OttoBus.getInstance().post(new LaunchURLEvent(getContext(), UrlManager.getBalanceUrl()));
                }
                AnalyticsModel model = Analytics.EVENT_BOTTOMBAR_QUICKSTART_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(model);
                LocalyticsManager.getInstance(getContext()).homepageLaunched("Yes");
                model = Analytics.EVENT_HOMEPAGE_LAUNCHED.createEvent("Yes");
                DbManager.getAnalyticsManager().addTestEvent(model);
            }
        });
        starButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrRemoveFavoriteItem();
                AnalyticsModel model = Analytics.EVENT_BOTTOMBAR_STAR_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(model);
            }
        });
        incognitoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnimating) {
                    // The incognito button always asks for an incognito tab at the configured
                    // new-tab endpoint.
                    OttoBus.getInstance().post(new CreateTabEvent(
                            true, SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB)));
                }
                AnalyticsModel model = Analytics.EVENT_ICOGNITO_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(model);
            }
        });
        newTabButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnimating) {
                    // Uses the cached incognito state, so the new tab opens in whichever model the
                    // bar last saw as current; a private browser always gets true.
                    boolean incognito = isCurrentlyIncognito();
                    OttoBus.getInstance().post(new CreateTabEvent(incognito,
                            SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB)));
                    AnalyticsModel model = Analytics.EVENT_NEWTAB_PRESSED.createEvent();
                    DbManager.getAnalyticsManager().addTestEvent(model);
                }
            }
        });
        // One listener shared by both trash buttons: a private browser posts the plain
        // CloseAllTabsEvent, while any other build passes true to its constructor.
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsPrivateBrowser) {
                    OttoBus.getInstance().post(new CloseAllTabsEvent());
                } else {
                    OttoBus.getInstance().post(new CloseAllTabsEvent(true));
                }
            }
        };
        trashButton.setOnClickListener(listener);
        overviewTrashButton.setOnClickListener(listener);
        // Lets a quick-start tile dragged onto the bar be deleted. Drag start shows the bar in
        // trash mode for deletable tiles, a drop removes the entry, and drag end restores the
        // browsing buttons.
        setOnDragListener(new OnDragListener() {

            @Override
            public boolean onDrag(View v, DragEvent e) {
                // Drags whose local state is not a View are declined at every step, so other drag
                // sources never reach the cases below.
                if (!(e.getLocalState() instanceof View)) {
                    return false;
                }

                switch (e.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        View quickNavViewSource = (View) e.getLocalState();
                        // Only deletable tiles bring up the trash. Other tiles are still accepted
                        // with true, so the drop and end events keep arriving.
                        if (quickNavViewSource instanceof GetQuickNav &&
                                ((GetQuickNav) quickNavViewSource).getQuickNav().isDeleteable()) {
                            show();
                            showTrash();
                        }
                        return true;
                    case DragEvent.ACTION_DROP:
                        final View localState = (View) e.getLocalState();
                        if (localState instanceof GetQuickNav) {
                            QuickNav entry = ((GetQuickNav) localState).getQuickNav();
                            if (entry != null && entry.isDeleteable()) {
                                // The count is fetched asynchronously and handed to this callback,
                                // which logs the deletion with the tile's title. removeEntry is
                                // issued right after the count request.
                                ThreadUtils.ReceiveListener<Integer> receiveListener = new ThreadUtils.ReceiveListener<Integer>() {
                                    @Override
                                    public void onReceive(Integer withReceivedData) {
                                        LocalyticsManager.getInstance(localState.getContext()).favorites("Deleted",
                                                ((GetQuickNav) localState).getQuickNav().isDeleteable() ? "System created" : "User Created",
                                                ((GetQuickNav) localState).getQuickNav().getEntryTitle(), withReceivedData);
                                        AnalyticsModel model = Analytics.EVENT_FAVORITES.createEvent("Deleted",
                                                (((GetQuickNav) localState).getQuickNav().isDeleteable() ? "System created" : "User Created"),
                                                ((GetQuickNav) localState).getQuickNav().getEntryTitle(), String.valueOf(withReceivedData));
                                        DbManager.getAnalyticsManager().addTestEvent(model);
                                    }
                                };
                                DbManager.getQuickStartManager().getCount(receiveListener);
                                DbManager.getQuickStartManager().removeEntry(entry, true);
                            }
                        }
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        return true;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // Mirrors drag start: trash mode is undone only for deletable tiles. On
                        // the home page the bar is then hidden again, as onCompositorScroll also
                        // does there.
                        View quickNavView = (View) e.getLocalState();
                        if (quickNavView instanceof GetQuickNav && ((GetQuickNav) quickNavView).getQuickNav().isDeleteable()) {
                            hideTrash();
                        }
                        if (NativePageUtils.isHomePage(mCurrentTab.getUrl())) {
                            hide();
                        }
                        return true;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Height of the inner button row from its last measure pass; 0 before the first layout.
     */
    public int getContainerHeight() {
        return innerContainer.getMeasuredHeight();
    }

    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        // If no child claims the event, this view's own onDragEvent gets a chance, and its result
        // is returned.
        boolean handled = super.dispatchDragEvent(event);
        if (!handled) {
            handled = onDragEvent(event);
        }
        return handled;
    }

    @Override
    public void onRegisteredToBus(int priority) {
    }

    /**
     * Tracks the tab overview from the bus and always animates the switch.
     */
    @ReceivesEvent(UpdateTabLayoutEvent.class)
    public void updateTabLayoutEvent(UpdateTabLayoutEvent event) {
        isOverviewMode = event.isOverviewMode();
        onOverviewStateChanged(isOverviewMode, true);
    }

    @ReceivesEvent(TabDestroyedEvent.class)
    public void onTabDestroyed(TabDestroyedEvent event) {
        event.getTabsRemaining();
        // Logs the closure using mCurrentTab, the last selected tab, and the tab count of the
        // currently selected model. Nothing is logged before any tab has been selected.
        if (mCurrentTab != null) {
            LocalyticsManager.getInstance(getContext()).tabManagement("Tab Closed",
                    "User",
                    mCurrentTab.getTabModelSelector().getCurrentModel().getCount(),
                    URLUtils.getHostNameKeepHttp(mCurrentTab.getUrl()), mCurrentTab.isIncognito());

            AnalyticsModel model = Analytics.EVENT_TAB_MANAGEMENT.createEvent("Tab Closed",
                    "User", String.valueOf(mCurrentTab.getTabModelSelector().getCurrentModel().getCount()),
                    String.valueOf((mCurrentTab.isIncognito()) ? "Private" : "Public"),
                    URLUtils.getHostNameKeepHttp(mCurrentTab.getUrl()));
            DbManager.getAnalyticsManager().addTestEvent(model);
        }
    }

    @ReceivesEvent(TabCreatedEvent.class)
    public void onTabCreated(TabCreatedEvent event) {
    }

    @ReceivesEvent(CreateTabEvent.class)
    public void onCreateTab(CreateTabEvent event) {
    }

    /**
     * Besides logging the switch, this is the only place mCurrentTab is set; the button states are
     * then recomputed from the new tab.
     */
    @ReceivesEvent(TabSelectedEvent.class)
    public void onTabSelected(TabSelectedEvent event) {
        String hostname = URLUtils.getHostNameKeepHttp(event.getTab().getUrl());
        LocalyticsManager.getInstance(getContext()).tabManagement("Tab Switched",
                "User", event.getTab().getTabModelSelector().getTotalTabCount(),
                hostname, event.getTab().isIncognito());
        AnalyticsModel model = Analytics.EVENT_TAB_MANAGEMENT.createEvent("Tab Switched",
                "User", String.valueOf(event.getTab().getTabModelSelector().getTotalTabCount()),
                String.valueOf((event.getTab().isIncognito()) ? "Private" : "Public"),
                hostname);
        DbManager.getAnalyticsManager().addTestEvent(model);

        Tab tab = event.getTab();
        mCurrentTab = tab;
        setButtonState(bottomBarForward, tab.canGoForward());
        setButtonState(bottomBarBack, tab.canGoBack());
        // The star is enabled only for a non-null, non-native URL that differs from the configured
        // homepage.
        setButtonState(starButton, (!NativePageUtils.isNativePage(tab.getUrl()) && tab.getUrl() != null
                && !tab.getUrl().equals(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE))));
        if (!Features.supportsBonus()) {
            // Without bonus support the achievements button is the share button, and it is enabled
            // only for a non-null, non-native URL.
            setButtonState(bottomBarAchievements, NativePageUtils.isNativePage(tab.getUrl()) || tab.getUrl() == null ? false : true);
        }
    }

    /**
     * Drives the bar from raw touches on the compositor. The bar follows the finger between fully
     * shown and fully hidden, then settles on release. It stays still in overview, in overlay
     * video mode, on the home native page and on embedded Dailymotion pages.
     */
    @ReceivesEvent(CompositorScrollEvent.class)
    public void onCompositorScroll(final CompositorScrollEvent event) {
        boolean isQuickHomePage = (mCurrentTab != null ? mCurrentTab.getNativePage() instanceof HomeNativePage : false);
        boolean isDailyMotionTab = false;
        final Uri uri = (mCurrentTab != null ? Uri.parse(mCurrentTab.getUrl()) : null);
        // A page counts as embedded Dailymotion when its host contains dailymotion and its path
        // contains embed.
        if (mCurrentTab != null && uri != null && !StrUtil.safeEmpty(uri.getHost())
                && uri.getHost().contains("dailymotion") && uri.getPath().contains("embed")) {
            isDailyMotionTab = true;
        }
        /*
         on the home page, hide the bottombar while it is fully shown and the overview is not active
          */
        if (isQuickHomePage && !isOverviewMode && getTranslationY() == 0) {
            // On the home page the bar is hidden on any scroll event while this view's translation
            // is 0 and the overview is off.
            hide();
        }
        /*
         if this is not a dailymotion tab and/or if we are not on the once of the specailcials we allow vertical
         scrolling
         */
        if (!isOverviewMode && !isForceHidden && !isQuickHomePage && !isDailyMotionTab) {
            // Only down, move and up actions are handled; any other action leaves the bar where
            // the last move put it.
            MotionEvent motionEvent = event.getMotionEvent();
            // ACTION_DOWN only records the start Y; nothing moves until a move event arrives.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                lastY = motionEvent.getY();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                final float motionEventY = motionEvent.getY();
                final float distance = motionEventY - lastY;
                /*
                 overscroll of 0 should not do anything
                  */
                if (distance == 0) {
                    return;
                }
                /*
                 calculate our min and max Y
                 */
                final float maxY = container.getMeasuredHeight();
                final float minY = 0;

                // Finger movement is applied inversely and clamped to [0, container height].
                // Example with a 120 px container at offset 0: the finger moving up from 500 to
                // 470 gives distance -30 and target 30, so the bar slides 30 px down. Moving down
                // by 50 from offset 20 gives -30, which is clamped to 0.
                float targetTranslationY = getTranslationY() - distance;

                /*
                  bottomBar should not exist above the screen
                  */
                if (targetTranslationY > maxY) {
                    targetTranslationY = maxY;
                } else if (targetTranslationY < minY) {
                    targetTranslationY = minY;
                }

                setTranslationY(targetTranslationY);
                lastY = motionEventY;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // On release the bar snaps by comparing this view's offset with half the container
                // height. With 120 px, an offset of 70 hides and 50 shows; hide() and show() then
                // act on the container.
                int maxY = container.getMeasuredHeight();
                if (getTranslationY() >= maxY * .5) {
                    hide();
                } else {
                    show();
                }
            }
        }
    }

    /**
     * Reacts only when the event is for the remembered tab; navigations in other tabs are ignored
     * until that tab is selected.
     */
    @ReceivesEvent(NavigationEvent.class)
    public void onNavigationEvent(NavigationEvent event) {
        Tab changedTab = event.getCurrentTab();

        if (mCurrentTab != null && mCurrentTab.equals(changedTab)) {
            setButtonState(bottomBarForward, changedTab.canGoForward());
            setButtonState(bottomBarBack, changedTab.canGoBack());

            // Same rule as in onTabSelected, except the star is also disabled on the new tab page.
            setButtonState(starButton,
                    (!NativePageUtils.isNewTab(event.getCurrentTab()) && !NativePageUtils.isNativePage(changedTab.getUrl()) &&
                            !event.getCurrentTab().getUrl().equals(
                                    SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE))));
            if (!Features.supportsBonus()) {
                setButtonState(bottomBarAchievements,
                        NativePageUtils.isNativePage(changedTab.getUrl()) || changedTab.getUrl() == null ? false : true);
            }
        }
    }

    /**
     * Switches between the browsing and overview buttons. Without animation the buttons are
     * swapped at once. With animation the inner container fades out (overview) or in (browsing),
     * the swap happens when the fade starts, and the quick-start or trash button is flown
     * alongside. A request that arrives while an animation runs is queued and started when that
     * one ends.
     */
    public void onOverviewStateChanged(boolean overviewMode, boolean shouldAnimate) {
        isOverviewMode = overviewMode;
        Animator animator = null;

        if (!shouldAnimate) {
            if (isOverviewMode) {
                updateViewOverviewShown();
            } else {
                updateViewOverviewHidden();
            }
        } else {
            if (isOverviewMode) {
                animator = AnimationFactory.createFadeOutAnimator(innerContainer);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        updateViewOverviewShown();
                        ImageView view = mIsPrivateBrowser ? trashButton : showQuickStartButton;
                        // The first offset is the container's measured height when entering
                        // overview and 0 when leaving it, the same values hide(false) and
                        // show(false) pass for the whole bar.
                        new FlyToLocationAnimation(view, container.getMeasuredHeight(), 0, true).start();

                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                        if (queuedAnimator != null) {
                            queuedAnimator.start();
                            queuedAnimator = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                animator = AnimationFactory.createFadeInAnimator(innerContainer);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        updateViewOverviewHidden();
                        ImageView view = mIsPrivateBrowser ? trashButton : showQuickStartButton;
                        new FlyToLocationAnimation(view, 0, 0, true).start();

                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                        if (queuedAnimator != null) {
                            queuedAnimator.start();
                            queuedAnimator = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            // isAnimating is set by a running animator's start callback, so this checks whether an
            // earlier animation is still in progress. A newly queued animator replaces any earlier
            // queued one.
            if (isAnimating) {
                queuedAnimator = animator;
            } else {
                animator.start();
            }
        }
    }

    /**
     * Pushes the container down by its own height. If the container has not been measured yet, the
     * move waits for the next global layout, and the listener removes itself after one run. The
     * offset is added to the current one: with 120 px, offset 0 becomes 120, and a second call
     * makes it 240.
     */
    public void hide() {
        if (container.getMeasuredHeight() == 0) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    container.setTranslationY(container.getMeasuredHeight() + container.getTranslationY());
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            container.setTranslationY(container.getMeasuredHeight() + container.getTranslationY());
        }
    }

    /**
     * Resets the container offset and, since the bar is now showing, gives the favorites showcase
     * a chance to appear.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        container.setTranslationY(0);
        /*
          display favorites showcase if user is browsing
           */
        displayShowCasePopUpFavorites(false);
    }

    /**
     * As in TopBarView: when the flag is false the bar flies down by its measured height, otherwise
     * it is moved at once as by hide().
     */
    public void hide(boolean instantly) {
        if (!instantly) {
            // The animated path is applied to this whole view, whereas hide() offsets only the
            // container.
            new FlyToLocationAnimation(this, container.getMeasuredHeight(), 0, true).start();
        } else {
            hide();
        }
    }

    /**
     * As in TopBarView: flies back to offset 0, or when instantly is true resets at once as by
     * show().
     */
    public void show(boolean instantly) {
        if (!instantly) {
            setVisibility(View.VISIBLE);
            new FlyToLocationAnimation(this, 0, 0, true).start();
        } else {
            show();
        }
    }

    /**
     * Called by the activity on every layout pass with VISIBLE outside the tab overview. In its
     * own overview state the bar stays visible, showing only the overview's buttons.
     */
    public void onVisibilityChanged(int visibility) {
        setVisibility(isOverviewMode ? View.VISIBLE : visibility);
    }

    /**
     * @return true if {@link BottomBarView} is NOT translated, false otherwise
     */
    public boolean isShowing() {
        // Reads only the container's offset, so the offsets onCompositorScroll applies to this
        // view do not change the answer.
        return container.getTranslationY() == 0.0f;
    }

    /**
     * Puts the bar into the overview layout with animation, then hides the incognito button and
     * gives the new-tab button the trash icon. hideTrash reverses the layout and the icon; the
     * browsing layout it switches to hides the incognito button itself.
     */
    final void showTrash() {
        isShowingTrash = true;
        onOverviewStateChanged(true, true);
        incognitoButton.setVisibility(View.GONE);
        newTabButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ntent_icon_trash));
    }

    final void hideTrash() {
        isShowingTrash = false;
        onOverviewStateChanged(false, true);
        newTabButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ntent_icon_newpage));
    }

    @Override
    public void onChange() {
    }

    @Override
    public void onContentOffsetChanged(float offset) {
    }

    @Override
    public void onVisibleContentOffsetChanged(float offset, boolean topControlsMinHeightChanged) {
    }

    /**
     * Overlay video mode forces the bar down and blocks scroll-driven moves until it ends, when
     * the bar is shown again.
     */
    @Override
    public void onToggleOverlayVideoMode(boolean enabled) {
        isForceHidden = enabled;
        if (isForceHidden) {
            hide();
        } else {
            show();
        }
    }

    /**
     * The add-page view is looked up from the root view on the first call to any of these three
     * methods and then cached; it must exist in that hierarchy by then.
     */
    public void showAddPagePopup(Tab currentTab, boolean focusOnName) {
        if (addPageView == null) {
            addPageView = (AddPageView) getRootView().findViewById(R.id.addPageView);
        }
        addPageView.show(currentTab, focusOnName);
    }

    public void hideAddPagePopup() {
        if (addPageView == null) {
            addPageView = (AddPageView) getRootView().findViewById(R.id.addPageView);
        }
        addPageView.hide();
    }

    public boolean isAddPageShowing() {
        if (addPageView == null) {
            addPageView = (AddPageView) getRootView().findViewById(R.id.addPageView);
        }

        return addPageView.isShowing();
    }

    public ImageView getAchievementIcon() {
        return bottomBarAchievements;
    }

    public ImageView getTrashButton() {
        return trashButton;
    }

    public ImageView getOverviewTrashButton() {
        return overviewTrashButton;
    }

    @Override
    public void onNewTabCreated(Tab tab) {
    }

    @Override
    public void onTabModelSelected(TabModel newModel, TabModel oldModel) {
    	/*
          a private browser always treats the selected model as incognito
          */
        if (mIsPrivateBrowser && !newModel.isIncognito()) {
            updateIncognitoButtonState(true);
        } else {
            updateIncognitoButtonState(newModel.isIncognito());
        }
    }

    @Override
    public void onTabStateInitialized() {
    }

    /**
     * sets the initial state of the buttons
     */
    private void setupButtons() {
        setButtonState(bottomBarForward, false);
        setButtonState(bottomBarBack, false);
        setButtonState(starButton, false);
        // Navigation, star and share start disabled until onTabSelected or onNavigationEvent
        // enables them. With bonus support the achievements button is enabled from the start. The
        // method ends in the browsing layout.
        if(!Features.supportsBonus()) {
            bottomBarAchievements.setImageDrawable(getResources().getDrawable(R.drawable.ntent_btn_share));
            setButtonState(bottomBarAchievements, false);
        } else {
            setButtonState(bottomBarAchievements, true);
        }
        updateViewOverviewHidden();
    }

    private void refreshIncognitoButtonState() {
        // && binds tighter than ||, so this is true for a private browser or when the current tab
        // is incognito. With no tab it is false outside a private browser.
        updateIncognitoButtonState(mIsPrivateBrowser || mCurrentTab != null && mCurrentTab.isIncognito());
    }

    final boolean isCurrentlyIncognito() {
        return mIsCurrentlyIncognito;
    }

    /**
     * private method used to hide the incognito button while incognito and a public tab is open
     */
    private void updateIncognitoButtonState(boolean isCurrentlyIncognito) {
        // Example outside a private browser: incognito with a public tab still open hides the
        // button, incognito with no public tabs shows it, and a public state always shows it.
        mIsCurrentlyIncognito = isCurrentlyIncognito;

        if (mIsPrivateBrowser) {
            mIsCurrentlyIncognito = true;
            incognitoButton.setVisibility(View.GONE);
        } else {
            mIsCurrentlyIncognito = isCurrentlyIncognito;
            boolean hasPublicTabOpen = hasPublicTabOpen();
            boolean isLastOpenIncognito = mIsCurrentlyIncognito && hasPublicTabOpen;
            incognitoButton.setVisibility(isLastOpenIncognito ? View.GONE : View.VISIBLE);
        }
    }

    private boolean hasPublicTabOpen() {
        // A model counts as public when it has at least one tab and is not incognito. With no
        // remembered tab, or no model list, the answer is false.
        if (mCurrentTab != null) {
            TabModelSelector model = mCurrentTab.getTabModelSelector();
            List<TabModel> modelList = model.getModels();
            if (modelList != null) {
                for (TabModel tm : modelList) {
                    if (tm.getCount() > 0 && !tm.isIncognito()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Overview layout: only new tab, overview trash and, depending on incognito state, the
     * incognito button stay visible.
     */
    final void updateViewOverviewShown() {
        starButton.setVisibility(View.GONE);
        bottomBarForward.setVisibility(View.GONE);
        bottomBarBack.setVisibility(View.GONE);
        bottomBarAchievements.setVisibility(View.GONE);
        showQuickStartButton.setVisibility(View.GONE);
        trashButton.setVisibility(View.GONE);
        refreshIncognitoButtonState();
        newTabButton.setVisibility(View.VISIBLE);
        overviewTrashButton.setVisibility(View.VISIBLE);
    }

    /**
     * Browsing layout: back, forward and achievements are always visible, and a private browser
     * shows the trash button in place of star and quick start.
     */
    final void updateViewOverviewHidden() {
        newTabButton.setVisibility(View.GONE);
        incognitoButton.setVisibility(View.GONE);
        overviewTrashButton.setVisibility(View.GONE);
        bottomBarAchievements.setVisibility(View.VISIBLE);
        bottomBarForward.setVisibility(View.VISIBLE);
        bottomBarBack.setVisibility(View.VISIBLE);

        if (mIsPrivateBrowser) {
            starButton.setVisibility(View.GONE);
            showQuickStartButton.setVisibility(View.GONE);
            trashButton.setVisibility(View.VISIBLE);
        } else {
            starButton.setVisibility(View.VISIBLE);
            showQuickStartButton.setVisibility(View.VISIBLE);
            trashButton.setVisibility(View.GONE);
        }
    }

    private void setButtonState(ImageView button, boolean enabled) {
        // Picks one of the two bottom-bar tint resources from enabled and passes enabled on as the
        // clickable flag.
        final int enabledColor = getResources().getColor(R.color.ntent_view_bottom_bar_button_enabled_color);
        final int disabledColor = getResources().getColor(R.color.ntent_view_bottom_bar_button_disabled_color);
        final int color = enabled ? disabledColor : enabledColor;
        setButtonState(button, color, enabled);
    }

    private void setButtonState(ImageView button, int color, boolean clickable) {
        // We don't want to use color filter on star button, we want to change it's image and add a different filter with stronger alpha
        if (button != starButton) {
            // Clearing first keeps tints from stacking over repeated calls. With bonus support the
            // achievements icon keeps its own colors and only its clickability changes. The star
            // likewise only ever changes clickability here.
            Drawable drawable = button.getDrawable();
            drawable.clearColorFilter();
            if (button != bottomBarAchievements || !Features.supportsBonus()) {
                drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        }
        button.setClickable(clickable);
    }

    /**
     * shows the filled star if the url is in the favorites strip, the empty one otherwise
     */
    public void updateFavoritesIcon(String url) {
        // A null URL counts as not in favorites. Other URLs are trimmed before the lookup,
        // matching how addOrRemoveFavoriteItem stores them.
        final boolean inFavorites = url != null ? DbManager.getQuickStartManager().isEntryFromUrlExists(url.trim(), true)
                : false;
        if (starButton != null) {
            starButton.clearColorFilter();
            if (inFavorites) {
                starButton.setImageResource(R.drawable.icon_favorites_bottombar_filled_white);
                starButton.setColorFilter(
                        getResources().getColor(R.color.bottombar_favorites_icon_filled_tint_color),
                        PorterDuff.Mode.MULTIPLY);
            } else {
                starButton.setImageResource(R.drawable.icon_favorites_bottombar);
            }
        }
    }

    /**
     * adds the current page to quickStart, or removes it if it already exists
     */
    public void addOrRemoveFavoriteItem() {
        // Does nothing without a current tab or on a native page. An existing entry for the
        // trimmed URL is removed and the star emptied. Otherwise the page is saved only when both
        // the URL and the title are non-empty, and the star is filled only if the save succeeds.
        // Whichever branch acts, the favorites count is then fetched asynchronously for analytics.
        if (mCurrentTab != null && !NativePageUtils.isNativePage(mCurrentTab.getUrl())) {
            final String url = mCurrentTab.getUrl().trim();
            final String items = mCurrentTab.getTitle();
            final String trimmedTitle = items.trim();
            QuickNav quickNav = DbManager.getQuickStartManager().getUrlEntryFromDb(url, true);
            String message = null;
            Context context = getContext();
            if (quickNav != null) {
                message = getResources().getText(R.string.quick_start_remove_page).toString();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                DbManager.getQuickStartManager().removeEntry(quickNav, true);
                starButton.clearColorFilter();
                starButton.setImageResource(R.drawable.icon_favorites_bottombar);
                ReceiveListener<Integer> receiveListener = new ReceiveListener<Integer>() {
                    @Override
                    public void onReceive(Integer withReceivedData) {
                        LocalyticsManager.getInstance(getContext()).favorites("Deleted", "User Created", trimmedTitle,
                                withReceivedData);
                        AnalyticsModel model = Analytics.EVENT_FAVORITES.createEvent("Deleted", "User Created",
                                trimmedTitle, String.valueOf(withReceivedData));
                        DbManager.getAnalyticsManager().addTestEvent(model);
                    }
                };
                DbManager.getQuickStartManager().getCount(receiveListener);
            } else {
                if (!StrUtil.safeEmpty(url) && !StrUtil.safeEmpty(items.trim())) {
                    boolean result = DbManager.getQuickStartManager().saveEntry(url, items.trim());
                    if (result) {
                        message = getResources().getText(R.string.ntent_quick_start_add_page).toString();
                        starButton.clearColorFilter();
                        starButton.setImageResource(R.drawable.icon_favorites_bottombar_filled_white);
                        starButton.setColorFilter(
                                getResources().getColor(R.color.bottombar_favorites_icon_filled_tint_color),
                                PorterDuff.Mode.MULTIPLY);
                    } else {
                        message = getResources().getText(R.string.ntent_quick_start_add_page_error).toString();
                    }
                    // The toast and the analytics callback follow either save result; only the
                    // icon depends on success.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    ReceiveListener<Integer> receiveListener = new ReceiveListener<Integer>() {
                        @Override
                        public void onReceive(Integer withReceivedData) {
                            LocalyticsManager.getInstance(getContext()).favorites("Created", "User Created",
                                    trimmedTitle, withReceivedData);
                            AnalyticsModel model = Analytics.EVENT_FAVORITES.createEvent("Created",
                                    "User Created", trimmedTitle, String.valueOf(withReceivedData));
                            DbManager.getAnalyticsManager().addTestEvent(model);
                        }
                    };
                    DbManager.getQuickStartManager().getCount(receiveListener);
                }
            }
        }
    }

    public ShowCasePopUp getShowCasePopUpBottomBarFavorites() {
        return showCasePopUpBottomBarFavorites;
    }

    /**
     * The popup is tied to the never-shown setting and anchored to the given view with top gravity
     * and no transparent overlay.
     */
    private ShowCasePopUp buildShowCasePopUpFavorites(View anchorView) {
        return new ShowCasePopUp.Builder(getContext())
                .setSettingDefiniton(SettingDefinition.FAVORITES_BOTTOMBAR_FIRST_TIME_SHOWCASE_NEVER_SHOWN)
                .anchorView(anchorView)
                .textTitle(R.string.favorites_bottombar_showcase_tv_title)
                .highlightShape(2)
                .gravity(Gravity.TOP)
                .animated(true)
                .transparentOverlay(false)
                .build();
    }

    @Override
    public void onOrientationChanged() {
        displayShowCasePopUpFavorites(true);
    }

    /**
     * Shows the favorites tip only while its never-shown setting is true, the bar is browsing and
     * showing, and the current page is a web page that is not a branded search result. With false
     * (from show()) it builds the popup once and shows it after 1500 ms; later calls do nothing
     * while that instance exists. With true (from onOrientationChanged) it replaces an existing
     * popup at once, rebuilt against starButton, and does nothing if none has been built yet.
     */
    public void displayShowCasePopUpFavorites(boolean dismissAndRebuild) {
        if (SettingsManager.getInstance().readBoolean(SettingDefinition.FAVORITES_BOTTOMBAR_FIRST_TIME_SHOWCASE_NEVER_SHOWN)
                && !isOverviewMode
                && isShowing()
                && starButton != null
                && mCurrentTab != null
                && !NativePageUtils.isNativePage(mCurrentTab.getUrl())
                && !UrlManager.getInstance(getContext()).isBrandedSearchUrl(mCurrentTab.getUrl())) {
            if (!dismissAndRebuild) {
                if (showCasePopUpBottomBarFavorites == null) {
                    showCasePopUpBottomBarFavorites = buildShowCasePopUpFavorites(starButton);
                    if (!showCasePopUpBottomBarFavorites.isShowing()) {
                        /** Delaying the Show Case Popup for better visibility **/
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showCasePopUpBottomBarFavorites.show();
                            }
                        }, 1500);
                    }
                }
            } else {
                if (showCasePopUpBottomBarFavorites != null && dismissAndRebuild) {
                    // The user-dismissed flag is cleared before the dismiss call, and the rebuilt
                    // popup is shown without the delay used on first display.
                    showCasePopUpBottomBarFavorites.setUserDismissed(false);
                    showCasePopUpBottomBarFavorites.dismiss();
                    showCasePopUpBottomBarFavorites = buildShowCasePopUpFavorites(starButton);
                    if (!showCasePopUpBottomBarFavorites.isShowing()) {
                        showCasePopUpBottomBarFavorites.show();
                    }
                }
            }
        }
    }
}
