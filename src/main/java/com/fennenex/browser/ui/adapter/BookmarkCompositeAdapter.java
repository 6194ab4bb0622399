/*
 * Lists bookmarks at slot 0, a folder heading at slot 1 and folders at slot 2, and adds the
 * heading only when a FolderAdapter is passed. Rows and items are routed by view type, with
 * bookmarks taken from mAdapters[0] and folders from mAdapters[1] at a child-local index.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennenex.browser.R;

public class BookmarkCompositeAdapter extends BaseCompositeAdapter {

	public static final int VIEW_TYPE_FOLDER_TITLE = 1;
	
	public static final int VIEW_TYPE_FOLDER_ADAPTER = 2;

	public static final int VIEW_TYPE_BOOKMARK_ADAPTER = 0;


	/**
	 * Without a FolderAdapter the array is empty, so the range map stops after slot 0 and only
	 * bookmarks get a type.
	 */
	private static int[] getCustomViewTypes(ArrayListAdapter[] adapters) {

		for (ArrayListAdapter adapter : adapters) {
			if (adapter instanceof FolderAdapter) {
				int[] types = new int[] { VIEW_TYPE_FOLDER_TITLE };
				return types;
			}
		}
		return new int[] {};
	}

	private static int[] getAdapterViewTypes() {
		return new int[] { VIEW_TYPE_BOOKMARK_ADAPTER, VIEW_TYPE_FOLDER_ADAPTER };
	}

	
	public BookmarkCompositeAdapter(Context context, ArrayListAdapter[] adapters) {
		super(context, getCustomViewTypes(adapters), getAdapterViewTypes(), adapters);
	}

	@Override
	protected android.view.View createView(int position, View convertView, ViewGroup parent) {
		
		View view = null;

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		switch (getItemViewType(position)) {
		case VIEW_TYPE_FOLDER_ADAPTER:
			int folderPositionAdapter = convertPositionForAdapter(position);
			// E.g. with 3 bookmarks the folder span starts at 4, so position 5 is folder index 1.
			view = mAdapters[1].createView(position - folderPositionAdapter, convertView, parent);
			break;
			
		case VIEW_TYPE_BOOKMARK_ADAPTER:
			int bookmarkPositionAdapter = convertPositionForAdapter(position);
			view = mAdapters[0].createView(position - bookmarkPositionAdapter, convertView, parent);
			break;
		case VIEW_TYPE_FOLDER_TITLE:
			// The heading is inflated anew on each call, and the offered view is not reused.
			view = (TextView) inflater.inflate(R.layout.ntent_row_title, parent, false);
			break;
		default:
			break;
		}

		return view;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;

		switch (getItemViewType(position)) {
		case VIEW_TYPE_FOLDER_ADAPTER:
			int folderPositionAdapter = convertPositionForAdapter(position);
			obj = mAdapters[1].getItem(position - folderPositionAdapter);
			break;
			
		case VIEW_TYPE_BOOKMARK_ADAPTER:
			int bookmarkPositionAdapter = convertPositionForAdapter(position);
			obj = mAdapters[0].getItem(position - bookmarkPositionAdapter);
			break;

		// The heading row and positions outside every span give null.
		default:
			break;
		}

		return obj;
	}


	@Override
	public int getViewTypeCount() {
		// Covers types 0 to 2, one per slot.
		return 3;
	}
	

}
