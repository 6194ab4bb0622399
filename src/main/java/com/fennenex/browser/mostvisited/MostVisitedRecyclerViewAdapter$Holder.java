package com.fennenex.browser.mostvisited;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.utils.GlobalUtils;

/**
 * Holds the stamp card views and forces every card to a fixed size of 65 by 95 dp.
 */
public class MostVisitedRecyclerViewAdapter$Holder extends RecyclerView.ViewHolder {

    TextView title;
    ImageView thumbnail;
    ImageView deleteIcon;
    CardView cardView;

    final MostVisitedRecyclerViewAdapter adapter;

    public MostVisitedRecyclerViewAdapter$Holder(MostVisitedRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.cardView = (CardView) itemView.findViewById(R.id.cardview_stamp);
        this.title = (TextView) itemView.findViewById(R.id.cardview_stamp_title);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.cardview_stamp_thumbnail);
        this.deleteIcon = (ImageView) itemView.findViewById(R.id.cardview_stamp_delete);

        // Sets the card background color and zeroes its elevation.
        cardView.setCardBackgroundColor(adapter.context.getResources().getColor(R.color.card_background_stamp));
        cardView.setCardElevation(0f);

        float width = GlobalUtils.dpTopxs(65);
        float height = GlobalUtils.dpTopxs(95);
        // LinearLayout parameters assume the card's parent in the stamp layout is a LinearLayout.
        LinearLayout.LayoutParams mostvisitedLayoutParam = new LinearLayout.LayoutParams((int) width, (int) height);
        cardView.setLayoutParams(mostvisitedLayoutParam);

    }
}
