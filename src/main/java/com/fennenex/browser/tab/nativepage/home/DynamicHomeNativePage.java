/*
 * Builds the browser's home page from a list of media feeds, drawing each feed as one block inside
 * the mediaFeedsContainer view. The feed JSON comes from a cached setting or, when none is cached,
 * from a network fetch whose callback caches it and renders. Both paths end in addMediaFeeds,
 * which sends three special ids to the favorites, most-visited and presets builders and draws
 * every other feed as a titled block with channel tabs and a card list. Each block's RecyclerView
 * starts with a placeholder adapter, gets its real adapter either at once or from a database
 * callback, and then gets a layout manager and spacing from setRecyclerViewConfig. Every list is
 * recorded so its adapter can be detached when the tab is destroyed. Showing the tab refreshes
 * favorites and most-visited in place and applies their on/off settings, and a feed failure falls
 * back to the three built-in blocks.
 */
package com.fennenex.browser.tab.nativepage.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.HttpResponseCache;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchFavoritesEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favorites.FavoritesHomepageRVAdapter;
import com.fennenex.browser.favorites.itemtouchhelper.ItemTouchHelperCallback;
import com.fennenex.browser.favorites.itemtouchhelper.OnStartDragListener;
import com.fennenex.browser.mediafeed.DataModel.Channels;
import com.fennenex.browser.mediafeed.DataModel.ContentObjects;
import com.fennenex.browser.mediafeed.DataModel.MediaFeeds;
import com.fennenex.browser.mediafeed.DynamicContentConstants;
import com.fennenex.browser.mediafeed.EmptyRecyclerViewAdapter;
import com.fennenex.browser.mediafeed.MediaFeedAdapter;
import com.fennenex.browser.mediafeed.MediaFeedExceptionListener;
import com.fennenex.browser.mediafeed.MediaFeedFetchAndParse;
import com.fennenex.browser.mediafeed.MediaFeedListener;
import com.fennenex.browser.mediafeed.spacing.Spacing;
import com.fennenex.browser.mostvisited.MostVisitedRecyclerViewAdapter;
import com.fennenex.browser.mostvisited.SetupFavicon;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.search.history.MostVisited;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativeTabState;
import com.fennenex.browser.utils.ApptimizeUtils;
import com.fennenex.browser.utils.GlobalUtils;
import com.fennenex.browser.utils.QuickstartUtils;
import com.fennenex.browser.utils.ThreadUtils.ReceiveListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.chromium.chrome.browser.tab.Tab;

/**
 * Serves as its own feed listener and feed-failure listener, and passes itself to the favorites
 * and most-visited adapters it creates.
 */
public class DynamicHomeNativePage extends HomeNativePage implements OnStartDragListener, MediaFeedExceptionListener, MediaFeedListener, SetupFavicon {

    public static String LAST_VISITED_URL = "";

    /**
     * Display size in pixels
     */
    int screenHeight;
    /**
     * Written by addMediaFeeds and calculateCardSize and read by the hscroll stamp branch of
     * setRecyclerViewConfig, so one of those two must run before that branch.
     */
    int screenWidth;

    /**
     * Holds every feed block; addMediaFeeds and onMediaFeedExceptionReceived empty it before
     * adding blocks, so a rebuild never stacks a second copy of the page.
     */
    private ViewGroup parent;

    private MediaFeedFetchAndParse mediaFeedFetchAndParse;
    /**
     * Last parsed feed list, kept so onOrientationChanged can rebuild the page at the new width
     * without parsing again.
     */
    private List<MediaFeeds> mediaFeedsList;
    private LayoutInflater inflater;
    /**
     * Every RecyclerView made by the block builders, gathered so onDestroyed can detach their
     * adapters; being a set, adding the same list twice has no effect.
     */
    private HashSet<RecyclerView> recyclerViewSet;
    /**
     * Kept, together with favoritesView, so updateFavoritesMostvisitedviews can show or hide these
     * blocks from settings; both are assigned only when the feed list names them.
     */
    private View mostvisitedView;
    private View favoritesView;
    /**
     * Inner container of the most recently built most-visited block, hidden while history has no
     * entries and toggled again by refreshMostVisited.
     */
    private View mostVisitedContainer;
    /**
     * Kept so refreshMostVisited can push new history into the existing list instead of rebuilding
     * the block.
     */
    private MostVisitedRecyclerViewAdapter mostVisitedRecyclerViewAdapter;
    private ItemTouchHelper itemTouchHelper;


    /* FAVORITES RV ADAPTER */
    FavoritesHomepageRVAdapter favoritesHomepageRVAdapter;
    /**
     * Placeholder shown when there are no favorites; assigned by getFavoritesView and toggled by
     * setupFavoritesAdapter and refreshFavorites, which is why it must be set before the favorites
     * callback runs.
     */
    View emptyFavoritesHolder;


    public DynamicHomeNativePage(Context context, Tab tab, Map<String, Object> attributeMap, NativeTabState state) {
        super(context, tab, attributeMap, state);
    }

    @Override
    public void onInflate() {
        super.onInflate();

        // Must exist before any block is built, because each builder records its list only when
        // this set is non-null.
        recyclerViewSet = new HashSet<>();

        parent = ((ViewGroup) getView().findViewById(R.id.mediaFeedsContainer));
        inflater = LayoutInflater.from(getContext());

        // Passes itself for both callbacks it implements, mediaFeedResponseReceived for a fetched
        // response and onMediaFeedExceptionReceived for a failure.
        mediaFeedFetchAndParse = new MediaFeedFetchAndParse(this, this);

        final String mediaFeedJson = SettingsManager.getInstance().readString(SettingDefinition.MEDIA_FEED_JSON_RESPONSE);
        // A cached response wins: the page renders from it at once and no fetch is started here;
        // only an empty cache triggers the network request, whose result reaches
        // mediaFeedResponseReceived.
        if (!mediaFeedJson.isEmpty()) {
            mediaFeedsList = mediaFeedFetchAndParse.parseFinalJsonMediaFeed(mediaFeedJson);
            addMediaFeeds(mediaFeedsList);
        } else {
            mediaFeedFetchAndParse.fetchMediaFeedEndPoint(DynamicContentConstants.endpointMediaFeedUrl);
        }
    }

    @Override
    public void onHidden(Tab tab) {
        super.onHidden(tab);
        HttpResponseCache.getInstalled();
    }

