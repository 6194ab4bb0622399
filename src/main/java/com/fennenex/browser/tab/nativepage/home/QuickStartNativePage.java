/*
 * Shows the user's favorites as tiles in a grid, with a fixed add-page tile that always stays
 * last. onInflate adds the grid, registers with QuickStartManager and loads the stored entries
 * once in the background. Later changes arrive through onItemsAdded and onItemsRemoved. Each tile
 * lives in an insertion-ordered map from entry to view, and while shown, its stripped URL is kept
 * in UrlManager.blacklistUrlsSet. A tap posts a LaunchURLEvent on OttoBus and records favorites
 * and search analytics events.
 */
package com.fennenex.browser.tab.nativepage.home;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.quickstartentry.QuickStartManager.QuickStartObserver;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativeTabState;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.StrUtil;
import com.fennenex.browser.utils.ThreadUtils;
import com.fennenex.browser.utils.URLUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.chromium.chrome.browser.tab.Tab;

public class QuickStartNativePage extends HomeNativePage implements QuickStartObserver{
	View favoritesViewContainer;
	/**
	 * Its last child is the add-page tile from the layout, and quick-link tiles are inserted in
	 * front of it.
	 */
	private ViewGroup quickLinksHolder;

	private Map<QuickNav, HomePageIcon> quickLinkEntries;

	private View dragHandle;
	
	public QuickStartNativePage(Context context, Tab tab, Map<String, Object> quickParams, NativeTabState tabState) {
		super(context, tab, quickParams, tabState);
	}
	
