/*
 * Implements the search-suggestions native page, which rebuilds its lists from bus events while
 * the user types. When the search field gains focus, it fills a trending list of up to five
 * entries and attaches a layout listener that sizes the scroll view to the visible window. Each
 * SearchSuggestionEvent replaces the suggestion rows, and a click on a row posts a LaunchURLEvent
 * and records analytics. Icons for HomePageIcon views are looked up first in BitmapUtils' shared
 * cache, then through LargeIconBridge, then through FaviconHelper. onInflate sets up the views,
 * helpers and bus registration, and destroy tears them down.
 */
package com.fennenex.browser.tab.nativepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.Space;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.SearchSuggestionEvent;
import com.fennenex.browser.bus.event.SearchViewFocusEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favicon.FaviconLarge;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProvider.Suggestion;
import com.fennenex.browser.featureswitcher.suggestions.SuggestionProviderType;
import com.fennenex.browser.iconmanager.LargeIconManagerCallback;
import com.fennenex.browser.mediafeed.MediaFeedFetchAndParse;
import com.fennenex.browser.search.history.MostVisited;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.ApptimizeUtils;
import com.fennenex.browser.utils.BitmapUtils;
import com.fennenex.browser.utils.DisplayUtil;
import com.fennenex.browser.utils.QuickstartUtils;
import com.fennenex.browser.utils.TimerUtil;
import com.fennenex.browser.utils.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.chromium.chrome.browser.favicon.FaviconHelper;
import org.chromium.chrome.browser.favicon.LargeIconBridge;
import org.chromium.chrome.browser.profiles.Profile;
import org.chromium.chrome.browser.tab.Tab;

public class SuggestionsNativePage extends NtentNativePage implements EventReceiver {
    private LinearLayout container;
    ScrollView mScrollView;
    private LinearLayout trendingContainer;
    private TextView mEmptyText;
    private final int MAX_QUICKNAV = 12;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    LargeIconBridge largeIconBridge;
    FaviconHelper faviconHelper;
    /**
     * Set false in onInflate and true at the start of destroy; the favicon lookup checks it so no
     * request starts after teardown.
     */
    boolean mDestroyed;
    View mRoot;
    /**
     * Updated only by the global layout listener when the visible frame's width changes.
     */
    int mScreenWidth = 0;

    @Override
    public void onUrlUpdated(final Tab tab) {
        super.onUrlUpdated(tab);
    }

    public SuggestionsNativePage(Context context, Tab tab, Map<String, Object> initializationParameters, NativeTabState state) {
        super(context,tab,initializationParameters,state);

    }


    @Override
    protected int getViewResourceId() {
        return R.layout.ntent_layout_native_suggestions;
    }

    /**
     * Creates the icon helpers and looks up the views before registering on the bus, so events
     * that arrive once registered find every field in place.
     */
    @Override
    protected void onInflate() {
        int time = TimerUtil.start();
        super.onInflate();
        mDestroyed = false;
        faviconHelper = new FaviconHelper();
        largeIconBridge = new LargeIconBridge(Profile.getLastUsedProfile());
        largeIconManager = new SuggestionsLargeIconManager();
        mRoot = getView().findViewById(R.id.suggestion_root);
        trendingContainer = (LinearLayout) getView().findViewById(R.id.trendingContainer);
        container = (LinearLayout) getView().findViewById(R.id.nativeSuggestionsContainer);
        mScrollView = (ScrollView) getView().findViewById(R.id.scrollView);
        mEmptyText = (TextView) getView().findViewById(R.id.emptyText);

        OttoBus.getInstance().register(this);
        TimerUtil.finish(time, "onInflate");
    }


