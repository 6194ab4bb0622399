/*
 * Sets per-item outer offsets for a RecyclerView, choosing the rule by a layout type string and,
 * for "hscroll", by a card type. The constructors chain down to the seven-argument one, filling in
 * defaults on the way. getItemOffsets runs for each child and reads that child's position against
 * the state's item count to find first, last or last-row items.
 */
package com.fennenex.browser.mediafeed.spacing;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

public class Spacing extends RecyclerView.ItemDecoration {

    int leftSpace;
    int topSpace;
    int rightSpace;
    int bottomSpace;
    boolean isCardShadow;
    String layoutType;
    String cardType;
    int margins;

    /**
     * One value is used for all four sides.
     */
    public Spacing(int containerWidth, String layoutType) {
        this(containerWidth, containerWidth, containerWidth, containerWidth, layoutType);
    }

    public Spacing(int leftSpace, int topSpace, int rightSpace, int bottomSpace, String layoutType) {
        this(leftSpace, topSpace, rightSpace, bottomSpace, layoutType, null);
    }

    public Spacing(int leftSpace, int topSpace, int rightSpace, int bottomSpace, String layoutType, String cardType) {
        // The outer margin defaults to leftSpace when none is given.
        this(leftSpace, topSpace, rightSpace, bottomSpace, layoutType, cardType, leftSpace);
    }

    public Spacing(int leftSpace, int topSpace, int rightSpace, int bottomSpace ,String layoutType, String cardType, int margins) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        // Null strings become "" so the switch on layoutType and the equalsIgnoreCase call on
        // cardType cannot throw a NullPointerException.
        this.layoutType = layoutType == null ? "" : layoutType;
        this.cardType = cardType == null ? "" : cardType;
        this.margins = margins;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        switch (layoutType) {
            case "hscroll":
                // "stamp" cards match case-insensitively; margins pads both outer ends, rightSpace
                // sets the gap between items, and top and bottom are set on every item.
                if (cardType.equalsIgnoreCase("stamp")) {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = margins;
                    }

                    // The last item is matched against the state's item count minus 1; with one
                    // item, both the left and right outer margins apply.
                    if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1)
                        outRect.right = margins;
                    else
                        outRect.right = rightSpace;

                    outRect.top = topSpace;
                    outRect.bottom = bottomSpace;
                } else {
                    // Other card types pad only the first item's left and the last item's right;
                    // interior items get no offset here.
                    if (parent.getChildLayoutPosition(view) == 0)
                        outRect.left = leftSpace;

                    if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1)
                        outRect.right = rightSpace;
                }
                break;
            // Applies the same outer-edge rule as non-stamp "hscroll", whatever the card type.
            case "hscrollcalculated":
                if (parent.getChildLayoutPosition(view) == 0)
                    outRect.left = leftSpace;

                if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1)
                    outRect.right = rightSpace;
                break;
            // Every item gets side padding and no vertical offset.
            case "verticalstack":
                outRect.left = leftSpace;
                outRect.right = rightSpace;
                break;
            case "grid":
                // Uses the adapter position, while the other branches use the layout position.
                int pos = parent.getChildViewHolder(view).getAdapterPosition();
                int itemCount = state.getItemCount();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                // Layout managers other than GridLayoutManager get no grid offsets at all.
                if (layoutManager instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Example: 7 items in 3 spans gives ceil(7/3) = 3 rows; position 6 is in row
                    // 6/3 = 2 = rows - 1, so it gets bottom 0, while position 4 is in row 1 and
                    // gets bottomSpace.
                    int rows = (int) Math.ceil((double) itemCount / spanCount);
                    // rows <= 1 also covers a single row and an empty list, so none of those items
                    // get a bottom gap.
                    if (pos / spanCount == rows - 1 || rows <= 1) {
                        //last row
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = bottomSpace;
                    }
                }
                break;
            default:
                // The first item gets left padding and every item gets right padding, so
                // rightSpace sets the gap between items.
                if (parent.getChildLayoutPosition(view) == 0)
                    outRect.left = leftSpace;
                outRect.right = rightSpace;
                break;
        }
    }
}
