/*
 * The adapter works with ItemTouchHelperCallback. The callback calls onItemMove for each step of a
 * drag, onItemDismiss on a swipe, and onItemRelease when a row is let go. Long-press drag is off
 * in that callback, so a drag starts only when the long-click listener hands the holder to
 * startDragListener. Moves only reorder quickNavs in memory, and the database is written once on
 * release. A swipe removes the entry from the database right away.
 */
package com.fennenex.browser.favorites;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.favorites.itemtouchhelper.ItemTouchListenerForActionsDragSwipe;
import com.fennenex.browser.favorites.itemtouchhelper.OnStartDragListener;
import com.fennenex.browser.mostvisited.SetupFavicon;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.search.url.UrlManager;

import java.util.ArrayList;

/**
 * The favorites grid of the home page. A tap opens the favorite, a long press starts dragging it
 * to a new place (the order is saved when it is let go), and a swipe deletes it. The placeholder
 * view shows while the grid is empty.
 */
public class FavoritesHomepageRVAdapter extends RecyclerView.Adapter<FavoritesHomepageRVAdapter.Holder>
        implements ItemTouchListenerForActionsDragSwipe {
    final Context context;
    private ArrayList<QuickNav> quickNavs;
    private final OnStartDragListener startDragListener;
    private final View emptyHolder;
    private final SetupFavicon setupFavicon;
    /**
     * Set by every successful move and cleared on release. A release without a move, such as the
     * one that follows a swipe, therefore writes nothing.
     */
    private boolean isOrderChanged;

    public FavoritesHomepageRVAdapter(Context context, ArrayList<QuickNav> quickNavs, OnStartDragListener startDragListener,
                                      RecyclerView recyclerView, View emptyHolder, SetupFavicon setupFavicon) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the bounds checks never meet null.
        this.quickNavs = quickNavs != null ? quickNavs : new ArrayList<QuickNav>();
        this.startDragListener = startDragListener;
        this.emptyHolder = emptyHolder;
        this.setupFavicon = setupFavicon;
    }

    public void updateRecyclerviewItems(ArrayList<QuickNav> items) {
        // The list is kept by reference and not copied, so later moves and swipes also change the
        // caller's list.
        quickNavs = items != null ? items : new ArrayList<QuickNav>();
        notifyDataSetChanged();
        updateEmptyHolder();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ntent_view_cardview_stamp, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final QuickNav quickNav = quickNavs.get(position);
        holder.title.setText(quickNav.getEntryTitle());
        setupFavicon.setUpFavicon(quickNav.getEntryUrl(), holder.thumbnail, quickNav.getEntryTitle());
        // The listener captures the entry, not its position, so after a move without a rebind a
        // tap still opens the right favorite.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored url goes through UrlManager.searchOrLoadUrl before LaunchURLEvent is
                // posted on the bus.
                OttoBus.getInstance().post(new LaunchURLEvent(context,
                        UrlManager.getInstance(context).searchOrLoadUrl(quickNav.getEntryUrl())));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startDragListener.onStartDrag(holder);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return quickNavs.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending.
        // Returning false then tells the callback that no move was made.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= quickNavs.size() || toPosition >= quickNavs.size()) {
            return false;
        }
        // The removal shifts the entries in between. For example, [A,B,C,D] moved from 0 to 2
        // becomes [B,C,D] and then [B,C,A,D], which matches notifyItemMoved(0, 2).
        quickNavs.add(toPosition, quickNavs.remove(fromPosition));
        isOrderChanged = true;
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder, int position, int direction) {
        if (position < 0 || position >= quickNavs.size()) {
            return;
        }
        // The entry leaves the list and the database in one step, before the view is told, so the
        // count and the notification agree.
        DbManager.getQuickStartManager().removeEntry(quickNavs.remove(position), true);
        notifyItemRemoved(position);
        updateEmptyHolder();
    }

    /**
     * After a drag the entries are numbered by their new places and written once.
     */
    @Override
    public void onItemRelease() {
        if (isOrderChanged) {
            isOrderChanged = false;
            // For example, after a drag the list [B,C,A,D] gets display orders 0, 1, 2 and 3.
            for (int i = 0; i < quickNavs.size(); i++) {
                quickNavs.get(i).setDisplayOrder(i);
            }
            // Passes a shallow copy, so later moves do not reorder the list handed over, although
            // the entries are shared.
            DbManager.getQuickStartManager().updateEntries(new ArrayList<>(quickNavs));
        }
    }

    private void updateEmptyHolder() {
        if (emptyHolder != null) {
            emptyHolder.setVisibility(quickNavs.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView thumbnail;

        /**
         * Looks up the title and thumbnail once per inflated view, so binding does not repeat
         * findViewById.
         */
        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.cardview_stamp_title);
            thumbnail = (ImageView) itemView.findViewById(R.id.cardview_stamp_thumbnail);
        }
    }
}