    @Override
    public void onDestroyed(Tab tab) {
        super.onDestroyed(tab);

        // Only the tab hosting this page clears its lists; a destroy event for any other tab
        // leaves them alone. Setting each adapter to null detaches it from its RecyclerView before
        // the set is emptied.
        if (getCurrentTab() == tab) {
            if (recyclerViewSet != null) {
                for (RecyclerView recyclerView : recyclerViewSet) {
                    if (recyclerView != null) recyclerView.setAdapter(null);
                }
                recyclerViewSet.clear();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onShown(Tab tab) {
        super.onShown(tab);

        // Favorites reload through a database callback and most-visited reads history directly, so
        // both lists update in place; the settings check then hides either block the user has
        // turned off.
        refreshFavorites();
        refreshMostVisited();
        updateFavoritesMostvisitedviews();
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @Override
    public void mediaFeedResponseReceived(String mediaFeedJsonResponse) {
        // Cached before rendering, so the next onInflate draws from this copy without fetching.
        SettingsManager.getInstance().getSetting(SettingDefinition.MEDIA_FEED_JSON_RESPONSE).set(mediaFeedJsonResponse);
        mediaFeedsList = mediaFeedFetchAndParse.parseFinalJsonMediaFeed(mediaFeedJsonResponse);
        addMediaFeeds(mediaFeedsList);
    }

    /**
     * Rebuilds the whole page from the feed list in its order. Ids are matched ignoring case:
     * favorites, mostvisited and static_presets go to their own builders, and any other feed is
     * drawn only when it is marked always-show or its id is switched on in
     * ApptimizeUtils.apptimizeFeedItemsVarMap. A null entry is skipped, while a null list is
     * handled as a failure and gets the fallback blocks.
     */
    public void addMediaFeeds(List<MediaFeeds> mediaFeedsList) {

        if (parent != null)
            parent.removeAllViews();

        // Read before any block is built because the stamp spacing in setRecyclerViewConfig uses
        // this field.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        if (mediaFeedsList != null) {
            for (int i = 0; i < mediaFeedsList.size(); i++) {

                MediaFeeds mediaFeeds = mediaFeedsList.get(i);

                if (mediaFeeds != null) {
                    if (mediaFeeds.getId().equalsIgnoreCase("favorites")) {

                        // Assigned here rather than inside the builders, so
                        // updateFavoritesMostvisitedviews can toggle this block and the
                        // most-visited block later.
                        favoritesView = getFavoritesView(mediaFeeds);
                        parent.addView(favoritesView);

                    } else if (mediaFeeds.getId().equalsIgnoreCase("mostvisited")) {

                        mostvisitedView = getMostVisitedView(mediaFeeds);
                        parent.addView(mostvisitedView);

                    } else if (mediaFeeds.getId().equalsIgnoreCase("static_presets")) {

                        parent.addView(getPresetsView(mediaFeeds));

                    } else {
                        final boolean showMediaFeed = mediaFeeds.isFeedAlwaysShow() || ApptimizeUtils.getApptimizeBooleanFeedVariable(mediaFeeds.getId(), ApptimizeUtils.apptimizeFeedItemsVarMap);

                        if (showMediaFeed) {
                            // Inflated against parent for its layout params but not attached; it
                            // is added only after all its channels are built.
                            final View templateView = inflater.inflate(R.layout.ntent_view_media_template, parent, false);

                            final LinearLayout channelsContainer = (LinearLayout) templateView.findViewById(R.id.channelsContainer);
                            final TextView titleTv = (TextView) templateView.findViewById(R.id.titlefeed);
                            final TextView subHeadingTv = (TextView) templateView.findViewById(R.id.templateSubHeading);
                            final RecyclerView recyclerView = (RecyclerView) templateView.findViewById(R.id.templateFeedRecyclerView);
                            final TextView noContentTextview = (TextView) templateView.findViewById(R.id.templateNoContentTextView);
                            final ImageView headingImage = (ImageView) templateView.findViewById(R.id.templateImageView);

                            // Placeholder until the first channel's cards are set below; the list
                            // is also recorded so onDestroyed can detach it.
                            recyclerView.setAdapter(new EmptyRecyclerViewAdapter());//set dummy RV adapter
                            if (recyclerViewSet != null) recyclerViewSet.add(recyclerView);

                            //----Heading Image Layout
                            if (!mediaFeeds.getHeadingImage().isEmpty()) {
                                // Glide loads the heading image asynchronously into the view; a
                                // feed with no image sets the view to GONE so it takes no space.
                                headingImage.setVisibility(View.VISIBLE);
                                Glide.with(getContext()).load(mediaFeeds.getHeadingImage()).into(headingImage);
                            } else {
                                headingImage.setVisibility(View.GONE);
                            }

                            //----HEAD-LINE
                            if (!mediaFeeds.getHeading().isEmpty()) {
                                titleTv.setVisibility(View.VISIBLE);
                                titleTv.setText(mediaFeeds.getHeading());
                                // -1 marks an unset size or color throughout the feed model, so
                                // the layout's own default stays in place.
                                if (mediaFeeds.getHeadingSize() != -1) {
                                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediaFeeds.getHeadingSize());
                                }
                                if (mediaFeeds.getHeadingTextColor() != -1) {
                                    titleTv.setTextColor(mediaFeeds.getHeadingTextColor());
                                }
                            } else {
                                titleTv.setVisibility(View.GONE);
                            }

                            //----SUB-HEADING
                            if (!mediaFeeds.getSubHeading().isEmpty()) {
                                subHeadingTv.setVisibility(View.VISIBLE);
                                subHeadingTv.setText(mediaFeeds.getSubHeading());
                                if (mediaFeeds.getSubHeadingSize() != -1) {
                                    subHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediaFeeds.getSubHeadingSize());
                                }
                                if (mediaFeeds.getSubHeadingTextColor() != -1) {
                                    subHeadingTv.setTextColor(mediaFeeds.getSubHeadingTextColor());
                                }
                            } else {
                                subHeadingTv.setVisibility(View.GONE);
                            }

                            //feed channels list
                            final ArrayList<TextView> channelViewsArrayList = new ArrayList<>();
                            // Each channel becomes one tab in channelsContainer; all tabs go into
                            // channelViewsArrayList so a click can recolor every one of them.
                            final List<Channels> channelsList = mediaFeeds.getChannels();
                            //feed channels
                            for (int channelnum = 0; channelnum < channelsList.size(); channelnum++) {
                                final Channels channel = channelsList.get(channelnum);

                                // Inflated with no parent, since it is added to channelsContainer
                                // only when the channel has a name.
                                View view = inflater.inflate(R.layout.ntent_view_channel_tv, null, false);
                                if (!channel.getName().isEmpty()) {
                                    // A channel with an empty name gets no tab and hides the tab
                                    // strip, and any later named channel shows the strip again.
                                    channelsContainer.setVisibility(View.VISIBLE);
                                    TextView channelNameTv = (TextView) view.findViewById(R.id.channelNameTV);
                                    channelNameTv.setText(channel.getName());
                                    channelsContainer.addView(view);
                                    if (channel.getNameTextSize() != -1) {
                                        channelNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, channel.getNameTextSize());
                                    }
                                    if (channel.getNameTextColor() != -1) {
                                        channelNameTv.setTextColor(channel.getNameTextColor());
                                    }
                                    if (channel.getNameBgColor() != -1) {
                                        channelNameTv.setBackgroundColor(channel.getNameBgColor());
                                    }
                                    // The first tab starts highlighted with brand_color_1,
                                    // overriding any color from the feed, because its cards are
                                    // the ones loaded below before any click.
                                    if (channelnum == 0) {
                                        channelNameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_color_1));
                                    }
                                    channelViewsArrayList.add(channelNameTv);

                                    channelNameTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Clicking a tab swaps the list's adapter for that
                                            // channel's cards, sized from the channel's card width
                                            // and height and the feed's layout type. A channel
                                            // with null content shows the no-content text and
                                            // keeps the current adapter.
                                            final ArrayList<ContentObjects> contentObjects = channel.getContentObjects();
                                            if (contentObjects != null) {
                                                noContentTextview.setVisibility(View.GONE);
                                                // Only feeds whose id starts with static_ are
                                                // filtered through validateContentObjects; every
                                                // other feed shows all of its objects.
                                                final ArrayList<ContentObjects> filteredContentObj = mediaFeeds.getId().startsWith("static_") ? validateContentObjects(channel.getContentObjects()) : contentObjects;
                                                MediaFeedAdapter mediaFeedAdapter = new MediaFeedAdapter(getContext(), filteredContentObj, channel, calculateCardSize(channel.getCardSizeWidth(), channel.getCardSizeHeight(), mediaFeeds.getLayoutType().toLowerCase()));
                                                recyclerView.setAdapter(mediaFeedAdapter);
                                            } else {
                                                noContentTextview.setVisibility(View.VISIBLE);
                                            }

                                            // Highlights the clicked tab and grays all the others,
                                            // so exactly one tab is marked at a time.
                                            for (TextView tv2 : channelViewsArrayList) {
                                                if (tv2.equals(v)) {
                                                    tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_color_1));
                                                } else {
                                                    tv2.setTextColor(Color.LTGRAY);
                                                }
                                            }
                                        }
                                    });

                                } else {
                                    channelsContainer.setVisibility(View.GONE);
                                }

