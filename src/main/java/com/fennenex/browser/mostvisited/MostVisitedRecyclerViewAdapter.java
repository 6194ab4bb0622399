/*
 * Binds a list of MostVisited entries to stamp cards that each show a title, a favicon and a
 * delete icon. Loading the favicon is handed to an injected SetupFavicon, and a tap posts a
 * LaunchURLEvent on the Otto bus. The shared isShowTrash flag drives a trash mode: a long press
 * turns it on and shows the done label, the done label turns it off, and each change rebinds every
 * card. A delete removes the entry from the database and from the list, then hides the label and
 * the container when the list becomes empty.
 */
package com.fennenex.browser.mostvisited;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.search.history.MostVisited;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.utils.GlobalUtils;

import java.util.List;

public class MostVisitedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shrunk in place by deletes and replaced whole by updateRecyclerviewItems.
     */
    List<MostVisited> mostVisitedList;
    Context context;
    RecyclerView recyclerView;
    /**
     * Read on every bind to decide whether delete icons show.
     */
    public boolean isShowTrash =false;
    final TextView mostvisitedDoneTV;
    View mostvisitedContainer;

    public MostVisitedRecyclerViewAdapter(Context context, List<MostVisited> mostVisitedList, RecyclerView recyclerView, final TextView mostvisitedDoneTV, View mostvisitedContainer,SetupFavicon setupFavicon) {
        this.context = context;
        this.mostVisitedList = mostVisitedList;
        this.mostvisitedContainer  = mostvisitedContainer ;
        this.recyclerView = recyclerView;
        this.mostvisitedDoneTV = mostvisitedDoneTV;
        this.setupFavicon = setupFavicon;

        // Wires the done label now; a null label is skipped.
        setUpMostvisitedDoneTVListener(mostvisitedDoneTV);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.ntent_view_cardview_stamp, parent, false);
        // Every view type inflates the same stamp layout.
        return new MostVisitedRecyclerViewAdapter.Holder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewH, int position) {
        if(getItemCount() > 0){
            // The title falls back to getUrlNoParams when the title is null or empty.
            final MostVisited mostVisited = mostVisitedList.get(position);
            ((MostVisitedRecyclerViewAdapter.Holder)viewH).title.setText(mostVisited.getTitle() != null ? !mostVisited.getTitle().isEmpty() ? mostVisited.getTitle() : mostVisited.getUrlNoParams() : mostVisited.getUrlNoParams());

            // Passes both URL and title so the loader can use either.
            setupFavicon.setUpFavicon(mostVisited.getUrlNoParams(), ((MostVisitedRecyclerViewAdapter.Holder)viewH).thumbnail, mostVisited.getTitle());

            viewH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Target chosen in order: URL without params, else title, else host name;
                    // searchOrLoadUrl turns it into what gets launched.
                    OttoBus.getInstance().post(new LaunchURLEvent(context, UrlManager.getInstance(context).searchOrLoadUrl(mostVisited.getUrlNoParams() != null ? mostVisited.getUrlNoParams()
                            : mostVisited.getTitle() != null ? mostVisited.getTitle() : mostVisited.getHostName())));
                }
            });

            ((MostVisitedRecyclerViewAdapter.Holder)viewH).deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is resolved at click time from the icon's accessibility parent,
                    // because the bound position goes stale once earlier items are removed.
                    int idx = recyclerView.getChildAdapterPosition((View) v.getParentForAccessibility());
                    recyclerView.getChildLayoutPosition((View) v.getParentForAccessibility());
                    // The database delete runs before the list removal because it needs the entry
                    // object.
                    DbManager.getHistoryManager().deleteQuickNav(mostVisitedList.get(idx));
                    mostVisitedList.remove(idx);
                    notifyItemRemoved(idx);
                    // Rebinds the items from idx on so their click handlers see the shifted
                    // positions.
                    notifyItemRangeChanged(idx, mostVisitedList.size());
                    // Once the list is empty, the done label and the whole container are hidden.
                    if (recyclerView.getAdapter().getItemCount() <= 0) {
                        mostvisitedDoneTV.setVisibility(View.GONE);
                        mostvisitedContainer.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                }

            });

            // Visibility is reapplied on every bind because holders are recycled between
            // positions.
            if(isShowTrash) {
                ((MostVisitedRecyclerViewAdapter.Holder)viewH).deleteIcon.setVisibility(View.VISIBLE);
            }else{
                ((MostVisitedRecyclerViewAdapter.Holder)viewH).deleteIcon.setVisibility(View.GONE);
                viewH.itemView.clearAnimation();
            }

            viewH.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the first long press switches modes; returning true consumes the event
                    // either way.
                    if(!isShowTrash) {
                        isShowTrash = true;
                        notifyDataSetChanged();
                        mostvisitedDoneTV.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mostVisitedList != null ? mostVisitedList.size() : 0;
    }

    /**
     * Set once in the constructor and used on every bind.
     */
    SetupFavicon setupFavicon;


    public void setUpMostvisitedDoneTVListener(final View tv) {
        if(tv!=null){
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving trash mode rebinds every card so their delete icons hide.
                    tv.setVisibility(View.GONE);
                    isShowTrash = false;
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void updateRecyclerviewItems(List<MostVisited> mostVisitedList){
        // Only the list reference changes; trash mode stays as it was.
        this.mostVisitedList = mostVisitedList;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView thumbnail;
        ImageView deleteIcon;
        CardView cardView;

        /**
         * Kept so the constructor can reach the adapter's context for the card color.
         */
        final MostVisitedRecyclerViewAdapter adapter;

        public Holder(MostVisitedRecyclerViewAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.cardView = (CardView) itemView.findViewById(R.id.cardview_stamp);
            this.title = (TextView) itemView.findViewById(R.id.cardview_stamp_title);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.cardview_stamp_thumbnail);
            this.deleteIcon = (ImageView) itemView.findViewById(R.id.cardview_stamp_delete);

            // Sets the card background color and zeroes its elevation.
            cardView.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.card_background_stamp));
            cardView.setCardElevation(0f);

            // Cards get a fixed size of 65 by 95 dp, converted to pixels.
            float width = GlobalUtils.dpTopxs(65);
            float height = GlobalUtils.dpTopxs(95);
            LinearLayout.LayoutParams mostvisitedLayoutParam = new LinearLayout.LayoutParams((int) width, (int) height);
            cardView.setLayoutParams(mostvisitedLayoutParam);

        }
    }
}