    @Override
    public void destroy() {
        // Set before anything is released, so favicon requests made during teardown are refused.
        mDestroyed = true;
        final int time = TimerUtil.start();
        OttoBus.getInstance().unregister(this);
        // Removes the listener that onSearchFocusChanged adds, so the view tree no longer calls
        // back into a destroyed page.
        mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        // Nulling the bridge and helper makes SuggestionsLargeIconManager skip network and favicon
        // lookups after destroy; on a cache miss the callback is then never invoked.
        if (largeIconBridge != null) {
            largeIconBridge.destroy();
            largeIconBridge = null;
        }
        if (faviconHelper != null) {
            faviconHelper.destroy();
            faviconHelper = null;
        }

        TimerUtil.finish(time, "onDestroy");
    }

    @Override
    protected void onShow() {
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * URL and host are both the fixed internal address, and the title is empty.
     */
    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public String getHost() {
        return URL;
    }

    private Map<MostVisited, HomePageIcon> mNavs;

    private final static String URL = "ntent://search-suggestions";


    /**
     * Handles focus changes of the search editor: leaves this page when the
     * editor lost focus while this page is shown, otherwise fills the
     * trending list.
     */
    @ReceivesEvent(SearchViewFocusEvent.class)
    public void onSearchFocusChanged(SearchViewFocusEvent event) {
        // Goes back only when focus was lost and this very page is the current tab's native page;
        // in every other case, including a gain of focus, the trending list is rebuilt.
        if (!event.isFocused() && getCurrentTab() != null && getCurrentTab().isNativePage() && equals(getCurrentTab().getNativePage())) {
            getCurrentTab().goBack();
        } else {

            // The icon map starts empty on each pass through this branch.
            mNavs = new HashMap<>();
            ArrayList<String> trendingList = MediaFeedFetchAndParse.trendingList;
            // Caps the list at five, e.g. eight trending entries give 5 and three give 3.
            int size = 5 > trendingList.size() ? trendingList.size() : 5;
            if (trendingList != null && trendingList.size() <= 0) {
                mScrollView.setVisibility(View.GONE);
            } else {
                // The trending list is shown when the always-show flag is set; otherwise the
                // "trending" boolean from ApptimizeUtils' feed variable map decides.
                boolean cond = false;
                if (MediaFeedFetchAndParse.isTrendingFeedAlwaysShow) {
                    cond = true;
                } else {
                    Boolean trendingFeedOn = ApptimizeUtils.getApptimizeBooleanFeedVariable(
                            "trending", ApptimizeUtils.apptimizeFeedItemsVarMap);
                    cond = trendingFeedOn.booleanValue();
                }

                if (cond) {
                    // Clears the previous rows first, so repeated focus events never duplicate
                    // entries.
                    trendingContainer.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        // Each row captures its own item in a final local, so a click launches the
                        // text that row displays.
                        final String item = trendingList.get(i);
                        LayoutInflater trendingInflater = LayoutInflater.from(getContext());
                        View trendingChild = trendingInflater.inflate(R.layout.ntent_view_trending_suggestion_item, trendingContainer, false);
                        TextView trendingItem = (TextView) trendingChild.findViewById(R.id.trendingTextView);
                        trendingItem.setText(item);
                        trendingChild.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // searchOrLoadUrl turns the text into a URL or a search URL, and
                                // LaunchURLEvent carries it to whichever receiver on the bus
                                // handles launches.
                                OttoBus.getInstance().post(new LaunchURLEvent(getContext(), UrlManager.getInstance(getContext()).searchOrLoadUrl(item)));
                            }
                        });
                        trendingContainer.addView(trendingChild);
                    }
                }
            }
            // Runs on both the empty and the filled path, so the scroll view is resized on each
            // later layout pass.
            mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            mRoot.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private void addItem(MostVisited nav) {
        HomePageIcon view = (HomePageIcon) LayoutInflater.from(getContext()).inflate(R.layout.ntent_view_homepage_icon, null);
        view.setup(nav, getIconDimension());
        mNavs.put(nav, view);
    }

    private void getIcons() {
        for (MostVisited nav : mNavs.keySet()) {
            SuggestionIconCallback favCallback = new SuggestionIconCallback(nav, mNavs.get(nav));
            largeIconManager.getLargeIcon(
                    nav.getUrlNoParams(),
                    getIconDimension(),
                    favCallback);
        }
    }

    private void addViews() {
        LinearLayout row = null;
        int count = 0;
        for (final MostVisited nav : mNavs.keySet()) {
            if (count % 4 == 0) {
                row = getGridRow();
            }
            HomePageIcon item = mNavs.get(nav);
            if (item.getParent() == null) {
                row.addView(item);
            }
            if (count % 4 < 3) {
                // spacing
                Space space = new Space(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 1);
                lp.weight = 1;
                row.addView(space, lp);
            }
            ++count;
        }
    }

    private LinearLayout getGridRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setWeightSum(4);
        return row;
    }

    /**
     * Both icon callbacks and the cache lookup use this size from QuickstartUtils.
     */
    protected int getIconDimension() {
        return QuickstartUtils.getHomepageIconSize(getContext());
    }

    /**
     * Replaces the whole suggestion list on every event, so the rows always match the latest
     * event's list.
     */
    @ReceivesEvent(SearchSuggestionEvent.class)
    public void onSearchSuggestions(SearchSuggestionEvent event) {
        int time = TimerUtil.start();
        List<Suggestion> suggestions = event.getSuggestions();
        container.removeAllViews();

        boolean hasQuickNavSuggestions = DbManager.getHistoryManager().hasQuickNavSuggestions();
        final boolean empty = event.getTypedText() == null || event.getTypedText().isEmpty();
        // INVISIBLE rather than GONE keeps the empty text's space in the layout; a null list and
        // an empty list are treated the same.
        if (suggestions != null && suggestions.size() > 0)
            mEmptyText.setVisibility(View.INVISIBLE);
        else
            mEmptyText.setVisibility(View.VISIBLE);

        // A null list counts as zero, so the shown event is still logged with "0" and the loop
        // does not run.
        int length = suggestions != null ? suggestions.size() : 0;

        AnalyticsModel event1 = Analytics.NTENT_SUGGESTIONS_SHOWN.createEvent(
                String.valueOf(length));

        DbManager.getAnalyticsManager().addTestEvent(event1);

        for (int i = 0; i < length; i++) {
            final Suggestion suggestion = suggestions.get(i);

            // Copies into finals so each click listener reports its own row index and the list
            // size as they were when the rows were built.
            final int position = i;
            final int resultCount = length;

            View child = suggestion.inflateView(getInflater(), null, container, i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OttoBus.getInstance().post(new LaunchURLEvent(getContext(),
                            UrlManager.getInstance(getContext()).searchOrLoadUrl(suggestion.getSuggestionName())));
                    dispatchSuggestionAnalyticsEvent(suggestion.getSuggestionName(), position, suggestion.getType(), resultCount);
                }

            });
            // Rows fill the container's width and wrap their height.
            container.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TimerUtil.finish(time, "onSearchSuggestions");
    }

    @Override
    public void onRegisteredToBus(int otto_registration) {
    }

    @SuppressWarnings("unused")
    private FaviconLarge getLargeIcon(List<FaviconLarge> icons, String url) {
        for (FaviconLarge icon : icons) {
            if (icon.getUrl().equals(URLUtils.getHostName(url))) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Logs the selection with text, position, source name and list size, then maps the source to a
     * label: WEB gives "Server", SEARCH_HISTORY gives "History", and any other source leaves it
     * empty.
     */
    final void dispatchSuggestionAnalyticsEvent(String text, int position, SuggestionProviderType source, int size) {
        // create event
        AnalyticsModel event = Analytics.EVENT_SEARCH_SUGGESTION_SELECTED.createEvent(
                text,
                String.valueOf(position),
                source.name(),
                String.valueOf(size));
        DbManager.getAnalyticsManager().addTestEvent(event);

        // create localytics
        String native_source = "";
        switch (source) {
            case WEB:
                native_source = "Server";
                break;
            case SEARCH_HISTORY:
                native_source = "History";
                break;
            default:
                break;
        }

        // The length reported to both analytics calls is that of the extracted search term, not of
        // the raw suggestion text.
        String query = UrlManager.getInstance(getContext()).getSearchTerm(text);

        // Both search-initiated calls need the current tab for its incognito state, so with no tab
        // only the selection event is recorded.
        if (getCurrentTab() != null) {
            LocalyticsManager.getInstance(getContext()).searchInitiated(null, // search
                    // engine
                    null, // search engine url
                    true, // non search url,
                    native_source, // suggestion type
                    String.valueOf(query.length()), // input length
                    String.valueOf(size), // num of suggestions
                    String.valueOf(position), // selected position
                    query, // input
                    false, // tagged
                    getCurrentTab().isIncognito() // incognito
            );
            AnalyticsModel localytics_event = Analytics.EVENT_SEARCH_INITIATED.createEvent(
                    "Default Favorite", //search engine
                    query, // search input
                    "false", // error
                    null, // method
                    String.valueOf(query.length()), // input length
                    null, // selected position
                    null, // tag
                    null, // flurry
                    null); // amplitude
            DbManager.getAnalyticsManager().addTestEvent(localytics_event);

            // The final search-initiated event is recorded only outside incognito tabs.
            if (!getCurrentTab().isIncognito()) {
                // Track search initiated in Facebook
                AnalyticsModel event2 = Analytics.EVENT_SEARCH_INITIATED_FACEBOOK.createEvent();
                DbManager.getAnalyticsManager().addTestEvent(event2);
            }
        }

    }

    LargeIconManagerCallback largeIconManager;
    /**
     * Keeps a reference frame from the first layout pass. When a later visible frame is more than
     * 100 pixels shorter, e.g. 1920 then 1100, it adopts the shorter frame and stops listening. It
     * then sets the scroll view's height to the frame height minus the scroll view's top, e.g.
     * 1100 - 200 = 900.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        // Starts empty, so a height of 0 marks that no frame has been recorded yet.
        private Rect visibleFrame = new Rect();

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            mRoot.getWindowVisibleDisplayFrame(rect);
            if (visibleFrame.height() == 0) {
                visibleFrame = rect;
            } else if (rect.height() < visibleFrame.height() - 100) {
                visibleFrame = rect;
                mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            int height = visibleFrame.bottom - visibleFrame.top;
            int width = visibleFrame.right - visibleFrame.left;
            if (width != mScreenWidth){
                mScreenWidth = width;

            }
            // New layout params are set only when the height differs, since setting them requests
            // another layout, which would fire this listener again.
            if (mScrollView.getLayoutParams().height != height - mScrollView.getTop()) {

                mScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height - mScrollView.getTop()));
            }
        }
    };

    /**
     * Handles the FaviconHelper result when a large icon was unusable, and either shows the
     * favicon or calls item.setup(null).
     */
    public class FaviconImageCallback implements FaviconHelper.FaviconImageCallback {

        private String url;
        private HomePageIcon item;

        public FaviconImageCallback(String url, HomePageIcon item) {
            this.url = url;
            this.item = item;
        }

        @Override
        public void onFaviconAvailable(Bitmap icon, String iconUrl) {
            // The cache key is the host name derived from url, not the url that the large-icon
            // lookup reads.
            String domain = URLUtils.getHostNameKeepHttp(url);
            Bitmap useBmp = icon;
            if (useBmp != null) {
                // Transparent bitmaps are dropped, and so are ones under 40 pixels in both
                // dimensions; e.g. 32x48 is kept and 32x32 is dropped.
                if (DisplayUtil.bitmapIsTransparent(icon)) {
                    // Transparent, null it out
                    useBmp = null;
                } else if (icon.getWidth() < 40 && icon.getHeight() < 40) {
                    // too small, just use first-letter icon
                    useBmp = null;
                }
            }

            if (useBmp != null) {
                RoundedBitmapDrawable roundedAdvertisingIcon = RoundedBitmapDrawableFactory.create(getContext().getResources(), useBmp);
                // The argument converts ICON_CORNER_RADIUS_DP to pixels by screen density, e.g. 8
                // at density 2.5 gives 20.
                roundedAdvertisingIcon.setCornerRadius(Math.round(
                        QuickstartUtils.ICON_CORNER_RADIUS_DP * getContext().getResources().getDisplayMetrics().density));
                roundedAdvertisingIcon.setAntiAlias(true);
                roundedAdvertisingIcon.setFilterBitmap(true);
                // Caches the unprocessed bitmap with -1 as its second value.
                BitmapUtils.getBitmapCache().put(domain, new Pair<Bitmap, Integer>(icon, -1));
                item.setup(roundedAdvertisingIcon);
            } else {
                item.setup(null);
            }
        }
    }

    /**
     * Handles the LargeIconBridge result for one MostVisited entry and its HomePageIcon view.
     */
    class SuggestionIconCallback implements LargeIconBridge.LargeIconCallback {

        private MostVisited nav;
        private HomePageIcon view;

        public SuggestionIconCallback(MostVisited nav, HomePageIcon view) {
            this.nav = nav;
            this.view = view;
        }

        @Override
        public void onLargeIconAvailable(Bitmap icon, int fallback_color) {

            // Applies the same transparency and size checks to cache hits as well, since
            // SuggestionsLargeIconManager passes cached bitmaps back through this method.
            Bitmap useBmp = icon;
            if (useBmp != null) {
                if (DisplayUtil.bitmapIsTransparent(icon)) {
                    // Transparent, null it out
                    useBmp = null;
                } else if (icon.getWidth() < 40 && icon.getHeight() < 40) {
                    // too small, just use first-letter icon
                    useBmp = null;
                }
            }

            // A usable icon is shown and cached under the entry's parameter-free URL along with
            // fallback_color. Otherwise the FaviconHelper overload of getLargeIcon is called for
            // the same URL, so the view ends with either a favicon or item.setup(null).
            if (useBmp != null) {

                RoundedBitmapDrawable roundedAdvertisingIcon = RoundedBitmapDrawableFactory.create(getContext().getResources(), useBmp);
                roundedAdvertisingIcon.setCornerRadius(Math.round(
                        QuickstartUtils.ICON_CORNER_RADIUS_DP * getContext().getResources().getDisplayMetrics().density));
                roundedAdvertisingIcon.setAntiAlias(true);
                roundedAdvertisingIcon.setFilterBitmap(true);

                BitmapUtils.getBitmapCache().put(nav.getUrlNoParams(), new Pair<Bitmap, Integer>(icon, fallback_color));
                view.setup(roundedAdvertisingIcon);
            } else {
                // no usable large icon, fall back to the local favicon
                largeIconManager.getLargeIcon(nav.getUrlNoParams(),
                        getIconDimension(), new FaviconImageCallback(nav.getUrlNoParams(), view));
            }
        }

    }

    /**
     * Routes both lookups through the page's helpers, so a lookup made after destroy has nothing
     * to call.
     */
    class SuggestionsLargeIconManager implements LargeIconManagerCallback {

        SuggestionsLargeIconManager() {
        }

        @Override
        public void getLargeIcon(String url, int desiredSizeDp, LargeIconBridge.LargeIconCallback callback) {
            // A cache hit calls the callback at once, on the calling thread, with the cached
            // bitmap and second value.
            Pair<Bitmap, Integer> iconCache = BitmapUtils.getBitmapCache().get(url);
            if (iconCache != null && iconCache.first != null) {
                callback.onLargeIconAvailable(iconCache.first, iconCache.second);
            } else if (largeIconBridge != null) {
                largeIconBridge.getLargeIconForUrl(
                        url,
                        0, // minimal size
                        callback);
            }

        }

        @Override
        public void getLargeIcon(final String url, int desiredSize, final FaviconHelper.FaviconImageCallback onFavi) {
            // Skipped after destroy or before onInflate, in which case onFavi is never called.
            if (!mDestroyed && faviconHelper != null) {
                faviconHelper.getLocalFaviconImageForURL(Profile.getLastUsedProfile(), url, 0, onFavi);
            }

        }
    }

}
