/*
 * Joins ArrayListAdapter children and single-row custom views into one list, each placed in the
 * slot its type number names. A map from global position spans to view types is rebuilt from the
 * children's current counts on each lookup. getItemViewType reads a span's type, and
 * convertPositionForAdapter reads its first position, which subclasses subtract to reach a child's
 * own index.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseCompositeAdapter extends BaseAdapter {

	/**
	 * Keys are {start, end} arrays compared by identity, so each put adds an entry and the map
	 * must be cleared before a rebuild; an empty child gives {start, start - 1}, which no position
	 * matches.
	 */
	private Map<Integer[], Integer> rangeMap = new HashMap<Integer[], Integer>();

	private int[] mCustomViewTypes;

	private int[] mCustomAdapterTypes;

	protected ArrayListAdapter[] mAdapters;

	protected Context mContext;

	private String mTitle = "Folders";

	public BaseCompositeAdapter(Context context, int[] customViewTypes, int[] customAdapterTypes,
			ArrayListAdapter... adapters) {
		this.mContext = context;
		this.mAdapters = adapters;
		this.mCustomViewTypes = customViewTypes;
		this.mCustomAdapterTypes = customAdapterTypes;

		// Ranges are built from the child counts here and rebuilt on each lookup, so later changes
		// to a child's size are reflected in the map.
		createNewRangeMap();
	}

	private void createNewRangeMap() {
		rangeMap.clear();

		int allLength = mCustomViewTypes.length + mCustomAdapterTypes.length;
		int adapter = 0;
		int view = 0;
		int values = 0;

		// Slots run from 0 in order, and a child is tested before a custom view; e.g. types {1}
		// and {0, 2} with 3 bookmarks and 2 folders give [0,2] as 0, [3,3] as 1 and [4,5] as 2.
		for (int i = 0; i < allLength; i++) {
			if (adapter < mCustomAdapterTypes.length && mCustomAdapterTypes[adapter] == i) {
				// add current adapter type to range
				int count = (mAdapters[adapter].getCount());
				addRange(values, values + count - 1);
				values += count;
				adapter++;

			} else if (view < mCustomViewTypes.length && mCustomViewTypes[view] == i) {
				addRange(values, values);
				values += 1;
				view++;
			}
		}

	}

	private void addRange(int start, int end) {
		if (end < start) {
			rangeMap.put(new Integer[] { start, end }, -1);
		} else {
			// The value is the count of ranges already stored, empty ones included, so it matches
			// the slot number while both type arrays ascend and together cover every slot from 0.
			rangeMap.put(new Integer[] { start, end }, rangeMap.size());
		}
	}

	@Override
	public int getCount() {
		int count = 0;

		for (ArrayListAdapter adapter : mAdapters) {
			count += adapter.getCount();
		}

		count += mCustomViewTypes.length;

		return count;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		createNewRangeMap();
		Iterator<?> iteratorSavedRanges = rangeMap.entrySet().iterator();

		while (iteratorSavedRanges.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<Integer[], Integer> entry = (Map.Entry<Integer[], Integer>) iteratorSavedRanges.next();
			Integer[] ranges = entry.getKey();
			int value = entry.getValue();
			if (position >= ranges[0] && position <= ranges[1]) {
				return value;
			}
		}

		return -1;
	}

	protected int convertPositionForAdapter(int position) {
		createNewRangeMap();
		Iterator<?> iteratorSavedRanges = rangeMap.entrySet().iterator();

		while (iteratorSavedRanges.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<Integer[], Integer> entry = (Map.Entry<Integer[], Integer>) iteratorSavedRanges.next();
			Integer[] ranges = entry.getKey();
			if (position >= ranges[0] && position <= ranges[1]) {
				// Callers subtract this start to get the child's own index; 0 comes back when no
				// span holds the position.
				return ranges[0];
			}
		}

		return 0;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

}
