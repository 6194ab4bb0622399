package com.fennenex.browser.favorites.itemtouchhelper;

import android.support.v7.widget.RecyclerView;

/**
 * What a list does when ItemTouchHelperCallback moves, swipes or releases one of its rows.
 */
public interface ItemTouchListenerForActionsDragSwipe {
    /**
     * A dragged row passed another one; returns whether the move was made.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * A row was swiped away; direction is ItemTouchHelper.START or END.
     */
    void onItemDismiss(RecyclerView.ViewHolder holder, int position, int direction);

    /**
     * A dragged or swiped row was let go.
     */
    void onItemRelease();
}
