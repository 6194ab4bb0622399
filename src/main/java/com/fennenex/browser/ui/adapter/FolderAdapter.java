/*
 * Draws folder rows with their names and, when hierarchy view is on, indents each row by its tree
 * depth and sets a fixed background colour.
 */
package com.fennenex.browser.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.NtentBaseApplication;
import com.fennenex.browser.R;
import com.fennenex.browser.bookmarks.folder.Folder;

import java.util.ArrayList;

public class FolderAdapter extends ArrayListAdapter<Folder> {
	/**
	 * Uses integer division by 120 and is fixed once at class load: 320 dpi gives 2, 160 gives 1,
	 * and anything below 120 gives 0, which removes all padding.
	 */
	private static final int DPI = NtentBaseApplication.getAppContext().getResources().getDisplayMetrics().densityDpi / 120;
	private static final double FOLDER_CHILD_PADDING = DPI * 8;
	/**
	 * At DPI 2 these are 16 and 32 pixels.
	 */
	private static final double FOLDER_PADDING = DPI * 16;
	protected Context context;
	private boolean viewFolderHierarchy;

	public FolderAdapter(Context context, ArrayList<Folder> folders, boolean viewFolderHierarchy) {
		super(context);
		addAll(folders);
		this.context = context;
		this.viewFolderHierarchy = viewFolderHierarchy;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		Folder folder = getItem(position);

		if (convertView == null) { // if it's not recycled, initialize some attributes
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.ntent_row_folder_layout, parent, false);
		}

		TextView folderNameTextView = (TextView) convertView.findViewById(R.id.ntentFolderRowNameTextView);

		// With hierarchy off, the inflated layout's own padding and background are left in place.
		if (viewFolderHierarchy) {
			LinearLayout folderRowLayout = (LinearLayout) convertView.findViewById(R.id.ntentFolderRowLayout);
			// The level is capped at MAX_FOLDER_DEPTH, 7. At DPI 2 the left padding is 16*7+32 = 144 pixels.
			int folderLevel = (folder.getFolderTreeLevel() <= Folder.MAX_FOLDER_DEPTH ? folder.getFolderTreeLevel() : Folder.MAX_FOLDER_DEPTH);
			// E.g. level 3 at DPI 2 gives 16 * 3 + 32 = 80 pixels of left padding.
			folderRowLayout.setPadding((int) (FOLDER_CHILD_PADDING * folderLevel + FOLDER_PADDING), 0, 0, 0);
			folderRowLayout.setBackgroundColor(context.getResources().getColor(R.color.ntent_row_folder_background_color));
		}

		folderNameTextView.setText(folder.getName());
		return convertView;
	}
}
