/*
 * Adds a most-visited row of site icons to the home page, below the favorites section that the
 * parent page builds. On inflate it registers for history changes, loads the ranked entries, and
 * makes one icon view per entry in an insertion-ordered map. It then asks for each entry's large
 * icon and attaches the views. Both onShown and the history observer go through updateMostVisited,
 * which rebuilds the map on the main thread. getOnUiThread then empties the row and attaches the
 * new views. onShow reports the shown entries back to the history manager, and destroy unregisters
 * the observer.
 */
package com.fennenex.browser.tab.nativepage.home;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.search.history.HistoryManager.MostVisitedObserver;
import com.fennenex.browser.search.history.MostVisited;
import com.fennenex.browser.tab.nativepage.NativeTabState;
import com.fennenex.browser.ui.view.HomePageIcon;
import com.fennenex.browser.utils.QuickstartUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.chrome.browser.tab.Tab;

public class MostVisitedNativePage extends QuickStartNativePage implements MostVisitedObserver{
    /**
     * Copied from QuickstartUtils in onInflate. It caps the ranked query in onInflate and onShown,
     * and is passed to updateQuickNav.
     */
    private int MOST_VISITED_MAX;
	private View dragHandle;
	/**
	 * Insertion order of this map is the left-to-right order of the icons. An entry equal to an
	 * earlier one replaces that entry's view but keeps its place.
	 */
	private Map<MostVisited, HomePageIcon> mostVisitedMap;
	private LinearLayout mostVisitedHolder;
	private TextView mostVisitedTitleTv;
	View mostVisitedViewContainer;
	
	public MostVisitedNativePage(Context context, Tab tab, Map<String, Object> quickParams, NativeTabState tabState) {
		super(context, tab, quickParams, tabState);
	}
	
	@Override
	public void onInflate() {
		// The parent inflates first, and addView appends, so the most-visited block ends up after
		// the favorites block in the same content container.
		super.onInflate();
		mostVisitedViewContainer = getInflater().inflate(R.layout.ntent_view_homepage_mostvisited, null);
		((ViewGroup) getView().findViewById(R.id.homepageContentContainer)).addView(mostVisitedViewContainer);
        this.MOST_VISITED_MAX = QuickstartUtils.MOST_VISITED_MAX;
        this.mostVisitedMap = new LinkedHashMap<>();
		mDestroyed = false;
		mostVisitedHolder = (LinearLayout) mostVisitedViewContainer.findViewById(R.id.mostVisitedHolder);
		mostVisitedTitleTv = (TextView) mostVisitedViewContainer.findViewById(R.id.mostVisitedTitle);

        // The observer is registered before the first query, so a change that lands after it still
        // reaches updateMostVisited.
        DbManager.getHistoryManager().addObserver(this);
        List<MostVisited> entryList = DbManager.getHistoryManager().getRankedQuickNavLatestDistinctDomain(this.MOST_VISITED_MAX);

        this.mostVisitedMap.clear();
        for (MostVisited entry : entryList) {
            addItem(entry);
        }

        getIcons();
		addViews();
	}

	/**
	 * Makes one callback per entry, bound to that entry's view, so each icon that arrives is set
	 * on the right view.
	 */
	private void getIcons(){
        for (final MostVisited entry : mostVisitedMap.keySet()){
            LargeIconCallback iconCallback = new LargeIconCallback(entry.getUrlNoParams(), mostVisitedMap.get(entry));
            manager.getLargeIcon(entry.getUrlNoParams(), this.getIconDimension(), iconCallback);
        }
    }
	
	/**
	 * Title and row are hidden or shown together, and GONE leaves no empty space when there is
	 * nothing to show.
	 */
	private void setVisible(boolean isVisible){
		int visibility = View.GONE;
		if (isVisible){
			visibility = View.VISIBLE;
		}
		mostVisitedTitleTv.setVisibility(visibility);
		mostVisitedHolder.setVisibility(visibility);
	}
	
	/**
	 * The view is inflated without a parent, so addViews can tell it has not been attached yet.
	 */
	private void addItem(final MostVisited entry){
        HomePageIcon mostVisitedLinkView = (HomePageIcon) LayoutInflater.from(getContext()).inflate(R.layout.ntent_view_homepage_icon, null);
        mostVisitedLinkView.setup(entry, this.getIconDimension());
        mostVisitedMap.put(entry, mostVisitedLinkView);
	}

	@Override
	public void destroy() {
		super.destroy();
        DbManager.getHistoryManager().removeObserver(this);
	}

	private void addViews(){
        // An empty history gives an empty map, which hides the whole section.
        setVisible(mostVisitedMap.size() == 0 ? false : true);
        Iterator<MostVisited> keys = mostVisitedMap.keySet().iterator();
        MostVisited entry;
        while(keys.hasNext()){
            entry = keys.next();
            HomePageIcon mostVisitedLinkView = mostVisitedMap.get(entry);
            // Only views without a parent are added, so no view is added twice.
            if (mostVisitedLinkView.getParent() == null) {
                // A width of 0 with weight 1 splits the row evenly. With 4 entries, each icon gets
                // a quarter of the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                mostVisitedHolder.addView(mostVisitedLinkView, params);
            }
        }

        invalidateThumbnail();
	}
	
	@Override
	public void onShow() {
		super.onShow();
        // Passes the entries now on screen, with the same cap used to load them.
        DbManager.getHistoryManager().updateQuickNav(mostVisitedMap.keySet(), this.MOST_VISITED_MAX);
    }

	@Override
	public void onShown(Tab tab) {
		super.onShown(tab);
        List<MostVisited> entryList = DbManager.getHistoryManager().getRankedQuickNavLatestDistinctDomain(this.MOST_VISITED_MAX);
        // A LinkedHashSet keeps the ranked order, so icons rebuilt here follow the same ranking
        // that onInflate shows.
        Set<MostVisited> entrySet = new LinkedHashSet<>(entryList);
        this.updateMostVisited(entrySet);
    }

    @Override
    public void updateMostVisited(final Set<MostVisited> entryList) {
    	
        // The map is rebuilt on the main thread only, so it can't change during getIcons or
        // addViews.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the call re-posts itself through the inherited uiHandler and
            // returns, so the map is never cleared from a background thread.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateMostVisited(entryList);
                }
            });
            return;
        }
        // New views are built for every entry. The old ones stay in the row until getOnUiThread
        // removes them.
        this.mostVisitedMap.clear();
        for (MostVisited entry : entryList) {
            addItem(entry);
        }
        getOnUiThread();
    }

    /**
     * Checks the thread again, because other callers may not be on the main thread. On the main
     * thread it removes every old icon first, so none of the previous views stay behind next to
     * the new ones.
     */
    final void getOnUiThread() {
    	Looper currLooper = Looper.myLooper();
    	Looper uiLooper = Looper.getMainLooper();
    	if (currLooper != uiLooper){
    		uiHandler.post(new Runnable() {
				
				@Override
				public void run() {
					getOnUiThread();
				}
			});
    	}else{
    		mostVisitedHolder.removeAllViews();
            getIcons();
    		addViews();
    	}
    }
    
    public View getMostVisitedViewContainer() {
		return mostVisitedViewContainer;
	}
}
