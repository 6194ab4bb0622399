/*
 * Builds the home page of a browser tab: onInflate looks up the views, attaches listeners to the
 * search field, buttons and app bar, and keeps the right-hand search icon, back caret, backgrounds
 * and tab count in step with the current tab. Most methods use views found in onInflate, so it
 * must run before them. The page observes the tab model selector until tab state is initialized,
 * and observes global layout and orientation changes, removing all three observers in destroy.
 * Tile icons go through LargeIconManager, which checks a bitmap cache keyed by host and otherwise
 * asks LargeIconBridge. LargeIconCallback takes the answer or falls back to a local favicon via
 * FaviconImageCallback, and that callback draws a generated circle when no favicon exists. After
 * destroy, mDestroyed and the nulled bridge and helper stop any new icon request.
 */
package com.fennenex.browser.tab.nativepage.home;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Pair;
import com.fennenex.browser.iconmanager.LargeIconManagerCallback;
import com.fennenex.browser.mostvisited.OnFavIconCallback;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.DisplayUtil;
import com.fennenex.browser.utils.URLUtils;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.SearchViewFocusEvent;
import com.fennenex.browser.bus.event.ShowAllTabsEvent;
import com.fennenex.browser.datacollector.DataBuilder;
import com.fennenex.browser.datacollector.DataCollector;
import com.fennenex.browser.datacollector.EventName;
import com.fennenex.browser.features.homepagelogo.HomepageLogoManager;
import com.fennenex.browser.featureswitcher.BuildFeatureSwitcher;
import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.showcase_custom.showcase_popup_window.ShowCasePopUp;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.nativepage.NativeTabState;
import com.fennenex.browser.tab.nativepage.NtentNativePage;
import com.fennenex.browser.ui.listener.ClipboardListener;
import com.fennenex.browser.ui.listener.GlobalLayoutChangeObserver;
import com.fennenex.browser.ui.listener.NtentGlobalLayoutListener;
import com.fennenex.browser.ui.listener.OrientationChangeObserver;
import com.fennenex.browser.ui.view.SearchAutoComplete;
import com.fennenex.browser.ui.view.SearchAutoComplete.CompoundButtonClickedListener;
import com.fennenex.browser.ui.view.SearchBox;
import com.fennenex.browser.ui.view.ShadowBuilder;
import com.fennenex.browser.utils.ActivityAndTabUtils;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.QuickstartUtils;
import com.fennenex.browser.utils.SoftKeyboard;
import com.fennenex.browser.utils.StrUtil;

import java.util.Map;

import org.chromium.chrome.browser.favicon.FaviconHelper;
import org.chromium.chrome.browser.favicon.LargeIconBridge;
import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelectorObserver;
import org.chromium.content_public.browser.NavigationEntry;

