package com.fennenex.browser.ui.adapter;

import android.widget.ImageView;

/**
 * Caches the checkbox image so recycled rows skip the lookup.
 */
class ClearBrowsingAdapter$ViewHolder {
	ImageView checkBox;
}
