/*
 * Draws each bookmark as a row with its name, its address unless it is a search URL, and its
 * site's stored favicon or a bundled default icon.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.bookmarks.bookmark.Bookmark;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favicon.Favicon;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.URLUtils;

import java.util.ArrayList;

public class BookmarkAdapter extends ArrayListAdapter<Bookmark> {
	private Context context;

	public BookmarkAdapter(Context context, ArrayList<Bookmark> bookmarks) {
		super(context);
		addAll(bookmarks);
		this.context = context;

	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {

		Bookmark bookmark = getItem(position);

		// A new row is inflated only when none is offered for reuse; every field below is set on
		// each call.
		if (convertView == null) { // if it's not recycled, initialize some attributes
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.ntent_row_bookmark_layout, parent, false);
		}

		TextView bookmarkNameTextView = (TextView) convertView.findViewById(R.id.ntentBookmarkRowNameTextView);
		TextView bookmarkUrlTextView = (TextView) convertView.findViewById(R.id.ntentBookmarkRowUrlTextView);
		ImageView bookmarkRowFavicon = (ImageView) convertView.findViewById(R.id.ntentBookmarkFaviconImage);

		bookmarkNameTextView.setText(bookmark.getBookmarkName());

		// Do not show search query
		SettingsManager sM = SettingsManager.getInstance();
		String searchEndPoint = sM.readString(SettingDefinition.END_POINT_SEARCH);
		// Matching ignores case, and any URL that contains the configured search end point
		// anywhere in it is treated as a search query.
		boolean isSearchQuery = bookmark.getBookmarkUrl().toLowerCase().contains(searchEndPoint.toLowerCase());
		if (!isSearchQuery) {
			bookmarkUrlTextView.setText(bookmark.getBookmarkUrl());
		} else {
			// The empty text is set rather than skipped, so a reused row never keeps the previous
			// bookmark's address.
			bookmarkUrlTextView.setText("");
		}
		
		// Icons are looked up by the bookmark URL's host name, so bookmarks on one host share an
		// icon; a missing record or missing bytes falls back to the bundled icon, which is decoded
		// again on each call.
		Favicon favicon = DbManager.getIconManager().getFavicon(URLUtils.getHostName(bookmark.getBookmarkUrl()));
		if (favicon != null && favicon.getFaviconByteArray() != null) {
			bookmarkRowFavicon.setImageBitmap(favicon.getFaviconBitmap());
		} else {
			bookmarkRowFavicon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ntent_icon_favicon));
		}

		return convertView;
	}
}
