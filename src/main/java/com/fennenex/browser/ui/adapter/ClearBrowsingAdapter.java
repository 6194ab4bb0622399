/*
 * Lists URL strings as rows whose selection icon mirrors the hosting ListView's checked positions,
 * so the list's choice state, not the adapter, decides what is selected.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennenex.browser.R;

import java.util.List;

public class ClearBrowsingAdapter extends ArrayListAdapter<String> {
	static class ViewHolder {
		ImageView checkBox;
	}

	private Context mContext;

	/**
	 * ClearBrowsingAdapter - Initialize the Clear Browsing History List View Adapter
	 * @param context - The context used by the adapter view
	 * @param urls - the url list 
	 */
	public ClearBrowsingAdapter(Context context, List<String> urls) {
		super(context);

		mContext = context;
		addAll(urls);
	}

	@Override
	protected View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// The parent must be a ListView in a choice mode, since getCheckedItemPositions returns
		// null without one.
		ListView mainListView = (ListView) parent;
		
		SparseBooleanArray checkedItems = mainListView.getCheckedItemPositions();
		// Checked positions include header rows, so the header count is added; with one header,
		// adapter row 0 is list position 1.
		boolean isChecked = checkedItems.get(mainListView.getHeaderViewsCount() + position);

		if (convertView == null) { // if it's not recycled, initialize some attributes
			holder = new ViewHolder();

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.ntent_row_clear_browsing,  parent,  false);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.clearBrowsingHistoryCheckBox);
			
			// The holder caches the icon view so a reused row skips that lookup; the title view is
			// still looked up on each call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView. getTag ();
		}

		TextView titleTextView = (TextView)convertView.findViewById(R.id.textView1);
		 		
		// Both branches set the icon so a reused row never keeps another row's state.
		if (isChecked) {
			holder.checkBox.setImageResource(R.drawable.ntent_icon_selected);
		} else {
			holder.checkBox.setImageResource(R.drawable.ntent_icon_unselected);
		}
			
		String url = getItem(position);

		titleTextView.setText(url);
		
		
		return convertView;
	}
}