                                //setting adapter for first channel content-objects
                                if (channel.getContentObjects() != null && channelnum == 0) {

                                    // Only channel 0 fills the list at build time, matching the
                                    // tab highlighted above; its content is already known to be
                                    // non-null here.
                                    final ArrayList<ContentObjects> contentObjects = channel.getContentObjects();

                                    if (contentObjects != null) {
                                        noContentTextview.setVisibility(View.GONE);
                                        final ArrayList<ContentObjects> filteredContentObj = mediaFeeds.getId().startsWith("static_") ? validateContentObjects(channel.getContentObjects()) : contentObjects;
                                        MediaFeedAdapter mediaFeedAdapter = new MediaFeedAdapter(getContext(), filteredContentObj, channel, calculateCardSize(channel.getCardSizeWidth(), channel.getCardSizeHeight(), mediaFeeds.getLayoutType().toLowerCase()));
                                        recyclerView.setAdapter(mediaFeedAdapter);
                                    } else {
                                        noContentTextview.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                            // Added before the layout config below, which reads the first channel
                            // again.
                            parent.addView(templateView);

                            // Needs at least one channel, since get(0) throws on an empty channel
                            // list. Filtering a static_ feed a second time changes nothing,
                            // because validateContentObjects already pruned this same list in
                            // place. The item count is -1 when the first channel has no content,
                            // which calculateEqualSpacing and the grid span rules treat as
                            // unknown.
                            final Channels channel = mediaFeeds.getChannels().get(0);
                            final ArrayList<ContentObjects> contentObjects = mediaFeeds.getId().startsWith("static_") ? validateContentObjects(channel.getContentObjects()) : channel.getContentObjects();
                            //setting layout config for recyclerview the scrollable direction, spacing
                            setRecyclerViewConfig(recyclerView, mediaFeeds.getLayoutType().toLowerCase(), channel.getCardLayoutType(), channel.getCardSizeWidth(), contentObjects != null ? contentObjects.size() : -1);

                        }

                    }
                }
            }

            // Applied after every block exists, because favoritesView and mostvisitedView are
            // assigned during the loop.
            updateFavoritesMostvisitedviews();

        } else {
            onMediaFeedExceptionReceived();
        }

    }


    /**
     * Removes, from the list it is given, every object that is not always-show and whose id maps
     * to a false flag in apptimizeContentObjectsVarMap. It returns that same list, so the caller's
     * channel keeps the pruned list. Removing through the iterator avoids a
     * ConcurrentModificationException, and a null list comes back as null.
     */
    final ArrayList<ContentObjects> validateContentObjects(ArrayList<ContentObjects> contentObjects) {
        if (contentObjects != null) {
            Iterator<ContentObjects> iterator = contentObjects.iterator();
            while (iterator.hasNext()) {
                final ContentObjects contentObjects1 = iterator.next();
                final String id = contentObjects1.getId();
                // Objects without an Apptimize variable are kept
                final boolean showContentObjects = contentObjects1.isAlwaysShow() || !ApptimizeUtils.apptimizeContentObjectsVarMap.containsKey(id) || ApptimizeUtils.getApptimizeBooleanFeedVariable(id, ApptimizeUtils.apptimizeContentObjectsVarMap);
                if (!showContentObjects) {
                    iterator.remove();
                }


            }
        }

        return contentObjects;
    }

    /**
     * Returns the pixel gap that spreads the visible cards evenly across the screen, where c is a
     * margin in dp and cardWidth is in dp. An itemCount of -1, or a preset other than hscroll or
     * grid, gives a fixed dpTopxs(10).
     */
    private int calculateEqualSpacing(int c, int scrWidth, int itemCount, int cardWidth, String preset_id) {
        int spacing = 0;

        switch (preset_id.toLowerCase()) {
            case "hscroll":

                if (itemCount != -1) {
                    // maxitems stays fractional here, so a partly visible card counts in the
                    // split. Example with dpTopxs(10)=30, dpTopxs(65)=195 and dpTopxs(75)=225 on a
                    // 1080 px screen: maxitems=(1080-30)/225=4.67, ten cards keep 4.67, and
                    // spacing=round((1080-195*4.67)/5.67)=30. With only 3 cards maxitems becomes 3
                    // and spacing=round((1080-585)/4)=124.
                    float maxitems = (scrWidth - GlobalUtils.dpTopxs(c)) / GlobalUtils.dpTopxs(cardWidth + c);

                    if (!(itemCount >= maxitems))
                        maxitems = itemCount;

                    spacing = Math.round((scrWidth - GlobalUtils.dpTopxs(cardWidth) * maxitems) / (maxitems + 1.0F));
                } else {
                    spacing = (int) GlobalUtils.dpTopxs(10);
                }
                break;

            case "grid":

                if (itemCount != -1) {
                    // Here the count is cut to whole cards: with the same numbers 4.67 becomes 4,
                    // ten items clamp to 4, and spacing=round((1080-780)/5)=60.
                    int maxitems = (int) ((scrWidth - GlobalUtils.dpTopxs(c)) / GlobalUtils.dpTopxs(cardWidth + c));

                    if (itemCount >= maxitems)
                        itemCount = maxitems;

                    spacing = Math.round((scrWidth - itemCount * GlobalUtils.dpTopxs(cardWidth)) / (itemCount + 1));
                } else {
                    spacing = (int) GlobalUtils.dpTopxs(10);
                }
                break;

            default:
                spacing = (int) GlobalUtils.dpTopxs(10);
                break;
        }

        return spacing;
    }


    /**
     * Builds the card LayoutParams for a layout type; the callers pass the feed's layout type,
     * lowercased. Both ratio branches give height divided by width: a 16x9 card takes the
     * short/long branch for 9/16, and a 9x16 card takes the long/short branch for 16/9. As a side
     * effect it refreshes the screenWidth and screenHeight fields.
     */
    public LinearLayout.LayoutParams calculateCardSize(int getCardSizeWidth, int getCardSizeHeight, String cardLayoutType) {

        LinearLayout.LayoutParams params;

        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        int width;
        int height;

        double widthTemp;
        double heightTemp;
        double percentage;

        double shortSide = Math.min(getCardSizeWidth, getCardSizeHeight);
        double longSide = Math.max(getCardSizeWidth, getCardSizeHeight);

        if (getCardSizeWidth > getCardSizeHeight) { //Horizontal
            percentage = shortSide / longSide;
        } else {//Vertical
            percentage = longSide / shortSide;
        }

        switch (cardLayoutType) {

            // Vertical stacks fill the parent's width, so only the configured height is used.
            case "verticalstack":
                height = (int) GlobalUtils.dpTopxs(getCardSizeHeight);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                break;

            case "hscroll":
                width = (int) GlobalUtils.dpTopxs(getCardSizeWidth);
                height = (int) GlobalUtils.dpTopxs(getCardSizeHeight);
                params = new LinearLayout.LayoutParams(width, height);
                break;

            case "hscrollcalculated":
                // Width is 85% of the screen and height keeps the card's ratio: on a 1080 px
                // screen a 16x9 card becomes 918 by round(516.4)=516 px.
                widthTemp = screenWidth * 0.85;
                heightTemp = widthTemp * percentage;

                width = (int) Math.round(widthTemp);
                height = (int) Math.round(heightTemp);

                params = new LinearLayout.LayoutParams(width, height);
                break;


            case "grid":
                width = (int) GlobalUtils.dpTopxs(getCardSizeWidth);
                height = (int) GlobalUtils.dpTopxs(getCardSizeHeight);
                params = new LinearLayout.LayoutParams(width, height);
                break;
            default:
                // Any other layout type lets the card size itself.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
        }
        return params;
    }


    @Override
    public void onMediaFeedExceptionReceived() {
        // Without a feed, draws the three built-in blocks with default titles and sizes, since
        // each builder treats a null feed as a request for defaults. Nothing happens if the page
        // has not been inflated yet.
        if (parent != null) {
            parent.removeAllViews();
            parent.addView(getPresetsView(null));
            mostvisitedView = getMostVisitedView(null);
            parent.addView(mostvisitedView);
            favoritesView = getFavoritesView(null);
            parent.addView(favoritesView);

            updateFavoritesMostvisitedviews();
        }

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }


    /**
     * Builds the presets block at once but fills its list later: the preset entries come from the
     * quick start database through a callback, which calls setupPresetsAdapter. A null feed is
     * replaced by a default one-channel hscroll feed with 65 by 95 stamp cards.
     */
    View getPresetsView(MediaFeeds presetsMediaFeed) {

        final View templateView = inflater.inflate(R.layout.ntent_view_media_template, parent, false);

        final TextView titleTv = (TextView) templateView.findViewById(R.id.titlefeed);
        final TextView subHeadingTv = (TextView) templateView.findViewById(R.id.templateSubHeading);
        final RecyclerView recyclerView = (RecyclerView) templateView.findViewById(R.id.templateFeedRecyclerView);
        TextView noContentTextview = (TextView) templateView.findViewById(R.id.templateNoContentTextView);
        final ImageView headingImage = (ImageView) templateView.findViewById(R.id.templateImageView);

        // Placeholder until the database callback sets the real adapter; the list is recorded for
        // onDestroyed.
        recyclerView.setAdapter(new EmptyRecyclerViewAdapter());
        if (recyclerViewSet != null) recyclerViewSet.add(recyclerView);

        //adding presets heading details
        if (presetsMediaFeed != null) {

            //Heading Image
            if (!presetsMediaFeed.getHeadingImage().isEmpty()) {
                headingImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(presetsMediaFeed.getHeadingImage()).into(headingImage);
            } else {
                headingImage.setVisibility(View.GONE);
            }

            //----HEAD-LINE
            if (!presetsMediaFeed.getHeading().isEmpty()) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(presetsMediaFeed.getHeading());
                if (presetsMediaFeed.getHeadingSize() != -1) {
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, presetsMediaFeed.getHeadingSize());
                }
                if (presetsMediaFeed.getHeadingTextColor() != -1) {
                    titleTv.setTextColor(presetsMediaFeed.getHeadingTextColor());
                }
            } else {
                titleTv.setVisibility(View.GONE);
            }

            //----SUB-HEADING
            if (!presetsMediaFeed.getSubHeading().isEmpty()) {
                subHeadingTv.setVisibility(View.VISIBLE);
                subHeadingTv.setText(presetsMediaFeed.getSubHeading());
                if (presetsMediaFeed.getSubHeadingSize() != -1) {
                    subHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, presetsMediaFeed.getSubHeadingSize());
                }
                if (presetsMediaFeed.getSubHeadingTextColor() != -1) {
                    subHeadingTv.setTextColor(presetsMediaFeed.getSubHeadingTextColor());
                }
            } else {
                subHeadingTv.setVisibility(View.GONE);
            }

        } else {

            //defaultTemplateMediaFeed
            presetsMediaFeed = new MediaFeeds() {{
                // Double-brace initialization: an anonymous subclass whose initializer runs these
                // setters. The static_ prefix makes the presets pass through
                // validateContentObjects, and the single stamp channel drives both card size and
                // spacing.
                setId("static_presets");
                setFeedAlwaysShow(true);
                setLayoutType("hscroll");
                setChannels(new ArrayList<Channels>() {{
                    add(new Channels() {{
                        setCardLayoutType("stamp");
                        setCardSizeWidth(65);
                        setCardSizeHeight(95);
                        setCardBgColor(null);
                        setMediaFeedId("static_presets");
                        setName("");
                        setId("");
                        setCardOverlayImage("");
                        setTitleSize(-1);
                        setTitleColor("");
                    }});
                }});
            }};
        }

        // Copied into a final local so the anonymous callback can capture it, because
        // presetsMediaFeed itself is reassigned above.
        final MediaFeeds finalPresetsMediaFeed = presetsMediaFeed;

        DbManager.getQuickStartManager().getPresetEntries(new ReceiveListener<ArrayList<QuickNav>>() {
            @Override
            public void onReceive(ArrayList<QuickNav> data) {

                setupPresetsAdapter(recyclerView, finalPresetsMediaFeed, data);
            }
        });

        return templateView;
    }

    /**
     * Turns each preset entry into a content object. The entry's stored JSON is parsed first, and
     * when that gives null a content object is built from the entry's URL, thumbnail, title and
     * static name. The list is then filtered by flags and sized and laid out from the feed's first
     * channel.
     */
    void setupPresetsAdapter(RecyclerView recyclerView, MediaFeeds presetsMediaFeed, ArrayList<QuickNav> data) {

        final ArrayList<ContentObjects> contentObjects = new ArrayList<>();

        for (QuickNav quickNav : data) {
            ContentObjects contentObj = mediaFeedFetchAndParse.parseContentObjectJson(quickNav.getCurrentContentObjectString());
            if (contentObj == null)
                contentObj = null;

            if (contentObj == null) {
                contentObj = new ContentObjects();
                contentObj.setDestinationUrl(quickNav.getEntryUrl());
                contentObj.setThumbnailImage(quickNav.getThumbnailUrl());
                contentObj.setTitle(quickNav.getEntryTitle());
                contentObj.setPresetsStaticName(quickNav.getStaticName());
                // Reusing the title as the id lets a flag keyed by that title hide this preset in
                // validateContentObjects.
                contentObj.setId(quickNav.getEntryTitle());
            }
            contentObjects.add(contentObj);
        }

        final ArrayList<ContentObjects> filteredContentObj = validateContentObjects(contentObjects);

        final Channels channel = presetsMediaFeed.getChannels().get(0);
        // calculateCardSize runs before setRecyclerViewConfig and refreshes screenWidth, which the
        // stamp spacing reads.
        MediaFeedAdapter mediaFeedAdapter = new MediaFeedAdapter(getContext(), filteredContentObj, channel, calculateCardSize(channel.getCardSizeWidth(), channel.getCardSizeHeight(), presetsMediaFeed.getLayoutType().toLowerCase()));
        recyclerView.setAdapter(mediaFeedAdapter);

        //setting layout config for recyclerview the scrollable direction, spacing
        setRecyclerViewConfig(recyclerView, presetsMediaFeed.getLayoutType().toLowerCase(), channel.getCardLayoutType().toLowerCase(), channel.getCardSizeWidth(), filteredContentObj.size());
    }


    /**
     * Chooses the layout manager and item spacing from the feed layout type (layoutType,
     * lowercased by callers) and the channel's card layout type (cardLayoutType, compared ignoring
     * case). Each call adds one more Spacing decoration, and decoration offsets add up, so a
     * second call on the same list would widen its gaps.
     */
    void setRecyclerViewConfig(RecyclerView recyclerView, String layoutType, String cardLayoutType, int mediafeedCardWidth, int itemcount) {

        switch (layoutType) {
            case "hscroll"://HORIZONTAL Scroll

                if (cardLayoutType.equalsIgnoreCase("stamp")) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    // Horizontal stamp rows get the evenly spread gap from calculateEqualSpacing,
                    // passed twice, with fixed dpTopxs(10) values for top, bottom and right.
                    int space = calculateEqualSpacing(10, screenWidth, itemcount, mediafeedCardWidth, layoutType);
                    int spaceTop = (int) GlobalUtils.dpTopxs(10);
                    int spaceBottom = (int) GlobalUtils.dpTopxs(10);
                    int spaceRight = (int) GlobalUtils.dpTopxs(10);
                    recyclerView.addItemDecoration(new Spacing(space, spaceTop, space, spaceBottom, layoutType, cardLayoutType, spaceRight));
                    recyclerView.setLayoutManager(linearLayoutManager);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    int space = (int) GlobalUtils.dpTopxs(10);
                    recyclerView.addItemDecoration(new Spacing(space, layoutType));
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                break;
            case "hscrollcalculated"://HORIZONTAL Scroll
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                int space = (int) GlobalUtils.dpTopxs(5);
                recyclerView.addItemDecoration(new Spacing(space, layoutType));
                recyclerView.setLayoutManager(linearLayoutManager);
                break;
            case "verticalstack"://VERTICAL LIST
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                int spaceForVerticalScroll = (int) GlobalUtils.dpTopxs(5);
                recyclerView.addItemDecoration(new Spacing(spaceForVerticalScroll, layoutType));
                recyclerView.setLayoutManager(linearLayoutManager1);
                break;
            case "grid"://GRID view
                // Span count is how many whole cards fit after 10 dp on each side. Example with
                // dpTopxs(10)=30 and a 65 dp card at dpTopxs(75)=225 on 1080 px:
                // (1080-60)/225=4.53 gives 4, so ten items clamp to 4.
                int maxgriditems = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels - 2.0F * GlobalUtils.dpTopxs(10)) / GlobalUtils.dpTopxs(mediafeedCardWidth + 10));

                if (itemcount >= maxgriditems)
                    itemcount = maxgriditems;

                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                // Shifts the grid right by 10 dp; the cast requires the list's layout params to be
                // MarginLayoutParams.
                mlp.setMargins((int) GlobalUtils.dpTopxs(10), 0, 0, 0);
                recyclerView.setLayoutParams(mlp);

                if (cardLayoutType.equalsIgnoreCase("stamp")) {
                    int spaceForGrid = (int) GlobalUtils.dpTopxs(10);
                    recyclerView.addItemDecoration(new Spacing(spaceForGrid, layoutType));
                    // Stamp grids never use fewer than 4 spans, while other grids use the clamped
                    // count, falling back to 2 when it is 0 or the unknown value -1.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), itemcount >= 4 ? itemcount : 4);
                    recyclerView.setLayoutManager(gridLayoutManager);
                } else {
                    int spaceForGrid = (int) GlobalUtils.dpTopxs(10);
                    recyclerView.addItemDecoration(new Spacing(spaceForGrid, layoutType));
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), itemcount > 0 ? itemcount : 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                break;
            case "staggeredgrid"://STAGGERED GRID view
                // Two rows that scroll sideways; this type adds no spacing decoration.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
            default:
                LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                int spaceDefaug = (int) GlobalUtils.dpTopxs(5);
                recyclerView.addItemDecoration(new Spacing(spaceDefaug, layoutType));
                recyclerView.setLayoutManager(defaultLayoutManager);
                break;
        }

        recyclerView.setNestedScrollingEnabled(false);//IMPORTANT thing for handling scroll views
    }


    /**
     * Builds the favorites block with its edit button and empty placeholder. The entries load from
     * the quick start database through a callback that calls setupFavoritesAdapter.
     * emptyFavoritesHolder is assigned first, because that callback uses it.
     */
    View getFavoritesView(MediaFeeds favmediaFeeds) {

        final View templateView = inflater.inflate(R.layout.ntent_view_media_template, parent, false);

        emptyFavoritesHolder = (LinearLayout) templateView.findViewById(R.id.emptyFavoritesHolder);

        //setting tap icon to a tap drawing
        TextView tapIconSpannableTextView = (TextView) templateView.findViewById(R.id.tapIconSpannableTextView);
        setUpFavoritesPlaceHolder(tapIconSpannableTextView);

        final TextView titleTv = (TextView) templateView.findViewById(R.id.titlefeed);
        final TextView subHeadingTv = (TextView) templateView.findViewById(R.id.templateSubHeading);
        final ImageView headingImage = (ImageView) templateView.findViewById(R.id.templateImageView);
        final ImageView favoritesEditbtn = (ImageView) templateView.findViewById(R.id.templateActionImage);
        favoritesEditbtn.setVisibility(View.VISIBLE);

        if (favmediaFeeds != null) {

            //Heading Image
            if (!favmediaFeeds.getHeadingImage().isEmpty()) {
                headingImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(favmediaFeeds.getHeadingImage()).into(headingImage);
            } else {
                headingImage.setVisibility(View.GONE);
            }

            //----HEAD-LINE
            if (!favmediaFeeds.getHeading().isEmpty()) {
                titleTv.setText(favmediaFeeds.getHeading());
                if (favmediaFeeds.getHeadingSize() != -1) {
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, favmediaFeeds.getHeadingSize());
                }
                if (favmediaFeeds.getHeadingTextColor() != -1) {
                    titleTv.setTextColor(favmediaFeeds.getHeadingTextColor());
                }
            }

            //----SUB-HEADING
            if (!favmediaFeeds.getSubHeading().isEmpty()) {
                subHeadingTv.setVisibility(View.VISIBLE);
                subHeadingTv.setText(favmediaFeeds.getSubHeading());
                if (favmediaFeeds.getSubHeadingSize() != -1) {
                    subHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, favmediaFeeds.getSubHeadingSize());
                }
                if (favmediaFeeds.getSubHeadingTextColor() != -1) {
                    subHeadingTv.setTextColor(favmediaFeeds.getSubHeadingTextColor());
                }
            } else {
                subHeadingTv.setVisibility(View.GONE);
            }

        } else {
            titleTv.setText(getContext().getResources().getString(R.string.ntent_homepage_quick_links_title));
        }

        titleTv.setVisibility(View.VISIBLE);

        // Card width in dp for the span math: 65 unless the feed's first channel sets a width
        // other than -1. A feed with an empty channel list would throw at get(0).
        final int cardSizeWidth = (favmediaFeeds == null || favmediaFeeds.getChannels() == null || !(favmediaFeeds.getChannels().get(0).getCardSizeWidth() != -1)) ? 65 : favmediaFeeds.getChannels().get(0).getCardSizeWidth();
        final RecyclerView recyclerView = (RecyclerView) templateView.findViewById(R.id.templateFeedRecyclerView);
        recyclerView.setAdapter(new EmptyRecyclerViewAdapter());
        if (recyclerViewSet != null) recyclerViewSet.add(recyclerView);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        recyclerView.setNestedScrollingEnabled(false);

        titleTv.setVisibility(View.VISIBLE);
        if (favmediaFeeds == null || favmediaFeeds.getHeading().isEmpty()) {
            titleTv.setText(getContext().getResources().getString(R.string.ntent_homepage_quick_links_title));
        }


        favoritesEditbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button does nothing here but post a LaunchFavoritesEvent on the OttoBus
                // instance.
                OttoBus.getInstance().post(new LaunchFavoritesEvent());
            }
        });

        DbManager.getQuickStartManager().getDeletableEntries(true, 8, new ReceiveListener<ArrayList<QuickNav>>() {
            @Override
            public void onReceive(ArrayList<QuickNav> data) {
                setupFavoritesAdapter(data, recyclerView, cardSizeWidth);
            }
        });

        return templateView;
    }


    /**
     * Runs inside the database callback. The span count is how many cards of cardSizeWidth fit
     * after a 10 dp inset, capped by the entry count, with a floor of 4. On a 1080 px screen with
     * dpTopxs(10)=30 and dpTopxs(75)=225, (1080-30)/225=4.67 gives 4, so 6 favorites use 4 spans
     * and 2 favorites still use 4.
     */
    void setupFavoritesAdapter(ArrayList<QuickNav> data, RecyclerView recyclerView, int cardSizeWidth) {

        int mvsize = data != null ? data.size() : -1;

        final boolean isEmpty = data.size() <= 0;

        final int maxgriditems = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels - GlobalUtils.dpTopxs(10)) / GlobalUtils.dpTopxs(cardSizeWidth + 10));

        if (mvsize >= maxgriditems)
            mvsize = maxgriditems;

        // The placeholder shows only when there are no favorites, so an empty database still gives
        // the block visible content.
        emptyFavoritesHolder.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        mlp.setMargins((int) GlobalUtils.dpTopxs(10), 0, 0, 0);
        recyclerView.setLayoutParams(mlp);

        int spaceForGrid = (int) GlobalUtils.dpTopxs(10);
        recyclerView.addItemDecoration(new Spacing(spaceForGrid, "grid"));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), mvsize >= 4 ? mvsize : 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Kept in a field so refreshFavorites can replace the items without rebuilding; the
        // adapter also receives the list and the empty placeholder.
        favoritesHomepageRVAdapter = new FavoritesHomepageRVAdapter(getContext(), data, this, recyclerView, emptyFavoritesHolder, this);
        // Dragging (started by a long press on a favorite) and swiping go through the helper.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(favoritesHomepageRVAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(favoritesHomepageRVAdapter);

    }


    /**
     * Replaces the {img} token in the placeholder string with the heart icon, as an ImageSpan
     * aligned to the text baseline. The string resource must contain {img}: otherwise indexOf
     * returns -1 and setSpan rejects the negative range.
     */
    public void setUpFavoritesPlaceHolder(TextView tapIconSpannableTextView) {

        final Bitmap tapIconBitMap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_favorites_placeholder_heart);

        String textString = getContext().getResources().getString(R.string.homepage_favorites_tap_icon_spannable_text);
        int imgIndex = textString.indexOf("{img}");
        SpannableStringBuilder builder = new SpannableStringBuilder(textString);
        final ImageSpan imageSpan = new ImageSpan(getContext(), tapIconBitMap, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(imageSpan, imgIndex, imgIndex + "{img}".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tapIconSpannableTextView.setText(builder, TextView.BufferType.SPANNABLE);
    }


    /**
     * Unlike favorites, most-visited entries are read from history synchronously, so the adapter
     * is already in place when the block is returned. The block's container is hidden while
     * history is empty, and the templateDone text follows the heading's size and color.
     */
    View getMostVisitedView(MediaFeeds mostVisitedMediaFeeds) {

        final View templateView = inflater.inflate(R.layout.ntent_view_media_template, parent, false);

        final TextView titleTv = (TextView) templateView.findViewById(R.id.titlefeed);
        final TextView subHeadingTv = (TextView) templateView.findViewById(R.id.templateSubHeading);
        final TextView templateDone = (TextView) templateView.findViewById(R.id.templateDone);
        mostVisitedContainer = templateView.findViewById(R.id.templateFeedContainer);
        final ImageView headingImage = (ImageView) templateView.findViewById(R.id.templateImageView);

        if (mostVisitedMediaFeeds != null) {

            //Heading Image
            if (!mostVisitedMediaFeeds.getHeadingImage().isEmpty()) {
                headingImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(mostVisitedMediaFeeds.getHeadingImage()).into(headingImage);
            } else {
                headingImage.setVisibility(View.GONE);
            }

            //----HEAD-LINE
            titleTv.setVisibility(View.VISIBLE);
            if (!mostVisitedMediaFeeds.getHeading().isEmpty()) {
                titleTv.setText(mostVisitedMediaFeeds.getHeading());
                if (mostVisitedMediaFeeds.getHeadingSize() != -1) {
                    titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mostVisitedMediaFeeds.getHeadingSize());
                    templateDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, mostVisitedMediaFeeds.getHeadingSize());
                }
                if (mostVisitedMediaFeeds.getHeadingTextColor() != -1) {
                    titleTv.setTextColor(mostVisitedMediaFeeds.getHeadingTextColor());
                    templateDone.setTextColor(mostVisitedMediaFeeds.getHeadingTextColor());
                }
            }

            //----SUB-HEADING

            if (!mostVisitedMediaFeeds.getSubHeading().isEmpty()) {
                subHeadingTv.setVisibility(View.VISIBLE);
                subHeadingTv.setText(mostVisitedMediaFeeds.getSubHeading());
                if (mostVisitedMediaFeeds.getSubHeadingSize() != -1) {
                    subHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mostVisitedMediaFeeds.getSubHeadingSize());
                }
                if (mostVisitedMediaFeeds.getSubHeadingTextColor() != -1) {
                    subHeadingTv.setTextColor(mostVisitedMediaFeeds.getSubHeadingTextColor());
                }
            } else {
                subHeadingTv.setVisibility(View.GONE);
            }

        } else {
            titleTv.setText(getContext().getResources().getString(R.string.ntent_homepage_recents_title));
        }


        // 65 dp unless the feed's first channel gives a width other than -1.
        int cardSizeWidth = (mostVisitedMediaFeeds == null || mostVisitedMediaFeeds.getChannels() == null) ? 65 : (mostVisitedMediaFeeds.getChannels().get(0).getCardSizeWidth() != -1) ? mostVisitedMediaFeeds.getChannels().get(0).getCardSizeWidth() : 65;

        int mvsize = -1;

        List<MostVisited> mostVisited = DbManager.getHistoryManager().getRankedQuickNavLatestDistinctDomain(QuickstartUtils.MOST_VISITED_MAX);
        // isEmpty decides both the container's visibility here and, through mvsize, the span
        // fallback below.
        final boolean isEmpty = mostVisited.size() <= 0;

        mostVisitedContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        final RecyclerView recyclerView = (RecyclerView) templateView.findViewById(R.id.templateFeedRecyclerView);

        // -1 for no history, which drops to the 4-span floor below; otherwise the count is capped
        // by trileRules, the number of whole cards that fit after a 10 dp inset, which is 4 for a
        // 65 dp card on a 1080 px screen at dpTopxs(75)=225.
        mvsize = isEmpty ? -1 : mostVisited.size();

        float trileRules = (Resources.getSystem().getDisplayMetrics().widthPixels - GlobalUtils.dpTopxs(10)) / GlobalUtils.dpTopxs(cardSizeWidth + 10);
        int maxgriditems = (int) trileRules;

        if (mvsize >= maxgriditems)
            mvsize = maxgriditems;

        recyclerView.setAdapter(new EmptyRecyclerViewAdapter());
        if (recyclerViewSet != null) recyclerViewSet.add(recyclerView);

        recyclerView.setNestedScrollingEnabled(false);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        mlp.setMargins((int) GlobalUtils.dpTopxs(10), 0, 0, 0);
        recyclerView.setLayoutParams(mlp);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), mvsize >= 4 ? mvsize : 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        int spaceForGrid = (int) GlobalUtils.dpTopxs(10);
        recyclerView.addItemDecoration(new Spacing(spaceForGrid, "grid"));

        // Built right after the query with the ranked list, and kept in a field for
        // refreshMostVisited.
        mostVisitedRecyclerViewAdapter = new MostVisitedRecyclerViewAdapter(getContext(), mostVisited, recyclerView, templateDone, mostVisitedContainer, this);
        recyclerView.setAdapter(mostVisitedRecyclerViewAdapter);

        return templateView;
    }


    @Override
    public void setUpFavicon(String url, ImageView imageView, String presetsEntryTitle) {
        // Requests a large icon for url at getIconDimension() size from manager, and hands the
        // image view and preset title to the LargeIconCallback that gets the result.
        final HomeNativePage.LargeIconCallback largeIconCallback = new LargeIconCallback(url, imageView, presetsEntryTitle);
        manager.getLargeIcon(url, getIconDimension(), largeIconCallback);
    }

    /**
     * Draws a fallback favicon: a filled circle as wide as a square, icon-sized bitmap, with the
     * uppercased first character of domainName in white at 24 times the display density in pixels.
     * An empty domainName gives a circle with no letter.
     */
    public static Bitmap generateCircleBitmapForFavicon(String domainName, Context context) {
        String firstLetter = "";

        if (domainName.length() > 0) {
            firstLetter = domainName.substring(0, 1).toUpperCase();
        }

        final int iconWidth = QuickstartUtils.getHomepageIconSize(context);
        final int iconHeight = QuickstartUtils.getHomepageIconSize(context);
        Bitmap bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        final Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.ntent_view_quick_start_item_unknown_color));

        // Drawing circle in a canvas
        int x = (bitmap.getWidth() / 2); //X co-ordinate of the center of your circle
        int y = (bitmap.getHeight() / 2); //Y co-ordinate of the center of your circle
        int radius = bitmap.getWidth() / 2;

        canvas.drawCircle(x, y, radius, paint);

        // paint the first letter on the circle
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().density);
        int measuredText = (int) paint.measureText(firstLetter);
        // Horizontal centering subtracts half the measured text width from the circle's center.
        int midx = x - (measuredText / 2); // X co-ordinate of your Text placement
        // ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the glyphs sit centered: ascent -22 and descent 6 put the baseline 8 px below
        // the center.
        float midy = y - ((paint.descent() + paint.ascent()) / 2);

        canvas.drawText(firstLetter, midx, midy, paint);

        return bitmap;
    }

    /**
     * Asynchronous like the first load. Both targets are null-checked because the favorites block
     * may never have been built, for example when the feed list left it out.
     */
    private void refreshFavorites() {
        DbManager.getQuickStartManager().getDeletableEntries(true, 8, new ReceiveListener<ArrayList<QuickNav>>() {
            @Override
            public void onReceive(ArrayList<QuickNav> data) {
                final boolean isEmpty = data.size() <= 0;
                if (emptyFavoritesHolder != null)
                    emptyFavoritesHolder.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                if (favoritesHomepageRVAdapter != null)
                    favoritesHomepageRVAdapter.updateRecyclerviewItems(data);
            }
        });
    }

    /**
     * Reads history synchronously and pushes it into the existing adapter; the container null
     * check means nothing happens until a most-visited block exists.
     */
    private void refreshMostVisited() {
        List<MostVisited> mostVisited = DbManager.getHistoryManager().getRankedQuickNavLatestDistinctDomain(QuickstartUtils.MOST_VISITED_MAX);
        final boolean isEmpty = mostVisited.size() <= 0;
        if (mostVisitedContainer != null) {
            mostVisitedContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            if (mostVisitedRecyclerViewAdapter != null)
                mostVisitedRecyclerViewAdapter.updateRecyclerviewItems(mostVisited);
        }
    }

    /**
     * ALLOW_FAVORITES and ALLOW_MOSTVISITED decide visibility, and a block that was never built is
     * skipped.
     */
    private void updateFavoritesMostvisitedviews() {

        if (favoritesView != null) {
            favoritesView.setVisibility(SettingsManager.getInstance().readBoolean(SettingDefinition.ALLOW_FAVORITES) ? View.VISIBLE : View.GONE);
        }

        if (mostvisitedView != null) {
            mostvisitedView.setVisibility(!SettingsManager.getInstance().readBoolean(SettingDefinition.ALLOW_MOSTVISITED) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onOrientationChanged() {
        super.onOrientationChanged();

        // Rebuilds every block from the stored list so spacing, span counts and card sizes use the
        // new screen width; a null list leads to the fallback blocks.
        addMediaFeeds(mediaFeedsList);
    }

}