public abstract class HomeNativePage extends NtentNativePage implements GlobalLayoutChangeObserver,
        OrientationChangeObserver, TabModelSelectorObserver {

    static final String TAG = HomeNativePage.class.getSimpleName();

    /**
     * Set in destroy. LargeIconManager checks it, together with the bridge and helper fields,
     * before it starts a native request.
     */
    protected boolean mDestroyed;
    /**
     * FaviconHelper, LargeIconBridge and manager are created in onInflate; destroy destroys the
     * first two and nulls all three.
     */
    protected FaviconHelper faviconHelper;
    protected LargeIconBridge largeIconBridge;
    protected LargeIconManager manager;
    /**
     * Created lazily by getLongClickListener, so every caller shares one instance.
     */
    protected View.OnLongClickListener longClickListener;
    /**
     * Created lazily by getDragHandler.
     */
    protected DragHandler dragHandler;
    /**
     * Bound to the main looper in onInflate.
     */
    protected Handler uiHandler;
    /**
     * Read once from the display metrics in onInflate; nothing in this class refreshes them after
     * rotation.
     */
    protected int screenWidth;
    protected int screenHeight;
    LinearLayout suggestionsContainer;
    SearchAutoComplete searchAutoCompleteTv;
    private NestedScrollView scrollView;
    /**
     * home Logo
     */
    ImageView homeLogo;
    AppBarLayout mAppBarLayout;
    /**
     * True only when the app bar has scrolled up by exactly its height minus getThreshold(). For
     * example, with height 600, colored top 500 and omnibar 120, the threshold is 380, so this
     * becomes true at verticalOffset -220.
     */
    boolean mAppBarExpanded = false;

    private View omnibarOverflowButton;
    private View omnibarTabsButton;
    private View omniBarContentContainer;
    private View tabsButton;
    private ViewGroup homepageContentContainer;
    private View backCaretBreadIcon;
    private TextView backTitleTv;
    private View topBar;
    private View coloredTop;

    private View header;

    private View showTabsButton;
    private TextView updateNumberOfTabs;
    /**
     * Current animated logo. It is stopped before being replaced, and again on hide and on tab
     * destruction, so that no logo keeps running off screen.
     */
    private HomepageLogoManager.HomepageLogo mLogo;
    /**
     * Fetched in the constructor and used only by searchForSuggestions.
     */
    private SuggestionProvider provider;
    private ClipboardListener mClipboardListener;
    /**
     * Voice showcase popup anchored to the mic view; onOrientationChanged rebuilds it after a
     * rotation.
     */
    ShowCasePopUp showCasePopUpVoice;
    /**
     * Brand gradient if one is configured, otherwise a solid header color. updateBackground
     * applies it to coloredTop for tabs that are not incognito.
     */
    private Drawable homepageBackground;

    /**
     * Only the suggestion provider is set here; every view and icon helper is created later in
     * onInflate.
     */
    public HomeNativePage(Context context, Tab tab, Map<String, Object> args, NativeTabState nativeTabState) {
        super(context, tab, args, nativeTabState);
        provider = BuildFeatureSwitcher.getOmnibarProvider();
    }

    /**
     * Stops the previous logo first so that two logos never animate at once. Without a logo from
     * HomepageLogoManager, a static drawable is shown. Runs on inflate and on every onShow.
     */
    private void loadHomeLogo() {
        if (mLogo != null) {
            mLogo.stop();
        }
        mLogo = HomepageLogoManager.getInstance().getHomepageLogo();
        if (mLogo == null) {
            homeLogo.setImageResource(R.drawable.ntent_icon_homepage_logo);
        } else {
            homeLogo.setImageDrawable(mLogo.getDrawable());
            mLogo.start();
        }
    }

    @Override
    public void onInflate() {
        // Must be assigned before updateBackground runs further down in this method, because that
        // method sets this drawable on coloredTop.
        homepageBackground = ApplicationHelper.getBrandHelper().getHomepageGradient() != null ? ApplicationHelper.getBrandHelper().getHomepageGradient()
                : new ColorDrawable(getContext().getResources().getColor(R.color.ntent_homepage_header_color));
        backCaretBreadIcon = getView().findViewById(R.id.backCaretBreadCrumb);
        backTitleTv = (TextView) getView().findViewById(R.id.titleName);
        manager = new LargeIconManager(this);
        largeIconBridge = new LargeIconBridge(Profile.getLastUsedProfile());
        faviconHelper = new FaviconHelper();
        uiHandler = new Handler(Looper.getMainLooper());
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        searchAutoCompleteTv = (SearchAutoComplete) getView().findViewById(R.id.omnibarSearchView);

        // Only paste has an effect: it brings up the soft keyboard for the field. destroy clears
        // this listener.
        searchAutoCompleteTv.setClipboardListener(new ClipboardListener() {
            @Override
            public void onCut() {

            }

            @Override
            public void onCopy() {

            }

            @Override
            public void onPaste() {
                SoftKeyboard.show(getContext(), searchAutoCompleteTv);
            }
        });
        // Looks up the same view id as omnibarOverflowButton below.
        tabsButton = getView().findViewById(R.id.overflowMenuButton);
        header = getView().findViewById(R.id.header);
        coloredTop = getView().findViewById(R.id.colored_top);
        omnibarOverflowButton = getView().findViewById(R.id.overflowMenuButton);
        omnibarTabsButton = getView().findViewById(R.id.omnibarTabsButton);
        scrollView = (NestedScrollView) getView().findViewById(R.id.scroll_view);
        omniBarContentContainer = getView().findViewById(R.id.omniBarContentContainer);
        homepageContentContainer = (ViewGroup) getView().findViewById(R.id.homepageContentContainer);
        topBar = getView().findViewById(R.id.top_layout);
        suggestionsContainer = (LinearLayout) getView().findViewById(R.id.nativeSuggestionsContainer);
        showTabsButton = getView().findViewById(R.id.stubOmnibarTabsButton);
        updateNumberOfTabs = (TextView) getView().findViewById(R.id.currentNumberOfTabsStubOmnibar);
        homeLogo = (ImageView) getView().findViewById(R.id.homepage_logo);
        mAppBarLayout = (AppBarLayout) getView().findViewById(R.id.homeAppBarLayout);
        // Recomputed on every offset change; the touch handler and handleBackPressed read the
        // result.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mAppBarExpanded = appBarLayout.getHeight() - getThreshold() == -verticalOffset;
            }
        });

        loadHomeLogo();
        // Any touch on the logo expands the app bar. Returning false lets the touch continue to
        // the other handlers.
        homeLogo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mAppBarLayout.setExpanded(true);
                return false;
            }
        });

        // The caret is shown only when updateBackground finds a non-native previous page to go
        // back to.
        backCaretBreadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentTab().goBack();
            }
        });
        // Before tab state is initialized, the count cannot be read yet, so the page registers as
        // an observer and onTabStateInitialized fills in the count. The observer is removed in
        // destroy.
        if (getCurrentTab() != null) {
            if (!getCurrentTab().getTabModelSelector().isTabStateInitialized()) {
                getCurrentTab().getTabModelSelector().addObserver(this);
            } else {
                updateNumberOfTabs();
            }
            updateBackground(getCurrentTab(), false);
        }

        // Move the suggestions container 10px up.
        ((CoordinatorLayout.LayoutParams)suggestionsContainer.getLayoutParams()).topMargin -= 10;

        // Both this stub button and omnibarTabsButton end in showTabsButtonOnClick.
        showTabsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTabsButtonOnClick();
            }
        });

        // Records the tap with the feed label, then opens the drop-down menu anchored at the
        // search field.
        getView().findViewById(R.id.stubOverflowMenuButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataCollector.getInstance().collectData(EventName.ACTION_TAP_ON_CORNER_MENU_BUTTON,
                        new DataBuilder().setLabel(NtentNativePage.FEED_TAB_LABEL).build());
                ActivityAndTabUtils.showDropDown(getContext(), searchAutoCompleteTv, getCurrentTab());
            }
        });


        // Without bonus support the button is hidden and gets no click listener.
        if (!Features.supportsBonus()) {
            getView().findViewById(R.id.stubBonusButton).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.stubBonusButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataCollector.getInstance().collectData(EventName.ACTION_TAP_ON_CORNER_BONUS_BUTTON,
                            new DataBuilder().setLabel(NtentNativePage.FEED_TAB_LABEL).build());
                    ActivityAndTabUtils.onBonusIconClick(getContext(), NtentNativePage.HOMEPAGE_TAB_LABEL);
                }
            });
        }


        // On ACTION_DOWN with the field focused and the app bar not in its scrolled state, a touch
        // at or right of the right edge minus the right icon's width counts as a tap on the icon.
        // For example, right edge 1000 and icon width 80 give 920. Returning true consumes the
        // touch; every other path returns false so normal editing continues.
        searchAutoCompleteTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(mAppBarExpanded) {
                    searchAutoCompleteTv.setSelected(true);
                }

                if(MotionEvent.ACTION_DOWN == motionEvent.getAction() && !mAppBarExpanded) {
                    if (isFocused()) {
                        if (searchAutoCompleteTv.getRight() - searchAutoCompleteTv.getCompoundDrawables()[2].getBounds().width() <= motionEvent.getRawX()) {
                            // While the corner buttons are translated away from zero, a tap on the
                            // icon is swallowed without any action.
                            if (omnibarExpanded()) {
                                return true;
                            } else if (Features.supportsVoiceSearch() && (searchAutoCompleteTv.getText().length() == 0)) {
                                if (!SettingsManager.getInstance().readBoolean(SettingDefinition.PERMISSION_AUDIO)) {
                                    ActivityAndTabUtils.askForPermissionForAudio(getContext(), searchAutoCompleteTv,
                                            null, SearchBox.PageLabels.HOME);
                                } else {
                                    DataCollector.getInstance().collectData(EventName.ACTION_TAP_ON_VOICE_BUTTON_HOMEPAGE,
                                            new DataBuilder().setLabel(SearchBox.PageLabels.HOME).build());
                                    ActivityAndTabUtils.onVoiceIconClick(searchAutoCompleteTv, getContext(), SearchBox.PageLabels.HOME);
                                }
                                return true;
                            } else if (searchAutoCompleteTv.getText().length() != 0) {
                                DataCollector.getInstance().collectData(EventName.TAP_ON_X_BUTTON_ON_OMNIBAR,
                                        new DataBuilder().setLabel(SearchBox.PageLabels.HOME).build());
                                searchAutoCompleteTv.setText(null);
                                return true;
                            }
                        }
                    }
                }else if(MotionEvent.ACTION_UP == motionEvent.getAction() && (mAppBarExpanded))
                    mAppBarLayout.setExpanded(false, false);

                return false;
            }
        });
        // The right icon depends on focus, so it is refreshed after the focus event is posted.
        searchAutoCompleteTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                handleOnFocusChange((SearchAutoComplete) view, b, SearchBox.PageLabels.HOME, false);
                updateRightDrawable();
            }
        });
        // Only IME_ACTION_SEARCH starts a search, but every editor action returns true, so other
        // actions are consumed as well.
        searchAutoCompleteTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    SearchBox.searchOnLocalAndBrowser(searchAutoCompleteTv, SearchBox.PageLabels.HOME);
                    handleDataCollectorOnEnterPressed(SearchBox.PageLabels.HOME);
                }
                return true;
            }
        });

        searchAutoCompleteTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Switches the icon between clear and mic or search each time the text changes
                // between empty and non-empty.
                updateRightDrawable();
            }
        });

        // Clears the text, refreshes the icon, then records the X tap twice: once with the field's
        // current page label and once with the home label.
        searchAutoCompleteTv.addOnCompoundButtonClickedListener(new CompoundButtonClickedListener() {
            @Override
            public void onCompoundButtonClicked(SearchAutoComplete v) {
                searchAutoCompleteTv.setText(null);
                updateRightDrawable();
                DataCollector.getInstance().collectData(EventName.TAP_ON_X_BUTTON_ON_OMNIBAR,
                        new DataBuilder().setLabel(searchAutoCompleteTv.getPageLabel()).build());
                DataCollector.getInstance().collectData(EventName.TAP_ON_X_BUTTON_ON_OMNIBAR,
                        new DataBuilder().setLabel(SearchBox.PageLabels.HOME).build());
            }
        }, SearchAutoComplete.CompoundButtonPosition.RIGHT);

        omnibarTabsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTabsButtonOnClick();
            }
        });

        /*voice*/
        if (Features.supportsVoiceSearch()) {
            updateRightDrawable();
            /* ShowCase Custom view*/
            if (SettingsManager.getInstance().readBoolean(SettingDefinition.VOICE_FIRST_TIME_SHOWCASE_NEVER_SHOWN) && getMicIconView() != null) {
                showCasePopUpVoice = showCasePopUpVoice(getMicIconView());
                showCasePopUpVoice.show();
            }
        } else {
            updateRightDrawableNoVoice();
        }
        // Both registrations are undone in destroy.
        NtentGlobalLayoutListener.getListener().addGloballayoutChangeObserver(this);
        NtentGlobalLayoutListener.getListener().addOrientationChangeObserver(this);
    }

    // ShowCase Custom view get View
    View getMicIconView() {
        View v = getView().findViewById(R.id.custom_view_for_mic_ShowCase);
        return v;
    }

    @Override
    public void onContentChanged(Tab tab) {
        super.onContentChanged(tab);
        // Uses the tab's original URL, not the previous navigation entry used by onShow.
        updateBackground(tab, false);
    }

    /**
     * A long press records the event, then drags the pressed view using the tabs-page shadow;
     * DragHandler turns a drop into opening the tab overview.
     */
    protected View.OnLongClickListener getLongClickListener() {
        if (longClickListener == null)
            longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DataCollector.getInstance().collectData(EventName.LONG_PRESS_ON_CORNER_MENU_BUTTON, new DataBuilder().setLabel(NtentNativePage.HOMEPAGE_TAB_LABEL).build());
                    view.startDrag(null, ShadowBuilder.asTabsPage, view, 0);
                    return true;
                }
            };
        return longClickListener;
    }

    protected View.OnDragListener getDragHandler() {
        if (dragHandler == null)
            dragHandler = new DragHandler(this);
        return dragHandler;
    }

    /**
     * The clear icon needs both focus and text; every other case shows the plain search icon. The
     * last argument is false for both icons.
     */
    final void updateRightDrawableNoVoice() {
        if (searchAutoCompleteTv.isFocused() && searchAutoCompleteTv.getText().length() != 0)
            searchAutoCompleteTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ntent_btn_search_x), null, false);
        else
            searchAutoCompleteTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ntent_icon_search), null, false);
    }

    /**
     * With focus and empty text, and also whenever the field is unfocused, the right icon shows
     * mic or mute depending on the audio permission. Focus with text shows the clear button. The
     * last argument is passed true only for the voice icons. Without voice search the icons of
     * updateRightDrawableNoVoice are shown instead.
     */
    public void updateRightDrawable() {
        if (!Features.supportsVoiceSearch()) {
            updateRightDrawableNoVoice();
            return;
        }
        if (searchAutoCompleteTv.isFocused()) {
            if (searchAutoCompleteTv.getText().length() == 0) {
                if (SettingsManager.getInstance().readBoolean(SettingDefinition.PERMISSION_AUDIO)) {
                    searchAutoCompleteTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ntent_mic_omnibar), null, true);
                } else {
                    searchAutoCompleteTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ntent_ic_mute_omnibar), null, true);
                }
            } else
                searchAutoCompleteTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ntent_btn_search_x), null, false);
        } else {
            if (SettingsManager.getInstance().readBoolean(SettingDefinition.PERMISSION_AUDIO)) {
                searchAutoCompleteTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ntent_mic_omnibar), null, true);
            } else {
                searchAutoCompleteTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.ntent_ic_mute_omnibar), null, true);
            }
        }
    }

    /**
     * Does nothing unless the search-suggestions setting is on. Results arrive through the
     * listener and are handed as an adapter to the field; the query passed back is not used.
     */
    final void searchForSuggestions(String query) {
        if (SettingsManager.getInstance().readBoolean(SettingDefinition.SHOW_SEARCH_SUGGESTIONS))
            provider.getSuggestions(getContext(), query, new SuggestionProvider.SuggestionResultListener() {
                @Override
                public void onResultsReady(String query, RecyclerView.Adapter adapter) {
                    searchAutoCompleteTv.onResultReady(adapter);
                }
            });
    }

    @Override
    public void onShown(Tab tab) {
    }

    /**
     * Stops the logo animation while hidden; onShow reloads and restarts it.
     */
    @Override
    public void onHidden(Tab tab) {
        if (mLogo != null) {
            mLogo.stop();
        }
    }

    @Override
    public void onDestroyed(Tab tab) {
        if (mLogo != null) {
            mLogo.stop();
        }
    }

    /**
     * Refreshes the state that may have changed while the page was hidden. The background check
     * here uses the previous navigation entry's URL.
     */
    @Override
    protected void onShow() {
        loadHomeLogo();
        if (getCurrentTab() != null) {
            updateBackground(getCurrentTab(), true);
        }
        invalidateThumbnail();
        if (getCurrentTab() != null) {
            updateNumberOfTabs();
        }
        if (Features.supportsVoiceSearch()) {
            updateRightDrawable();
        }
    }

    @Override
    public void onChange() {
    }

    @Override
    public void onNewTabCreated(Tab tab) {

    }

    @Override
    public void onTabModelSelected(TabModel newModel, TabModel oldModel) {

    }

    @Override
    public void onTabStateInitialized() {
        // Runs when the tab state finishes initializing; the count could not be read during
        // onInflate before this.
        updateNumberOfTabs();
    }

    /**
     * Reads the entry just before the last committed one. For example, last committed index 3
     * gives entry 2. A null entry or a null tab gives a null URL.
     */
    private String getLastNavigationUrl(Tab tab) {
        String url = null;
        if (tab != null) {
            int index = tab.getWebContents().getNavigationController().getLastCommittedEntryIndex() - 1;
            NavigationEntry entry = tab.getWebContents().getNavigationController().getEntryAtIndex(index);
            url = entry != null ? entry.mUrl : null;
        }
        return url;
    }

    /**
     * Updates the back caret visibility and the backgrounds of the header and the search bar.
     *
     * @param tab                the tab the page belongs to
     * @param fromLastNavigation if true the url of the previous navigation entry is checked, otherwise the tab's
     *                           original url
     */
    public void updateBackground(Tab tab, boolean fromLastNavigation) {
        String url = fromLastNavigation ? getLastNavigationUrl(tab) : tab.getOriginalUrl();
        if (!tab.isIncognito() && tab.canGoBack() && !NativePageUtils.isNativePage(NativePageUtils.swapChromeToNtent(url))) {
            backCaretBreadIcon.setVisibility(View.VISIBLE);
        }else {
            backCaretBreadIcon.setVisibility(View.GONE);
        }
        if (tab.isIncognito()) {
            topBar.setBackground(null);
            coloredTop.setBackgroundColor(getContext().getResources().getColor(R.color.ntent_fragment_omnibar_incognito_color));
            searchAutoCompleteTv.setBackground(getContext().getResources().getDrawable(R.drawable.ntent_searchbar_homescreen_incognito));
        } else {
            topBar.setBackground(null);
            coloredTop.setBackground(homepageBackground);
            searchAutoCompleteTv.setBackground(getContext().getResources().getDrawable(R.drawable.ntent_searchbar_homescreen));
        }
    }

    /**
     * Uses measured heights, which are 0 before the first layout pass. onInflate and the offset
     * listener compare against this value.
     */
    private int getThreshold() {
        return coloredTop.getMeasuredHeight() - omniBarContentContainer.getMeasuredHeight();
    }

    /**
     * Moves the container up by half its height times ratio, using integer division for the half.
     * For example, height 121 and ratio 0.5 give 121/2 = 60, then 30 pixels up.
     */
    private void animateOmnibar(float ratio) {
        int deltaToTranslate = (int) (omniBarContentContainer.getMeasuredHeight() / 2 * ratio);
        omniBarContentContainer.setTranslationY(-1 * deltaToTranslate);
    }

    /**
     * Adds a full-width row with wrap-content height to the parent and returns it, so callers can
     * fill the row after it is attached.
     */
    protected LinearLayout getNewRow(ViewGroup parent) {
        LinearLayout newRow = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.addView(newRow, layoutParams);
        return newRow;
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.ntent_layout_home_page;
    }


    /**
     * Flags the page and destroys and nulls the native bridge and helper, so LargeIconManager
     * starts no further requests. It then removes the tab-model, layout and orientation observers
     * and detaches the clipboard listener.
     */
    @Override
    public void destroy() {
        super.destroy();
        mDestroyed = true;
        if (largeIconBridge != null) {
            largeIconBridge.destroy();
            largeIconBridge = null;
        }
        if (faviconHelper != null) {
            faviconHelper.destroy();
            faviconHelper = null;
        }
        if (manager != null) {
            manager = null;
        }
        if (getCurrentTab() != null) {
            if (getCurrentTab().getTabModelSelector() != null) {
                getCurrentTab().getTabModelSelector().removeObserver(this);
            }
        }
        NtentGlobalLayoutListener.getListener().removeGloballayoutChangeObserver(this);
        NtentGlobalLayoutListener.getListener().removeOrientationChangeObserver(this);
        searchAutoCompleteTv.setClipboardListener(null);
    }

	@Override
	public boolean handleBackPressed() {
    	// Returns false in the app bar's scrolled state so the back press goes on to other
    	// handling. Otherwise it always consumes the press: it clears non-empty text, or else
    	// expands the app bar.
    	if (mAppBarExpanded) return false;
		if (!StrUtil.safeEmpty(searchAutoCompleteTv.getText().toString())) {
			searchAutoCompleteTv.setText(null);
		} else {
			// else scroll up
            mAppBarLayout.setExpanded(true);
		}
        return true;
	}

    /**
     * Since onGlobalLayoutChanged sets the overflow button's translation to its measured width
     * after each layout, this is true whenever that width is non-zero.
     */
    final boolean omnibarExpanded() {
        return omnibarOverflowButton.getTranslationX() != 0;
    }

    /**
     * The overflow button shifts by its own width and the tabs button by the sum of both widths,
     * so both move out together. This is the same position onGlobalLayoutChanged sets.
     */
    private void setButtonsVisibleAndTranslation() {
        omnibarOverflowButton.setTranslationX(omnibarOverflowButton.getMeasuredWidth());
        omnibarTabsButton.setTranslationX(omnibarTabsButton.getMeasuredWidth() + omnibarOverflowButton.getMeasuredWidth());
        omnibarOverflowButton.setVisibility(View.VISIBLE);
        omnibarTabsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the two corner buttons and resizes the search field accordingly.
     *
     * @param showCorners if true the corner buttons are moved out by their width, otherwise back to their original position.
     */
    private void animateOmnibar(boolean showCorners) {
        // On first use, invisible buttons become visible, already at the shifted position.
        if (omnibarOverflowButton.getVisibility() == View.INVISIBLE) {
            setButtonsVisibleAndTranslation();
        }

        // Both == compare booleans: the method returns when "already shifted by the width" equals
        // showCorners. For example, translation equal to the width with showCorners true gives
        // true == true, so nothing is done.
        if (omnibarOverflowButton.getTranslationX() == omnibarOverflowButton.getMeasuredWidth() == showCorners) {
            return;
        }

        if (showCorners) {
            /* initializing animations */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // the resize animation needs getPaddingStart()
                return;
            }
            // The outward animation always starts from 0, while the inward one below starts from
            // the current translation.
            ObjectAnimator.ofFloat(omnibarOverflowButton, "translationX", new float[]{0, omnibarOverflowButton.getMeasuredWidth()}).start();
            ObjectAnimator.ofFloat(omnibarTabsButton, "translationX", new float[]{0, omnibarTabsButton.getMeasuredWidth() + omnibarOverflowButton.getMeasuredWidth()}).start();
            createResizeAnimator(true).start();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // the resize animation needs getPaddingStart()
                return;
            }
            ObjectAnimator.ofFloat(omnibarOverflowButton, "translationX", new float[]{omnibarOverflowButton.getTranslationX(), 0}).start();
            ObjectAnimator.ofFloat(omnibarTabsButton, "translationX", new float[]{omnibarTabsButton.getTranslationX(), 0}).start();
            createResizeAnimator(false).start();
        }
    }

    /**
     * The animator runs from the field's current measured width to a target. Showing corners:
     * container width minus twice the start padding. Hiding: container width minus the overflow
     * width and one start padding. For example, container 1000, padding 20 and overflow 100 give
     * 960 and 880.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Animator createResizeAnimator(final boolean showCorners) {
        int targetWidth = omniBarContentContainer.getMeasuredWidth()
                - (showCorners ? searchAutoCompleteTv.getPaddingStart() << 1 : omnibarOverflowButton.getMeasuredWidth() + searchAutoCompleteTv.getPaddingStart());
        ValueAnimator animator = ValueAnimator.ofInt(searchAutoCompleteTv.getMeasuredWidth(), targetWidth);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchAutoCompleteTv.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.width = (int) valueAnimator.getAnimatedValue();
                searchAutoCompleteTv.setLayoutParams(layoutParams);
                // The tag holds the showCorners value written when the animation starts and ends.
                // While it is true, the end padding goes from the overflow width at fraction 0
                // down to width minus (fraction + 2). For example, width 100 at fraction 0.5 gives
                // (int) 97.5 = 97.
                if ((boolean) searchAutoCompleteTv.getTag()) {
                    searchAutoCompleteTv.setPaddingRelative(searchAutoCompleteTv.getPaddingStart(), 0, (int) (omnibarOverflowButton.getMeasuredWidth() - (0 != valueAnimator.getAnimatedFraction() ? (valueAnimator.getAnimatedFraction() + 2) : 0)), 0);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                searchAutoCompleteTv.setTag(showCorners);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchAutoCompleteTv.setTag(showCorners);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    @Override
    public String getTitle() {
        // Returns a single space.
        return " ";
    }

    @Override
    public String getUrl() {
        // getUrl and getHost both return the configured new-tab endpoint.
        return SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB);
    }


    @Override
    public String getHost() {
        return SettingsManager.getInstance().readString(SettingDefinition.END_POINT_NEW_TAB);
    }

    /**
     * LargeIconCallback passes this as the size when it falls back to a favicon.
     */
    protected int getIconDimension() {
        return QuickstartUtils.getHomepageIconSize(getContext());
    }

    @Override
    public void onGlobalLayoutChanged() {
        // Re-applies the shifted translation after every global layout, without changing
        // visibility.
        omnibarOverflowButton.setTranslationX(omnibarOverflowButton.getMeasuredWidth());
        omnibarTabsButton.setTranslationX(omnibarOverflowButton.getMeasuredWidth() + omnibarTabsButton.getMeasuredWidth());
    }

    @Override
    public void onOrientationChanged() {
        // If the showcase is still pending, the current popup is dismissed with the user-dismissed
        // flag cleared first. A new popup is then anchored to the mic view as laid out after the
        // rotation.
        if (SettingsManager.getInstance().readBoolean(SettingDefinition.VOICE_FIRST_TIME_SHOWCASE_NEVER_SHOWN) && showCasePopUpVoice != null && getMicIconView() != null) {
            showCasePopUpVoice.setUserDismissed(false);
            showCasePopUpVoice.dismiss();
            showCasePopUpVoice = showCasePopUpVoice(getMicIconView());
            showCasePopUpVoice.show();
        }
    }

    ShowCasePopUp showCasePopUpVoice(View view) {
        // Tied to the never-shown setting key, which the onInflate and onOrientationChanged checks
        // read.
        ShowCasePopUp showCasePopUp = new ShowCasePopUp.Builder(getContext())
                .setSettingDefiniton(SettingDefinition.VOICE_FIRST_TIME_SHOWCASE_NEVER_SHOWN)
                .anchorView(view)
                .textTitle(R.string.voice_showcase_tv_title)
                .textContent(R.string.voice_showcase_tv_content)
                .highlightShape(2)
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .transparentOverlay(false)
                .build();
        return showCasePopUp;
    }

    private void updateNumberOfTabs() {
        // Counts tabs in the current model's comprehensive model. This needs a current tab with
        // initialized tab state; both callers check that the tab is non-null.
        int ntabs = getCurrentTab().getTabModelSelector().getCurrentModel().getComprehensiveModel().getCount();
        updateNumberOfTabs.setText(String.valueOf(ntabs));
    }

    /**
     * The stub tabs button opens the tab overview.
     */
    void showTabsButtonOnClick() {
        // The keyboard is hidden before the event is posted, so it does not stay open over the tab
        // overview.
        SoftKeyboard.hide(getContext(), searchAutoCompleteTv);
        OttoBus.getInstance().post(new ShowAllTabsEvent());
    }

    final boolean isFocused() {
        return searchAutoCompleteTv.isFocused();
    }

    /**
     * Records the page the field is on and tells the browser that the search field gained or lost
     * focus.
     */
    final void handleOnFocusChange(SearchAutoComplete view, boolean hasFocus, String pageLabel, boolean isVoice) {
        // The label is set before the event is posted, so it is in place when the event is
        // handled.
        view.setPageLabel(pageLabel);
        OttoBus.getInstance().post(new SearchViewFocusEvent(hasFocus, isVoice));
    }

    final void handleDataCollectorOnEnterPressed(String pageLabel) {
        // Called after a search submitted from the keyboard.
        DataCollector.getInstance().collectData(EventName.ENTER_PRESSED_ON_OMNIBAR, new DataBuilder().setLabel(pageLabel).build());
    }

    /**
     * Drop target for the tabs corner button dragged as the tabs page: a drop opens the tab
     * overview.
     */
    static class DragHandler implements View.OnDragListener {
        private final HomeNativePage page;

        DragHandler(HomeNativePage page) {
            this.page = page;
        }

        @Override
        public boolean onDrag(View view, DragEvent event) {
            if (event.getAction() == DragEvent.ACTION_DROP) {
                page.showTabsButtonOnClick();
            }
            // Returns true for every event, including ACTION_DRAG_STARTED, which Android requires
            // for the view to keep receiving the drag and its drop.
            return true;
        }
    }

    /**
     * Serves one home-page tile and fills exactly one target: an ImageView from the three-argument
     * constructor, otherwise a HomePageIcon.
     */
    public class LargeIconCallback implements LargeIconBridge.LargeIconCallback {
        ImageView imageView;
        private OnFavIconCallback listener;
        /**
         * The outer page, reached for its context, its icon manager and the icon size.
         */
        final HomeNativePage homeNativePage = HomeNativePage.this;
        private String url;
        String title;
        private HomePageIcon view;

        public LargeIconCallback(String pageUrl, HomePageIcon iconView) {
            url = pageUrl;
            view = iconView;
        }

        public LargeIconCallback(String pageUrl, ImageView iconImageView, String title) {
            url = pageUrl;
            imageView = iconImageView;
            this.title = title;
        }

        @Override
        public void onLargeIconAvailable(Bitmap bitmap, int color) {
            // An icon is rejected only when it is transparent or when both sides are under 40
            // pixels. For example, a 32x64 icon is kept.
            String hostName = URLUtils.getHostNameKeepHttp(url);
            // Transparent or very small icons are treated as missing.
            if (bitmap != null)
                if (DisplayUtil.bitmapIsTransparent(bitmap))
                    bitmap = null;
                else if (bitmap.getWidth() < 40 && bitmap.getHeight() < 40)
                    bitmap = null;
            if (bitmap != null) {
                // The corner radius is in dp and is converted to pixels using the screen density.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(homeNativePage.getContext().getResources(), bitmap);
                drawable.setCornerRadius(
                        Math.round(QuickstartUtils.ICON_CORNER_RADIUS_DP * homeNativePage.getContext().getResources().getDisplayMetrics().density));
                drawable.setAntiAlias(true);
                drawable.setFilterBitmap(true);

                // Cached together with its color, so a later LargeIconManager lookup for the same
                // host is answered from the cache without calling the bridge.
                BitmapUtils.getBitmapCache().put(URLUtils.getHostNameKeepHttp(hostName), new Pair<>(bitmap, color));
                // A three-argument ImageView target takes priority; otherwise the HomePageIcon
                // tile is filled.
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                     return;
                }
                view.setup(drawable);
                return;
            } else {
                // Fall back to the locally stored favicon.
                LargeIconManagerCallback manager = homeNativePage.manager;
                String pageUrl = url;
                // LargeIconManager's favicon overload sends size 0 to FaviconHelper and does not
                // use this value.
                int size = homeNativePage.getIconDimension();
                FaviconImageCallback callback;
                // The fallback callback gets the same target as this one, so exactly one view is
                // still filled.
                if (imageView != null)
                    callback = new FaviconImageCallback(url, imageView, title);
                else
                    callback = new  FaviconImageCallback(url, view);
                manager.getLargeIcon(pageUrl, size, callback);
                return;
            }
        }
    }

    /**
     * Second stage after a large icon was rejected: the locally stored favicon fills the same
     * target, rounded like the large icon; without one the ImageView gets a letter circle and the
     * tile its letter.
     */
    public class FaviconImageCallback implements FaviconHelper.FaviconImageCallback {
        private final String url;
        private ImageView imageView;
        private String title;
        private HomePageIcon view;

        public FaviconImageCallback(String pageUrl, ImageView iconImageView, String title) {
            url = pageUrl;
            imageView = iconImageView;
            this.title = title;
        }

        public FaviconImageCallback(String pageUrl, HomePageIcon iconView) {
            url = pageUrl;
            view = iconView;
        }

        @Override
        public void onFaviconAvailable(Bitmap image, String iconUrl) {
            // Uses the same rejection rule as LargeIconCallback: transparent, or both sides under
            // 40 pixels.
            if (image != null && (DisplayUtil.bitmapIsTransparent(image) || (image.getWidth() < 40 && image.getHeight() < 40))) {
                image = null;
            }
            if (image != null) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), image);
                drawable.setCornerRadius(
                        Math.round(QuickstartUtils.ICON_CORNER_RADIUS_DP * getContext().getResources().getDisplayMetrics().density));
                drawable.setAntiAlias(true);
                drawable.setFilterBitmap(true);
                // Cached with color -1. A later cache hit in LargeIconManager passes this favicon
                // to onLargeIconAvailable with that color.
                BitmapUtils.getBitmapCache().put(URLUtils.getHostNameKeepHttp(url), new Pair<>(image, -1));
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                } else {
                    view.setup(drawable);
                }
            } else if (imageView != null) {
                // No usable favicon: the ImageView gets a circle bitmap generated from the title.
                imageView.setImageBitmap(DynamicHomeNativePage.generateCircleBitmapForFavicon(title, getContext()));
            } else {
                view.setup(null);
            }
        }
    }

    /**
     * Resolves icons for tile callbacks, checking the shared host-keyed cache first and calling
     * native code only on a miss, while the page is not destroyed.
     */
    static class LargeIconManager implements LargeIconManagerCallback {
        @Override
        public void getLargeIcon(String url, int minSize, LargeIconBridge.LargeIconCallback callback) {
            // A cache hit calls the callback right away on the calling thread. For example, a
            // second tile on the same host gets the first tile's bitmap.
            Pair<Bitmap, Integer> value = BitmapUtils.getBitmapCache().get(URLUtils.getHostNameKeepHttp(url));
            if (value != null && value.first != null) {
                callback.onLargeIconAvailable(value.first, value.second);
            } else if (!homeNativePage.mDestroyed && homeNativePage.largeIconBridge != null) {
                homeNativePage.largeIconBridge.getLargeIconForUrl(url, 0, callback);
            }
        }

        @Override
        public void getLargeIcon(String url, int minSize, FaviconHelper.FaviconImageCallback callback) {
            // Same guard as the large-icon overload: after destroy the callback is never called.
            if (!homeNativePage.mDestroyed && homeNativePage.faviconHelper != null) {
                homeNativePage.faviconHelper.getLocalFaviconImageForURL(Profile.getLastUsedProfile(), url, 0, callback);
            }
        }

        protected LargeIconManager(HomeNativePage page) {
            homeNativePage = page;
        }

        /**
         * The page whose flag and native helpers both overloads read.
         */
        final HomeNativePage homeNativePage;
    }
}
