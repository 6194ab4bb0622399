/*
 * Extends the most-visited home page with a vertical holder for recent-tab rows, placed after the
 * favorites and most-visited sections. setUpContent reads the current tab's navigation position
 * and clears that holder. setUpRecents fills a row with one tab's stored thumbnail. It keeps the
 * thumbnail current through a TabThumbnailStore listener that reacts only to that tab's id.
 * bitmapToDrawable turns a thumbnail into a square image with a framed border. The page's own
 * thumbnail-listener methods do nothing.
 */
package com.fennenex.browser.tab.nativepage.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennenex.browser.R;
import com.fennenex.browser.tab.TabThumbnailStore;
import com.fennenex.browser.tab.TabThumbnailStore.ThumbnailStoreListener;
import com.fennenex.browser.tab.nativepage.NativeTabState;

import java.util.Map;

import org.chromium.chrome.browser.tab.Tab;

public class RecentTabsNativePage extends MostVisitedNativePage implements ThumbnailStoreListener{
	/**
	 * Set in onInflate, so it is null before inflation.
	 */
	private ViewGroup recentTabsHolder;

	public RecentTabsNativePage(Context context, Tab tab, Map<String, Object> quickParams, NativeTabState tabState) {
		super(context, tab, quickParams, tabState);
	}

	@Override
	public void onInflate() {
		// Both parent sections are added first, so this holder is appended last in the content
		// container.
		super.onInflate();
		// The holder stacks the rows of recent tabs below the most-visited section.
		LinearLayout holder = new LinearLayout(getContext());
		holder.setOrientation(LinearLayout.VERTICAL);
		((ViewGroup) getView().findViewById(R.id.homepageContentContainer)).addView(holder);
		recentTabsHolder = holder;
	}
	
	@Override
	public void onShow() {
		super.onShow();
	}
	
	public void setUpContent(){
		Tab currentTab = getCurrentTab();
		// Reads the last committed navigation index, then the entries one and two steps before it.
		int currIndex = getCurrentTab().getWebContents().getNavigationController().getLastCommittedEntryIndex();
		currentTab.getWebContents().getNavigationController().getEntryAtIndex(currIndex - 1);
		currentTab.getWebContents().getNavigationController().getEntryAtIndex(currIndex - 2);
		recentTabsHolder.removeAllViews();
	}

	@Override
	public void onThumbnailAdded(int id, Bitmap thumbnail) {
	}

	@Override
	public void onThumbnailRemoved(int id) {
	}

	@Override
	public void onThumbnailUpdated(int id, Bitmap thumbnail) {
	}
	
	private void setUpRecents(final int currId, int recentThumbnailSize){
		getCurrentTab().getTabModelSelector().getModel(getCurrentTab().isIncognito());
		LinearLayout row = getNewRow(recentTabsHolder);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		// A final copy of the size, so the listener below can scale later thumbnails to match.
		final int iconWidth = recentThumbnailSize;
		final ImageView view = new ImageView(getContext());
		Bitmap bitmap = TabThumbnailStore.getThumbnailForTab(currId);
		Drawable result = bitmapToDrawable(bitmap, recentThumbnailSize, getContext());
		view.setImageDrawable(result);
		// The listener is called for all tabs, so it compares ids and changes the image only for
		// this tab's thumbnail.
		TabThumbnailStore.addListener(new ThumbnailStoreListener(){
			@Override
			public void onThumbnailAdded(int id, Bitmap thumbnail) {
				if (id == currId){
					Drawable result = bitmapToDrawable(thumbnail, iconWidth, getCurrentTab().getApplicationContext());
					view.setImageDrawable(result);
				}
			}
			@Override
			public void onThumbnailRemoved(int id) {
			}
			@Override
			public void onThumbnailUpdated(int id, Bitmap thumbnail) {
				if (id == currId){
					Drawable result = bitmapToDrawable(thumbnail, iconWidth, getCurrentTab().getApplicationContext());
					view.setImageDrawable(result);
				}
			}
			
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		row.addView(view, params);
	}
	
	/**
	 * Returns null when there is no thumbnail, so setImageDrawable clears the image rather than
	 * failing. Otherwise the bitmap is scaled with filtering to a size-by-size square, whatever
	 * its shape. For example, size 96 gives 96x96.
	 */
	final Drawable bitmapToDrawable(Bitmap pThumbnail, int recentThumbnailSize, Context applicationContext){
		LayerDrawable layer = null;
		if (pThumbnail != null){
			BitmapDrawable icon = new BitmapDrawable(applicationContext.getResources(), 
					Bitmap.createScaledBitmap(pThumbnail, recentThumbnailSize, recentThumbnailSize, true));
			GradientDrawable g = new GradientDrawable();
			// Pairs of x and y radii for top-left, top-right, bottom-right and bottom-left. Only
			// the top corners are rounded, by 8 pixels.
			float[] radii = {8, 8, 8, 8, 0, 0, 0, 0};
			g.setShape(GradientDrawable.RECTANGLE);
			g.setCornerRadii(radii);
			g.setColor(Color.TRANSPARENT);
			// A 3-pixel black outline with a clear fill, drawn as the upper layer so it frames the
			// thumbnail.
			g.setStroke(3, Color.BLACK);

			layer = new LayerDrawable(new Drawable[] {icon, g});
		}
		return layer;
	}
}
