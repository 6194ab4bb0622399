package com.fennenex.browser.favorites.itemtouchhelper;

import android.view.View;

/**
 * Told when a list row is tapped or long-pressed, with the row's position.
 */
public interface RecyclerViewItemClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
