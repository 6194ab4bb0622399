/*
 * Runs the browser's top bar: a search/URL field, a tab-count button, a menu button and a
 * page-load progress bar. Text submitted in the field becomes a LaunchURLEvent on the app's
 * OttoBus (or an endpoint setting change), with analytics events recorded when a tab is known.
 * Typed text is also sent to a suggestion provider, whose results return as bus events. The
 * browser drives the bar through onTabChanged, updateUrl, updateProgress and the page-load
 * callbacks, which share lastKnownTab and currentUrl with the input listeners. onFinishInflate
 * must run first, because it sets every child-view field the other methods use.
 */
package com.fennenex.browser.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.animation.AnimationFactory;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.SearchSuggestionEvent;
import com.fennenex.browser.bus.event.SearchViewFocusEvent;
import com.fennenex.browser.bus.event.ShowAllTabsEvent;
import com.fennenex.browser.bus.event.ToggleAppMenuEvent;
import com.fennenex.browser.config.ConfigManager;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.featureswitcher.BuildFeatureSwitcher;
import com.fennenex.browser.featureswitcher.Features;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider.Suggestion;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider.SuggestionListener;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.ui.listener.ClipboardListener;
import com.fennenex.browser.ui.view.interfaces.Omnibar;
import com.fennenex.browser.utils.ActivityAndTabUtils;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.SoftKeyboard;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.URLUtils;

import org.chromium.chrome.browser.compositor.layouts.eventfilter.EdgeSwipeHandler;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.widget.ClipDrawableProgressBar;
import org.chromium.chrome.browser.widget.ControlContainer;
import org.chromium.ui.resources.dynamics.ViewResourceAdapter;

import java.util.List;
import java.util.Locale;

public class OmnibarView extends RelativeLayout implements ControlContainer, Omnibar {

    /**
     * The text field. Whether it has focus decides which right-hand icon is shown and whether
     * updateUrl may rewrite its text.
     */
    SearchAutoComplete searchAutoComplete;
    /**
     * Set to true whenever the shown text or the progress value actually changes.
     */
    boolean isDirty = true;
    /**
     * The last URL taken from the browser, or the text the user submitted. It becomes empty when
     * there is no tab.
     */
    String currentUrl;
    private View omniBarContentContainer;
    private TextView omnibarNumberOfTabs;
    /**
     * Set only by onTabChanged and may be null. It supplies the incognito flag for analytics and
     * the URL used to check whether the suggestions page is already open.
     */
    Tab lastKnownTab;
    private PageLoadProgressView progressBar;
    View omnibarTabsButton;
    ImageView menuButton;
    private ViewResourceAdapter viewResourceAdapter;
    /**
     * Stays -1 until onFinishInflate reads the real orientation. After that it lets
     * onConfigurationChanged react only to orientation changes.
     */
    private int currentOrientation = -1;
    /**
     * Picked once, when the view is built, and used by searchForSuggestions for each text change.
     */
    private SuggestionProvider provider = BuildFeatureSwitcher.getOmnibarProvider();

    public OmnibarView(Context context) {
        super(context);
    }

    public OmnibarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OmnibarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        searchAutoComplete = (SearchAutoComplete) findViewById(R.id.omnibarSearchView);
        // Only paste has an effect: it reopens the soft keyboard. Cut and copy do nothing here.
        searchAutoComplete.setClipboardListener(new ClipboardListener() {
            @Override
            public void onCut() {
            }

            @Override
            public void onCopy() {
            }

            @Override
            public void onPaste() {
                SoftKeyboard.show(getContext(), OmnibarView.this.getView());
            }
        });
        omnibarNumberOfTabs = (TextView) findViewById(R.id.omnibarNumberOfTabs);
        menuButton = (ImageView) findViewById(R.id.overflowMenuButton);
        omniBarContentContainer = findViewById(R.id.omniBarContentContainer);
        progressBar = (PageLoadProgressView) findViewById(R.id.omnibarProgressBar);
        omnibarTabsButton = findViewById(R.id.omnibarTabsButton);
        // Returns false, so this listener never consumes a touch, and normal dispatch to the
        // children continues.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        // Must come after the findViewById calls above, because it attaches listeners to
        // menuButton and omnibarTabsButton.
        setupInputListeners();
        viewResourceAdapter = new OmnibarViewResourceAdapter(this, this);
        // Seeds the orientation so that the first configuration change with the same orientation
        // does not clear focus.
        currentOrientation = getResources().getConfiguration().orientation;