	@Override
	public void onInflate() {
		super.onInflate();
		// Inflated without attaching, so it joins the content container only through the explicit
		// addView below.
		favoritesViewContainer = getInflater().inflate(R.layout.ntent_view_homepage_favorites, null, false);
		// The favorites block goes into the page's content area, and its grid holds the tiles.
		quickLinksHolder = (ViewGroup) favoritesViewContainer.findViewById(R.id.quickStartContainer);
		((ViewGroup) getView().findViewById(R.id.homepageContentContainer)).addView(favoritesViewContainer);
		// The grid's last tile adds a page.
		favoritesViewContainer.findViewById(R.id.addPageQuickStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(ApplicationHelper.getBrandHelper().createQuickStartAddPageIntent());
			}
		});
		// The map is created before the observer is registered, so an early observer callback
		// always finds it.
		this.quickLinkEntries = new LinkedHashMap<>();

		DbManager.getQuickStartManager().addObserver(this);
		// The stored entries are shown once; later changes arrive through the observer.
		DbManager.getQuickStartManager().getAllEntries(new ThreadUtils.ReceiveListener<ArrayList<QuickNav>>() {
			@Override
			public void onReceive(ArrayList<QuickNav> entries) {
				// The list arrives later, so a page destroyed in the meantime, or a null or empty
				// list, adds nothing.
				if (!mDestroyed && entries != null && !entries.isEmpty()) {
					onItemsAdded(entries);
				}
			}
		});
	}

	@Override
	public void destroy() {
		super.destroy();
        DbManager.getQuickStartManager().removeObserver(this);
	}

	@Override
	public void onShow() {
		super.onShow();
	}
	
	private void addItem(final QuickNav entry){
		// Inflated without a parent. addQuickLinks uses the null parent to tell new tiles from
		// ones already in the grid.
		final HomePageIcon entryLinkView = (HomePageIcon) getInflater().inflate(R.layout.ntent_view_homepage_icon, null);
		entryLinkView.setup(entry, this.getIconDimension());
	    if (entry != null) {
	        // The URL is stripped here the same way as in onItemsRemoved, so the same set member
	        // is added and later removed.
	        UrlManager.blacklistUrlsSet.add(URLUtils.stripUrl(entry.getEntryUrl()));
	    }
		entryLinkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // For the news entry the analytics name is the fixed word, and the loaded address
                // is the search endpoint setting followed by the entry's URL. For any other entry,
                // the entry's URL is both the address and the analytics name. An entry URL of
                // "abc" reports a length of "3".
                String analyticsName;
			    //Handle manually for "news"
                if ("news".equalsIgnoreCase(entry.getStaticName())) {
                    String newsBaseUrl = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_SEARCH);
                    analyticsName = "news";
                    OttoBus.getInstance()
                            .post(new LaunchURLEvent(getContext(), UrlManager.getInstance(getContext()).searchOrLoadUrl(newsBaseUrl + entry.getEntryUrl())));
                } else {
                    analyticsName = entry.getEntryUrl();
                    OttoBus.getInstance()
                            .post(new LaunchURLEvent(getContext(), UrlManager.getInstance(getContext()).searchOrLoadUrl(analyticsName)));
                }
                // The favorites count comes back later, on a listener. Deleteable entries are
                // labeled "System created" and others "User Created" in both events.
                DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                    @Override
                    public void onReceive(Integer value) {
						LocalyticsManager.getInstance(getContext()).favorites("Selected",
								entry.isDeleteable() ? "System created" : "User Created",
								entry.getEntryTitle(), value);
                        AnalyticsModel model = Analytics.EVENT_FAVORITES.createEvent(
								"Selected",
                                entry.isDeleteable() ? "System created" : "User Created",
								entry.getEntryTitle(),String.valueOf(value));
						DbManager.getAnalyticsManager().addTestEvent(model);
                    }
                });
				// Search-initiated events need a current tab, which also supplies the incognito
				// flag.
				if (getCurrentTab() != null) {
					LocalyticsManager.getInstance(getContext())
							.searchInitiated("Default Favorite", analyticsName, false, null, String.valueOf(analyticsName.length()),
											 null, null, null, false, getCurrentTab().isIncognito());

					AnalyticsModel model = Analytics.EVENT_SEARCH_INITIATED
							.createEvent("Default Favorite", analyticsName,"false",null,String.valueOf(analyticsName.length()),null,null,null, null);
					DbManager.getAnalyticsManager().addTestEvent(model);
					// The two extra events are recorded only for tabs that are not incognito.
					if(!getCurrentTab().isIncognito()) {
						AnalyticsModel facebookModel = Analytics.EVENT_SEARCH_INITIATED_FACEBOOK.createEvent();
						DbManager.getAnalyticsManager().addTestEvent(facebookModel);
						AnalyticsModel adJustModel = Analytics.EVENT_ADJUST.createEvent("search");
						DbManager.getAnalyticsManager().addTestEvent(adJustModel);

					}
				}
			}
		});
		quickLinkEntries.put(entry, entryLinkView);
	}
	
	private void addQuickLinks(){
		// Large icons are fetched only for entries that StrUtil.safeEmpty finds to have no static
		// name. Entries with a static name keep the look that setup gave them.
		for (QuickNav entry: quickLinkEntries.keySet()){
			if(StrUtil.safeEmpty(entry.getStaticName())) {
				final HomePageIcon entryLinkView = quickLinkEntries.get(entry);
				LargeIconCallback iconCallback = new LargeIconCallback(entry.getEntryUrl(), entryLinkView);
				manager.getLargeIcon(entry.getEntryUrl(), this.getIconDimension(), iconCallback);
			}
		}
		
		if (quickLinkEntries != null){
			Iterator<QuickNav> keys = quickLinkEntries.keySet().iterator();
			QuickNav entry;
			while(keys.hasNext()){
				entry = keys.next();
				HomePageIcon entryLinkView = quickLinkEntries.get(entry);
				// Tiles already in the grid are skipped, so repeated calls do not add them twice.
				// With the add tile and two tiles in the grid (3 children), a new tile goes to
				// index 2, just before the add tile.
				if (entryLinkView.getParent() == null) {
					// Tiles go before the add-page tile, which stays last.
					quickLinksHolder.addView(entryLinkView, quickLinksHolder.getChildCount() - 1);
				}
			}
		}
		invalidateThumbnail();
	}
	
	@Override
	public void onItemsAdded(final List<QuickNav> pEntriesAdded) {
		Looper currLooper = Looper.myLooper();
		Looper uiLooper = Looper.getMainLooper();
		if (currLooper == uiLooper){
			for (QuickNav entry: pEntriesAdded){
				// An entry with an empty title or URL is not shown. It is removed from the store
				// instead.
				if ((entry.getEntryTitle().length()>0) && (entry.getEntryUrl().length()>0)) {
					addItem(entry);
				} else{
					DbManager.getQuickStartManager().removeEntry(entry, false);
				}
			}
			addQuickLinks();
		}
	}

    /**
     * Returns null for an entry the page never showed.
     */
    private View getViewForEntry(QuickNav pEntry) {
        return quickLinkEntries.get(pEntry);
    }
    
	@Override
	public void onItemsRemoved(final List<QuickNav> pEntriesRemoved) {
		// Before onInflate there is no grid, so removals are ignored, and so is the thumbnail
		// refresh.
		if(quickLinksHolder == null) return ;
		Looper currLooper = Looper.myLooper();
		Looper uiLooper = Looper.getMainLooper();
		if (currLooper != uiLooper){
			// Re-posts on the grid view's queue so the map and the grid change only on the main
			// thread.
			quickLinksHolder.post(new Runnable(){
				@Override
				public void run() {
					onItemsRemoved(pEntriesRemoved);
				}
			});
		}else{
			for (QuickNav entry: pEntriesRemoved){
				// The tile is looked up before its map entry goes, so it can be taken off the grid.
				View viewForEntry = getViewForEntry(entry);
				// The URL leaves the blacklist only for entries this page had added, which keeps
				// the set matched with the shown tiles.
				if(quickLinkEntries.containsKey(entry)) {
					quickLinkEntries.remove(entry);
					UrlManager.blacklistUrlsSet.remove(URLUtils.stripUrl(entry.getEntryUrl()));
				}

				if (viewForEntry != null){
					quickLinksHolder.removeView(viewForEntry);	
				}
			}
		}
		invalidateThumbnail();
	}

	@Override
	public void onItemsUpdated() {
		// An update only refreshes the page thumbnail. Existing tiles are not rebuilt.
		invalidateThumbnail();
	}
	
	public View getFavoritesViewContainer() {
		return favoritesViewContainer;
	}


}
