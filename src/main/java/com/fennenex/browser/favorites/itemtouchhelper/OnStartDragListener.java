package com.fennenex.browser.favorites.itemtouchhelper;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row's drag handle is pressed, so the host can start dragging that row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