        if (Features.supportsVoiceSearch()) {
            updateRightDrawable();
        } else {
            updateRightDrawableNoVoice();
        }
        setBackgroundColor(1685324);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Drop the search field's focus when the orientation changes.
        if (newConfig.orientation != currentOrientation) {
            // Saving the new value means later configuration changes that keep this orientation
            // leave focus alone.
            currentOrientation = newConfig.orientation;
            if (searchAutoComplete.isFocused()) {
                searchAutoComplete.clearFocus();
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    public void setNoOfTabs(int noOfTabs) {
        // Tolerates a call made before inflation has set the field.
        if (omnibarNumberOfTabs != null) {
            omnibarNumberOfTabs.setText(String.valueOf(noOfTabs));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the bar is fully transparent and the homepage feature is on, it reports the touch
        // as unhandled. The hidden field and buttons then never react to taps.
        if (getAlpha() == 0f && Features.supportsHomepage()) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void updateSoftKeyboard(boolean isScrolling) {
        // Both branches need the field to have focus, so an unfocused field never opens or closes
        // the keyboard here.
        if (isScrolling && searchAutoComplete.isFocused()) {
            // Only hide the keyboard if the searchBox has focus

            SoftKeyboard.hide(getContext(), searchAutoComplete);

        } else if (!isScrolling && searchAutoComplete.isFocused()) {

            // Open the keyboard after a short delay.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoftKeyboard.show(getContext(), searchAutoComplete);
                }
            }, 100);
        }
    }

    /**
     * Returns an unstarted animator that tweens the field's width from its current measured width
     * to a target. Expanding keeps one start padding on each side; shrinking leaves room for the
     * tabs and menu buttons. Example: container 1000, padding 16, tabs button 120, menu 96.
     * Expanding gives 1000 - 32 = 968; shrinking gives 1000 - (16 + 120 + 96) = 768.
     * getPaddingStart and removeRule need API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    final Animator createResizeAnimator(final boolean expand) {
        final int targetWidth;
        int containerWidth = omniBarContentContainer.getMeasuredWidth();
        if (expand) {
            targetWidth = containerWidth - (searchAutoComplete.getPaddingStart() << 1); // Consume the entire parent's view.
        } else {
            targetWidth = containerWidth - (
                    searchAutoComplete.getPaddingStart() +
                            omnibarTabsButton.getMeasuredWidth() +
                            menuButton.getMeasuredWidth());
        }

        ValueAnimator animator = ValueAnimator.ofInt(searchAutoComplete.getMeasuredWidth(), targetWidth);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchAutoComplete.getLayoutParams();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the width into the same LayoutParams instance and asks the
                // parent to lay out again, so the change becomes visible.
                int val = (Integer) animation.getAnimatedValue();
                layoutParams.width = val;
                searchAutoComplete.setLayoutParams(layoutParams);
                searchAutoComplete.getParent().requestLayout();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When expanding, drop the rules that place the field before the tabs button
                if (expand) {
                    // Without removing these rules, the field would stay pinned to the left of the
                    // tabs button and could not widen over it.
                    layoutParams.removeRule(START_OF);
                    layoutParams.removeRule(LEFT_OF);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If we are shrinking, we need to re-add the rules
                if (!expand) {
                    // The rules go back only once shrinking has finished. During the animation the
                    // explicit width controls the size.
                    View tabButton = omnibarTabsButton;
                    layoutParams.addRule(START_OF, tabButton.getId());
                    layoutParams.addRule(LEFT_OF, tabButton.getId());
                }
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

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void setupInputListeners() {

        // On enter, launch the typed text as a search or url
        searchAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME Go or Search, or a hardware Enter key, counts as a submit. The key event can
                // be null for IME actions, hence the null check. Any other action returns false,
                // so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    currentUrl = searchAutoComplete.getText().toString();

                    // Any text containing this string (compared in lower case using the default
                    // locale) opens exactly that page, and the rest of the text is ignored.
                    if (currentUrl.toLowerCase().contains("about:version")) {
                        OttoBus.getInstance().post(new LaunchURLEvent(getContext(), "about:version"));

                    } else if (currentUrl.toLowerCase(Locale.ENGLISH).equals("settings://set-search=us")) {
                        // These two exact commands only store a local endpoint value in settings;
                        // no page is launched.
                        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_LOCAL).set("us");

                    } else if (currentUrl.toLowerCase(Locale.ENGLISH).equals("settings://set-search=kz")) {
                        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_LOCAL).set("kz");

                    } else if (!ConfigManager.getInstance(getContext()).changeEndpoint(currentUrl) && !StrUtil.safeEmpty(currentUrl)) {
                        OttoBus.getInstance().post(new LaunchURLEvent(
                                getContext(),
                                UrlManager.getInstance(getContext()).searchOrLoadUrl(currentUrl)));

                        // Analytics run only when a tab is known. Both tab types record the search
                        // and website events; only non-incognito tabs also record the two extra
                        // events below.
                        if (lastKnownTab != null) {
                            LocalyticsManager.getInstance(getContext()).searchInitiated("User Query", currentUrl, false, null, null, null, null, null,false, lastKnownTab.isIncognito());
                            AnalyticsModel model = Analytics.EVENT_SEARCH_INITIATED.createEvent("User Query", currentUrl, "false", null, null, null, null, null, null);
                            DbManager.getAnalyticsManager().addTestEvent(model);

                            LocalyticsManager.getInstance(getContext()).websiteInitiated(false, false, false, lastKnownTab.isIncognito());
                            AnalyticsModel model2 = Analytics.EVENT_WEBSITE_INITIATED.createEvent("No", "No", "No");
                            DbManager.getAnalyticsManager().addTestEvent(model2);

                            if (!lastKnownTab .isIncognito()) {
                                AnalyticsModel model3 = Analytics.EVENT_SEARCH_INITIATED_FACEBOOK.createEvent();
                                DbManager.getAnalyticsManager().addTestEvent(model3);

                                AnalyticsModel model4 = Analytics.EVENT_ADJUST.createEvent("search");
                                DbManager.getAnalyticsManager().addTestEvent(model4);
                            }
                        }
                    }

                    // Runs for every handled submit, including the commands above. If the field
                    // had focus, this also fires the focus listener with hasFocus false.
                    searchAutoComplete.clearFocus();

                    return true;
                }
                return false;

            }
        });


        searchAutoComplete.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // setText calls made in code also trigger this. Showing a new URL therefore refreshes
            // the icon and requests suggestions too.
            public void afterTextChanged(Editable s) {

                updateRightDrawable();

                searchForSuggestions(s.toString());
            }
        });


        // Focus opens the suggestions page in the current tab (unless it is already shown there)
        // and tells the browser and that page whether the field has focus.
        searchAutoComplete.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                updateRightDrawable();
                // A null tab counts as "not on the suggestions page". The tab URL goes through
                // swapChromeToNtent before the comparison, so both URL forms match.
                if (hasFocus && (lastKnownTab == null
                        || !NativePageUtils.SUGGESTIONS_URL.equals(NativePageUtils.swapChromeToNtent(lastKnownTab.getUrl())))) {
                    OttoBus.getInstance().post(new LaunchURLEvent(getContext(), NativePageUtils.SUGGESTIONS_URL));
                }
                // Posted on both focus gain and focus loss, always with a second argument of false
                // here.
                OttoBus.getInstance().post(new SearchViewFocusEvent(hasFocus, false));
            }
        });


        // The right-hand button is the voice button (mic or mute) or the clear button, as
        // updateRightDrawable set it. Voice asks for the audio permission first if it is not
        // granted.
        searchAutoComplete.addOnCompoundButtonClickedListener(new OnClickListener() {
            public void onClick(View v) {
                if (searchAutoComplete.isVoiceButtonShown()) {
                    if (!SettingsManager.getInstance().readBoolean(SettingDefinition.PERMISSION_AUDIO)) {
                        ActivityAndTabUtils.askForPermissionForAudio(getContext(), searchAutoComplete, null, SearchBox.PageLabels.OMNIBAR);
                    } else {
                        ActivityAndTabUtils.onVoiceIconClick(searchAutoComplete, getContext(), SearchBox.PageLabels.OMNIBAR);
                    }
                } else {
                    // Clearing the field runs the text watcher, which requests suggestions for an
                    // empty string.
                    searchAutoComplete.setText(null);
                }
                // Runs after either branch, so the icon reflects the new text, or the permission
                // state after a voice tap.
                updateRightDrawable();

            }
        }, SearchAutoComplete.CompoundButtonPosition.RIGHT);


        // The menu and tabs buttons follow the same order: hide the keyboard, record an analytics
        // event, then post a bus event.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboard.hide(getContext(), v);
                AnalyticsModel model = Analytics.EVENT_OVERFLOW_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(model);
                OttoBus.getInstance().post(new ToggleAppMenuEvent());
            }
        });

        omnibarTabsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboard.hide(getContext(), v);
                AnalyticsModel model = Analytics.EVENT_BOTTOMBAR_SHOW_TABS_PRESSED.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(model);
                OttoBus.getInstance().post(new ShowAllTabsEvent());
            }
        });
    }

    public void updateProgress(Tab tab, int newProgress) {
        // A tab that shows a native page always shows zero progress, whatever value was passed.
        if (tab != null && tab.getNativePage() != null) {
            updateProgressInternal(0);
        } else {
            updateProgressInternal(newProgress);
        }
    }

    private void updateProgressInternal(int newProgress) {
        // Unchanged values are skipped, so isDirty is set only on a real change. A missing
        // progress bar is tolerated.
        if (progressBar != null && progressBar.getProgress() != newProgress) {
            progressBar.setProgress(newProgress);
            isDirty = true;
        }
    }

    public void updateUrl(String url) {

        // Taken as a whole, the condition is true only while the field is unfocused. A URL change
        // therefore never overwrites text the user is typing, and currentUrl is updated either
        // way.
        if ((ApplicationHelper.getBrandHelper().loadFullSearchUrl() || !searchAutoComplete.isFocused()) && !searchAutoComplete.isFocused()) {
            updateOmniText(url);
        }

        currentUrl = url;
    }

    final void updateOmniText(String url) {

        // Null is treated as empty. An empty URL matches an empty field, so nothing changes in
        // that case.
        if (url == null)
            url = "";

        if (!url.equals(searchAutoComplete.getText().toString())) {


            // An empty URL never overwrites currentUrl. This keeps the last real address.
            if (url.length() > 0)
                currentUrl = url;


            String currentEndpoint = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH);
            String newsTerm = getResources().getString(R.string.ntent_quick_start_search_term_news);
            // The branch order matters. Search-result URLs are checked before the endpoint test
            // below, so they show their term instead of an empty field. Example: for a search
            // query for "cats", the field shows the decoded term "cats" unless the brand asks for
            // the full URL.
            if (UrlManager.getInstance(getContext()).isSearchQuery(url)) {
                if (!ApplicationHelper.getBrandHelper().loadFullSearchUrl()) {
                    searchAutoComplete.setText(URLUtils.urlDecode(UrlManager.getInstance(getContext()).getSearchTerm(url)));
                } else {
                    searchAutoComplete.setText(url);
                }

            } else if (url.toLowerCase().contains(currentEndpoint.toLowerCase() + newsTerm.toLowerCase())) {
                searchAutoComplete.setText(getResources().getString(R.string.ntent_quick_start_news));
            } else if (url.toLowerCase().startsWith(getResources().getString(R.string.ntent_settings_privacy_policy_link))) {
                searchAutoComplete.setText(getResources().getString(R.string.ntent_settings_privacy_policy));
            } else if (url.toLowerCase().startsWith(getResources().getString(R.string.ntent_settings_licenses_link))) {
                searchAutoComplete.setText(getResources().getString(R.string.ntent_settings_licenses));
            } else if (url.toLowerCase().startsWith(getResources().getString(R.string.ntent_settings_terms_and_conditions_link))) {
                searchAutoComplete.setText(getResources().getString(R.string.ntent_settings_terms_and_conditions));
            } else if (NativePageUtils.isNativePage(url) ||
                    url.equals(UrlManager.getBalanceUrl()) ||
                    url.contains(currentEndpoint)) {
                searchAutoComplete.setText("");

            } else {
                searchAutoComplete.setText(url);
            }


            // Only reached when the new text differed from what was shown.
            isDirty = true;
        }
    }


    final void updateRightDrawableNoVoice() {
        // Without voice search, a clear icon on the right appears only while the field has focus
        // and holds text. Otherwise a search icon sits on the left.
        if (searchAutoComplete.isFocused() && searchAutoComplete.getText().length() != 0) {
            searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ntent_btn_search_x), null, false);

        } else {
            searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ntent_icon_search), null, null, null, false);
        }
    }

    /**
     * Focused with text shows the clear icon; an empty focused field or an unfocused field shows
     * the mic or the mute icon, depending on the stored audio permission. Example: unfocused with
     * "abc" shows mic or mute; focused with "abc" shows clear. The trailing flag is true only with
     * the mic and mute icons.
     */
    public void updateRightDrawable() {
        if (!Features.supportsVoiceSearch()) {
            updateRightDrawableNoVoice();
            return;
        }
        if (searchAutoComplete.isFocused() == true) {

            if (searchAutoComplete.getText().length() == 0) {

                if (SettingsManager.getInstance().readBoolean(SettingDefinition.PERMISSION_AUDIO)) {
                    searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ntent_ic_mic_omnibar), null, true);
                } else {
                    searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ntent_ic_mute_omnibar), null, true);
                }

            } else {
                searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ntent_btn_search_x), null, false);
            }

        } else {
            if (SettingsManager.getInstance().readBoolean(SettingDefinition.PERMISSION_AUDIO)) {
                searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ntent_ic_mic_omnibar), null, true);
            } else {
                searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ntent_ic_mute_omnibar), null, true);
            }
        }
    }

    final void searchForSuggestions(final String query) {

        // When the suggestions setting is off, no request is made and no suggestion event is
        // posted.
        if (SettingsManager.getInstance().readBoolean(SettingDefinition.SHOW_SEARCH_SUGGESTIONS)) {

            provider.getSuggestions(getContext(), query, new SuggestionListener() {
                @Override
                public void onSuggestions(final List<Suggestion> suggestions) {

                    // Posting through the view's message queue sends the bus event on the UI
                    // thread. The captured query pairs the results with the text that asked for
                    // them, even if the field has changed since.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            OttoBus.getInstance().post(new SearchSuggestionEvent(query, suggestions));
                        }
                    });

                }

                @Override
                public void onError(String reason) {
                }
            });
        }
    }

    public void onTabChanged(Tab tab) {
        lastKnownTab = tab;
        if (tab != null) {
            updateOmnibarBackground(tab);
            updateOmniText(tab.getUrl());
            // A finished tab shows 0, not 100. Example: a tab at 45 shows 45; a tab at 100 shows
            // 0.
            if (tab.getProgress() < 100) {
                updateProgress(tab, tab.getProgress());
            } else {
                updateProgress(tab, 0);
            }
        } else {
            // Sets the bar directly, skipping the change check, so isDirty is not set for the bar
            // here. The background colors are left as they were.
            progressBar.setProgress(0);
            currentUrl = "";
            updateOmniText("");
        }
    }

    private void updateOmnibarBackground(Tab tab) {
        // A null tab is ignored. Incognito uses its own background color and white text.
        if (tab != null) {
            omniBarContentContainer.setBackgroundColor(getResources().getColor(tab.isIncognito() ? R.color.ntent_fragment_omnibar_incognito_color : R.color.brand_color_1));
            searchAutoComplete.setTextColor(getResources().getColor(tab.isIncognito() ? R.color.white : R.color.ntent_fragment_omnibar_search_color));
        }
    }

    /**
     * The same colors as the tab overload, chosen from a flag for callers that have no Tab.
     */
    public void updateOmnibarBackground(boolean isIncognito) {
        omniBarContentContainer.setBackgroundColor(getResources().getColor(isIncognito ? R.color.ntent_fragment_omnibar_incognito_color : R.color.brand_color_1));
        searchAutoComplete.setTextColor(getResources().getColor(isIncognito ? R.color.white : R.color.ntent_fragment_omnibar_search_color));
    }

    public void onPageLoadStarted(Tab tab) {
        // The tab must be non-null, because it is dereferenced before updateProgress can check it.
        updateProgress(tab, tab.getProgress());
    }

    public void onPageLoadFinished(Tab tab) {
        updateProgress(tab, 0);
    }

    public void hide() {
        // Besides fading out, this stops the field from taking clicks or focus. Only show turns
        // them back on.
        AnimationFactory.createFadeOutAnimator(this).start();
        searchAutoComplete.setClickable(false);
        searchAutoComplete.setFocusableInTouchMode(false);
        searchAutoComplete.setFocusable(false);
    }

    public void hideInstant() {
        // Unlike hide, this does not disable the field. It relies on dispatchTouchEvent dropping
        // touches at alpha 0.
        setAlpha(0f);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void show() {
        // Turns focus and clicks back on. The right-hand icon is refreshed only when voice search
        // is supported.
        AnimationFactory.createFadeInAnimator(this).start();
        searchAutoComplete.setClickable(true);
        searchAutoComplete.setFocusableInTouchMode(true);
        searchAutoComplete.setFocusable(true);
        if (Features.supportsVoiceSearch()) {
            updateRightDrawable();
        }
    }

    @Override
    public ViewResourceAdapter getToolbarResourceAdapter() {
        // Created in onFinishInflate, so it is null before inflation.
        return viewResourceAdapter;
    }

    @Override
    public void getProgressBarDrawingInfo(ClipDrawableProgressBar.DrawingInfo drawingInfoOut) {

    }

    public int getToolbarBackgroundColor() {
        return 0;
    }

    @Override
    public void setSwipeHandler(EdgeSwipeHandler swipeHandler) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setBackground(Drawable background) {
        // A null background is ignored, so the current background stays.
        if (background != null) {
            super.setBackground(background);
        }
    }

    public void focusSearchBar() {
        // Requesting focus runs the focus listener, which may open the suggestions page and posts
        // a focus event.
        SoftKeyboard.show(getContext(), searchAutoComplete);
        searchAutoComplete.requestFocus();
    }
}
