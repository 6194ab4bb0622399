/*
 * Arranges quick-start tiles in a four-column grid and lets the user reorder them by dragging.
 * onMeasure and onLayout walk the children in runs of four indices, size each child to a column
 * width and stack the rows; during layout each child's rectangle is recorded and a drag listener
 * is attached to it. During a drag, entering a tile sets dropIndex, and animateShuffle slides the
 * tiles between the origin and that index one slot over, using fill-after TranslateAnimations
 * computed from the recorded rectangles; leaving every tile unwinds them. On drag end the display
 * orders of the affected QuickNav entries are rewritten and saved, an analytics event is logged,
 * and the dragged child is moved to dropIndex, which clears the temporary animations.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.analytics.LocalyticsManager;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.ui.view.interfaces.GetQuickNav;
import com.fennenex.browser.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.chromium.ui.widget.Toast;

public class QuickStartContainer extends ViewGroup implements EventReceiver {
    /**
     * Y coordinate where the next row starts during onLayout; reset to the top padding each pass
     * and advanced by doChildLayout to the bottom of the row it just placed.
     */
    private int lastRowHeight;
    /**
     * Scratch list holding one row's visible children; onMeasure and onLayout both fill it and
     * clear it, so it carries no state between calls.
     */
    private ArrayList<View> children = new ArrayList<View>();
    /**
     * Layout rectangle of each child by child index, read by getAbsoluteDrawPosition to compute
     * shuffle offsets; it has entries only after a layout pass has run.
     */
    private ArrayList<Rect> childrenLayoutRects = new ArrayList<Rect>();
    /**
     * Set when a drag labelled "url" starts and cleared by the first listener that sees
     * ACTION_DRAG_ENDED; every child's listener receives that event, so this flag makes the
     * reorder and save run once per drag.
     */
    boolean isHandlingDrag = false;
    /**
     * True while a delayed unwind scheduled on ACTION_DRAG_EXITED is pending; an
     * ACTION_DRAG_ENTERED that arrives first sets it false, which cancels the unwind.
     */
    boolean maybeUnwinding = false;
    /**
     * Index of the child the drag is currently over, or -1 when it is over none; ACTION_DRAG_ENDED
     * uses it as the drop position.
     */
    int dropIndex = -1;
    private static final int ITEMS_PER_ROW = 4;
    /**
     * Used for the toast shown on an unrecognised drag action.
     */
    Context context;

    public QuickStartContainer(Context context) {
        super(context);
        this.context = context;
    }

    public QuickStartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QuickStartContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Installs the reorder state machine on one child; doChildLayout calls this for every child on
     * each layout pass, replacing the previous listener. All listeners share the container's drag
     * fields, so events from different children together drive a single drag.
     */
    void setOnDragListener(View draggingView) {
        draggingView.setOnDragListener(new OnDragListener() {
            // Created on the thread that runs layout, so the delayed unwind below runs on that
            // thread's looper.
            private Handler handler = new Handler();
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Only drags whose local state is a View are handled; that view is the dragged
                // tile, and it is found among the children with indexOfChild.
                if (!(event.getLocalState() instanceof View)) return false;
                View localView = (View) event.getLocalState();
                boolean success = true;
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Returning false for any other label, or for a view dragged from
                        // outside this container, declines the drag for this view.
                        if (event.getClipDescription().getLabel().equals("url") && indexOfChild(localView) != -1) {
                            dropIndex = -1;
                            isHandlingDrag = true;
                        } else {
                            success = false;
                        }
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                    // Position updates and the drop itself need no work; returning true for
                    // ACTION_DROP reports the drop as accepted, and the reorder happens on
                    // ACTION_DRAG_ENDED.
                    case DragEvent.ACTION_DROP:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        // Events for the container itself are ignored; only entering a child picks
                        // a new drop slot.
                        if (v != QuickStartContainer.this) {
                            if (v instanceof GetQuickNav) {
                                GetQuickNav getter = (GetQuickNav)v;
                                if (getter.getQuickNav() == null) {
                                    // views without a QuickNav are not drop targets
                                    break;
                                }
                            }
                            // Clearing this cancels an unwind scheduled by the ACTION_DRAG_EXITED
                            // of the tile just left, so moving straight from one tile to the next
                            // does not snap the shifted tiles back.
                            maybeUnwinding = false;
                            dropIndex = indexOfChild(v);
                            // Shifts the tiles between the dragged tile and the entered one by one
                            // slot, opening a gap at dropIndex.
                            animateShuffle(localView, dropIndex);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (v != QuickStartContainer.this) {
                            // The drop target is cleared at once, but the unwind waits 1 ms: the
                            // EXITED event for one tile and the ENTERED event for its neighbour
                            // arrive back to back, and run() unwinds only if no ENTERED has reset
                            // dropIndex or maybeUnwinding in between.
                            dropIndex = -1;
                            // At most one unwind is pending at a time.
                            if (!maybeUnwinding) {
                                maybeUnwinding = true;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dropIndex == -1 && maybeUnwinding) {
                                            unwindAnimations();
                                            maybeUnwinding = false;
                                        }
                                    }
                                }, 1);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (isHandlingDrag) {
                            // This is -1 when the dragged view is not a child of this container,
                            // and the deferred move below is then skipped.
                            int originIndex = indexOfChild(localView);
                            if (dropIndex != -1) {
                                // Display orders are assumed to equal child indices: every entry
                                // in [minIndex, maxIndex] shifts one step toward the origin and
                                // the dragged entry takes the far end. Moving right from 1 to 3
                                // turns orders 1, 2, 3 into 3, 1, 2; moving left from 3 to 1 turns
                                // them into 2, 3, 1. When the origin equals dropIndex, movingRight
                                // is false and the single entry keeps its order.
                                boolean movingRight = originIndex < dropIndex ;

                                int minIndex = Math.min(dropIndex, originIndex);
                                int maxIndex = Math.max(dropIndex, originIndex);
                                List<QuickNav> newOrder = new LinkedList<QuickNav>();
                                for (int i = minIndex; i <= maxIndex; i++) {
                                    // The cast requires every child in the range to implement
                                    // GetQuickNav; getChildAt returns null for an index outside
                                    // the children, and that case is skipped.
                                    GetQuickNav quickNavGetter = (GetQuickNav) getChildAt(i);
                                    // Tiles without a QuickNav carry no order and are left out of
                                    // the saved list.
                                    if (quickNavGetter == null || quickNavGetter.getQuickNav() == null)
                                        continue;
                                    QuickNav navElem = quickNavGetter.getQuickNav();
                                    if (movingRight && navElem.getDisplayOrder() == minIndex) {
                                        navElem.setDisplayOrder(maxIndex);
                                    } else if (!movingRight && navElem.getDisplayOrder() == maxIndex) {
                                        navElem.setDisplayOrder(minIndex);
                                    } else if (movingRight) {
                                        navElem.setDisplayOrder(navElem.getDisplayOrder() - 1);
                                    } else {
                                        navElem.setDisplayOrder(navElem.getDisplayOrder() + 1);
                                    }
                                    newOrder.add(navElem);
                                }

                                // The entry count is fetched asynchronously and only feeds the
                                // "Reordered" analytics events; it does not affect the saved
                                // order.
                                DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                                    @Override
                                    public void onReceive(Integer data) {
                                        LocalyticsManager.getInstance(getContext()).favorites("Reordered", null, null, data);
                                        AnalyticsModel model = Analytics.EVENT_FAVORITES.createEvent("Reordered", null, null, String.valueOf(data));
                                        DbManager.getAnalyticsManager().addTestEvent(model);
                                    }
                                });
                                // Persists only the entries whose order changed in this move.
                                DbManager.getQuickStartManager().updateEntries(newOrder);
                            }
                            if (originIndex != -1) {
                                final View viewToReset = localView;
                                // Posted to the dragged view's queue, so the child list changes
                                // after the current ACTION_DRAG_ENDED dispatch has finished.
                                localView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With a drop target, the views are reordered to match the
                                        // saved order; without one, the tiles slide back to their
                                        // layout positions.
                                        if (dropIndex != -1) {
                                            moveChildToIndex(viewToReset, dropIndex);
                                        } else {
                                            resetTranslations();
                                        }
                                        viewToReset.clearAnimation();
                                        // Sets the dragged tile VISIBLE, whatever its visibility
                                        // was during the drag.
                                        viewToReset.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                            isHandlingDrag = false;
                        }
                        break;
                    default:
                        // Any other action shows a toast and still returns success true.
                        Toast.makeText(context, "Unknown Action", Toast.LENGTH_SHORT).show();
                }
                return success;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Columns are a quarter of the width inside the padding, taken from the width offered by
        // the parent; for example, 400 px wide with 20 px padding on each side gives 90 px
        // columns.
        final int columnWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / ITEMS_PER_ROW;
        int currentChild = 0;
        final int childCount = getChildCount();
        int containerHeight = 0;
        if (childCount <= 0) {
        } else {
            int rowHeight;
            // Each pass of the outer loop takes the next run of up to four child indices as one
            // row; the row's height is that of its tallest visible child, and the rows are summed.
            while (currentChild < childCount) {
                // The break fires after four slots, or when the in-row count equals childCount. On
                // a short last row the loop runs past the end, where getChildAt returns null and
                // the null check drops the slot; with 6 children the rows are indices 0–3 and 4–7,
                // and 6 and 7 are null.
                for (int index = 0; index < childCount; index++) {
                    View current = getChildAt(currentChild);
                    // A GONE child still uses one of its row's four indices, so rows always break
                    // at multiples of four child indices.
                    if (current != null && current.getVisibility() != GONE) {
                        children.add(current);
                    }
                    currentChild++;
                    if (index + 1 >= ITEMS_PER_ROW || index + 1 == childCount) {
                        break;
                    }
                }

                rowHeight = -1;
                for (int index = 0; index < children.size(); index++) {
                    final View currentView = children.get(index);
                    // The width is forced to the column width; the height is left to the child.
                    currentView.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.UNSPECIFIED);
                    if (currentView.getMeasuredHeight() > rowHeight) {
                        rowHeight = currentView.getMeasuredHeight();
                    }
                }
                children.clear();
                containerHeight += rowHeight;
            }
        }

        // The last measured height of the bottom bar, when the window has one, is added below the
        // rows to leave room for it.
        final View bottomBar = getRootView().findViewById(R.id.bottomBar);
        int bottomHeight = bottomBar != null ? bottomBar.getMeasuredHeight() : 0;

        // The width follows the parent's spec; the height is the sum of the row heights plus the
        // vertical padding and the bar.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                MeasureSpec.makeMeasureSpec(containerHeight + getPaddingTop() + getPaddingBottom() + bottomHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int top1 = getPaddingTop();
        int leftMargin, rightMargin;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            leftMargin = getPaddingStart();
            rightMargin = getPaddingEnd();
        }


        // Row placement in doChildLayout starts at the left padding, and the first row starts at
        // the top padding.
        lastRowHeight = top1;
        int currentChild ;
        final int childCount = getChildCount();
        if (childCount <= 0) {
        } else {
            currentChild = 0;
            // Rows are grouped exactly as in onMeasure, so each row here matches a row whose
            // height was measured.
            while (currentChild < childCount) {
                children.clear();
                for (int index = 0; index < childCount; index++) {
                    View current = getChildAt(currentChild);
                    if (current != null && current.getVisibility() != GONE) {
                        children.add(current);
                    }
                    currentChild++;
                    if (index + 1 >= ITEMS_PER_ROW || index + 1 == childCount) {
                        break;
                    }
                }
                doChildLayout(children);
            }
        }
    }

    /**
     * Places one row's children side by side from the left padding at the current lastRowHeight,
     * each at its measured size, records each child's rectangle and attaches the drag listener.
     * lastRowHeight then becomes the bottom of the row's tallest child; children 150, 180 and 160
     * px tall starting at y 0 leave the next row starting at 180.
     */
    private void doChildLayout(List<View> rowOfChildren) {
        if (rowOfChildren.size() > 0) {
            int topY = lastRowHeight;
            int bottomY = 0;
            int rowBottomY = topY;
            int leftX = getPaddingLeft();
            int rightX;
            for (int index = 0; index < rowOfChildren.size(); index++) {
                final View currentChild = rowOfChildren.get(index);
                bottomY = lastRowHeight + currentChild.getMeasuredHeight();
                rowBottomY = Math.max(rowBottomY, bottomY);
                rightX = leftX + currentChild.getMeasuredWidth();
                currentChild.layout(leftX,
                        topY,
                        rightX,
                        bottomY);
                Rect layoutRect = new Rect();
                layoutRect.left = leftX;
                layoutRect.right = rightX;
                layoutRect.top = topY;
                layoutRect.bottom = bottomY;
                // Each rectangle replaces the one from the previous pass at the child's index;
                // these are what getAbsoluteDrawPosition reads.
                int childIndex = indexOfChild(currentChild);
                while (childrenLayoutRects.size() <= childIndex) {
                    childrenLayoutRects.add(new Rect());
                }
                childrenLayoutRects.set(childIndex, layoutRect);
                // The listener is set here, so children gain drag handling only after their first
                // layout.
                setOnDragListener(currentChild);
                leftX += currentChild.getMeasuredWidth();
            }
            lastRowHeight = rowBottomY;
        }
    }







    /**
     * Slides the tiles between the dragged child and the placeholder one slot toward the dragged
     * child's position, opening a gap where it would land, and sends any other shifted tile back.
     * With the dragged child at index 0, the placeholder at 2 and 100 px columns, children 1 and 2
     * each move by (-100, 0); moving index 4 into index 3's slot moves it by (+300, minus the row
     * height).
     */
    public void animateShuffle(final View draggedChild, final int placeholderChildLocation) {
        final int originalLocation = indexOfChild(draggedChild);
        // True when the placeholder tile already carries an animation from an earlier shuffle,
        // meaning the drag has already passed over it; the tiles on its far side are then unwound
        // as well.
        boolean uncommited = getChildAt(placeholderChildLocation).getAnimation() != null;
        if (originalLocation < placeholderChildLocation) {
            for (int i = originalLocation + 1; i <= placeholderChildLocation; i++) {
                final View shufflingChild = getChildAt(i);
                Rect rect = getViewTranslationRect(i, i - 1);
                // The target offset is the previous slot's position minus this child's, passed as
                // (top, left) to match createMoveAnimator's (y, x) parameter order.
                Animation moveLeftAnimation = createMoveAnimator(shufflingChild, rect.top, rect.left);
                shufflingChild.startAnimation(moveLeftAnimation);
            }
            // The animations started just above have not drawn a frame yet, so hasStarted() is
            // false for them and unwindAnimation leaves them alone; only tiles still holding a
            // shift from an earlier position are sent back.
            for (int i = 0; i < placeholderChildLocation; i++) {
                unwindAnimation(getChildAt(i));
            }
            if (uncommited) {
                for (int i = placeholderChildLocation + 1; i < getChildCount(); i++) {
                    unwindAnimation(getChildAt(i));
                }
            }
        } else {
            // Dragging left: each tile from the placeholder up to the one before the origin moves
            // to the next slot on the right.
            for (int i = placeholderChildLocation; i <= originalLocation - 1; i++) {
                final View shufflingChild = getChildAt(i);
                Rect rect = getViewTranslationRect(i, i + 1);
                Animation moveRightAnimation = createMoveAnimator(shufflingChild, rect.top, rect.left);
                shufflingChild.startAnimation(moveRightAnimation);
            }
            // Same reasoning as the rightward case; this also covers tiles beyond the origin that
            // an earlier rightward shuffle left shifted.
            for (int i = placeholderChildLocation; i < getChildCount(); i++) {
                unwindAnimation(getChildAt(i));
            }
            if (uncommited) {
                for (int i = placeholderChildLocation - 1; i >= 0; i--) {
                    unwindAnimation(getChildAt(i));
                }
            }
        }
    }

    /**
     * Builds a 200 ms decelerating move to the offset (finalLocX, finalLocY) from the view's
     * layout position. If the view is mid-animation, the move starts from its current animated
     * offset, so a reversed shuffle continues from where the tile is instead of jumping.
     * setFillAfter keeps the end offset applied after the move finishes, which holds tiles in
     * their shifted slots until the animation is cleared.
     */
    private Animation createMoveAnimator(final View view, int finalLocY, int finalLocX) {
        float startLocX = 0, startLocY = 0;
        Animation currentAni = view.getAnimation();
        if (currentAni != null && currentAni.hasStarted()) {
            float[] matrixVals = getTransformationMatrix(currentAni);
            startLocX = matrixVals[Matrix.MTRANS_X];
            startLocY = matrixVals[Matrix.MTRANS_Y];
        }
        Animation newAni = new TranslateAnimation(startLocX, finalLocX, startLocY, finalLocY);
        newAni.setDuration(200);
        newAni.setFillAfter(true);
        newAni.setInterpolator(new DecelerateInterpolator());
        return newAni;
    }

    /**
     * Evaluates the animation at the current animation clock and returns its 3x3 matrix as nine
     * floats; callers read the translation terms MTRANS_X and MTRANS_Y.
     */
    private float[] getTransformationMatrix(Animation animation) {
        Transformation transform = new Transformation();
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transform);
        float[] matrixVals = new float[9];
        transform.getMatrix().getValues(matrixVals);
        return matrixVals;
    }

    /**
     * Sends every child back to its layout position; this runs when the drag has left all tiles.
     */
    final void unwindAnimations() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            unwindAnimation(child);
        }
    }

    /**
     * Animates from the child's current animated offset back to (0, 0) over 200 ms, and fill-after
     * keeps it there. A child whose animation has not started is left unchanged.
     */
    private void unwindAnimation(View v) {
        Animation anim = v.getAnimation();
        if (anim != null && anim.hasStarted()) {
            float[] matrixVals = getTransformationMatrix(anim);
            float startLocX = matrixVals[Matrix.MTRANS_X];
            float startLocY = matrixVals[Matrix.MTRANS_Y];
            Animation newAni = new TranslateAnimation(startLocX, 0, startLocY, 0);
            newAni.setDuration(200);
            newAni.setFillAfter(true);
            newAni.setInterpolator(new DecelerateInterpolator());
            v.startAnimation(newAni);
        }
    }

    /**
     * After clearAnimation, createMoveAnimator finds no animation and starts at (0, 0); the target
     * is the negated property translation, and the listener removes the animation when it ends so
     * no fill-after offset remains. This runs on drag end when there is no drop target.
     */
    public void resetTranslations() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.clearAnimation();
            float currentLocX = child.getTranslationX();
            float currentLocY = child.getTranslationY();
            Animation moveToStart = createMoveAnimator(child, (int) -currentLocY, (int) -currentLocX);
            moveToStart.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    child.clearAnimation();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            child.startAnimation(moveToStart);
        }
    }

    public void moveChildToIndex(View childToMove, int index) {
        // Removing the child and re-adding it at the index reorders the child list and requests a
        // new layout, which puts every tile in the slot that matches the saved display order;
        // clearing all animations then drops the fill-after offsets so the tiles are not displaced
        // twice.
        removeView(childToMove);
        addView(childToMove, index);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }

    /**
     * Returns the draw position of the second child minus that of the first child.
     *
     * @param child1Index The index of the first child
     * @param child2Index The index of the second child
     */
    private Rect getViewTranslationRect(int child1Index, int child2Index) {
        // Positions come from the recorded layout rectangles plus property translation, not from
        // the animated offsets, so the result is the slot-to-slot distance; animateShuffle uses
        // only its left and top.
        Rect rect1 = getAbsoluteDrawPosition(child1Index);
        Rect rect2 = getAbsoluteDrawPosition(child2Index);

        return subtractRects(rect2, rect1);
    }

    private Rect getAbsoluteDrawPosition(int childIndex) {
        View child = getChildAt(childIndex);
        Rect result = new Rect();

        // Needs an entry for childIndex, which exists only after onLayout has run.
        Rect layoutRect = childrenLayoutRects.get(childIndex);
        result.left = (int) (layoutRect.left + child.getTranslationX());
        result.right = (int) (layoutRect.right + child.getTranslationX());
        result.top = (int) (layoutRect.top + child.getTranslationY());
        result.bottom = (int) (layoutRect.bottom + child.getTranslationY());

        return result;
    }

    /**
     * Field-by-field difference, arg1 minus arg2.
     */
    private Rect subtractRects(Rect arg1, Rect arg2) {
        Rect result = new Rect();
        result.left = arg1.left - arg2.left;
        result.right = arg1.right - arg2.right;
        result.top = arg1.top - arg2.top;
        result.bottom = arg1.bottom - arg2.bottom;
        return result;
    }

    private Rect addRects(Rect arg1, Rect arg2) {
        Rect result = new Rect();
        result.left = arg1.left + arg2.left;
        result.right = arg1.right + arg2.right;
        result.top = arg1.top + arg2.top;
        result.bottom = arg1.bottom + arg2.bottom;
        return result;
    }

    @Override
    public void onRegisteredToBus(int registerCount) {

    }

    /**
     * Children get the event first through super; the container's own onDragEvent handles it only
     * when that returns false.
     */
    @Override
    public boolean dispatchDragEvent(DragEvent event) {
        boolean result = super.dispatchDragEvent(event);
        if (!result) {
            result = onDragEvent(event);
        }
        return result;
    }

    /**
     * Standalone listener that carries the same drag state machine as the one in
     * setOnDragListener, reaching the shared drag fields through the container reference it holds;
     * its Handler runs the delayed unwind on the constructing thread's looper.
     */
    static class DragHandler implements OnDragListener {
        final QuickStartContainer container;
        private Handler handler;

        private DragHandler(QuickStartContainer container) {
            this.container = container;
            this.handler = new Handler();
        }
        @Override
        public boolean onDrag(View v, DragEvent event) {
            if (!(event.getLocalState() instanceof View)) return false;
            final View localView = (View) event.getLocalState();
            boolean success = true;
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // As in the inline listener, other clip labels are declined.
                    if (event.getClipDescription().getLabel().equals("url")) {
                        container.dropIndex = -1;
                        container.isHandlingDrag = true;
                    } else {
                        success = false;
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    if (v != container) {
                        if (v instanceof GetQuickNav) {
                            GetQuickNav getter = (GetQuickNav)v;
                            if (getter.getQuickNav() == null) {
                                // views without a QuickNav are not drop targets
                                break;
                            }
                        }
                        // Cancels a pending unwind from the tile just left.
                        container.maybeUnwinding = false;
                        container.dropIndex = container.indexOfChild(v);
                        container.animateShuffle(localView, container.dropIndex);
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    if (v != container) {
                        // Same 1 ms wait: the unwind runs only if no tile was entered in between.
                        container.dropIndex = -1;
                        if (!container.maybeUnwinding) {
                            container.maybeUnwinding = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (container.dropIndex == -1 && container.maybeUnwinding) {
                                        container.unwindAnimations();
                                        container.maybeUnwinding = false;
                                    }
                                }
                            }, 1);
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Ensures that only the first listener to see ACTION_DRAG_ENDED reorders and
                    // saves.
                    if (container.isHandlingDrag) {
                        int originIndex = container.indexOfChild(localView);
                        if (container.dropIndex != -1) {
                            // Same reindexing rule; for example, dragging from 2 to 0 turns orders
                            // 0, 1, 2 into 1, 2, 0.
                            boolean movingRight = originIndex < container.dropIndex ;

                            int minIndex = Math.min(container.dropIndex, originIndex);
                            int maxIndex = Math.max(container.dropIndex, originIndex);
                            List<QuickNav> newOrder = new LinkedList<QuickNav>();
                            for (int i = minIndex; i <= maxIndex; i++) {
                                GetQuickNav quickNavGetter = (GetQuickNav) container.getChildAt(i);
                                if (quickNavGetter == null || quickNavGetter.getQuickNav() == null)
                                    continue;
                                QuickNav navElem = quickNavGetter.getQuickNav();
                                if (movingRight && navElem.getDisplayOrder() == minIndex) {
                                    navElem.setDisplayOrder(maxIndex);
                                } else if (!movingRight && navElem.getDisplayOrder() == maxIndex) {
                                    navElem.setDisplayOrder(minIndex);
                                } else if (movingRight) {
                                    navElem.setDisplayOrder(navElem.getDisplayOrder() - 1);
                                } else {
                                    navElem.setDisplayOrder(navElem.getDisplayOrder() + 1);
                                }
                                newOrder.add(navElem);
                            }

                            // The count is used only for the analytics events.
                            DbManager.getQuickStartManager().getCount(new ThreadUtils.ReceiveListener<Integer>() {
                                @Override
                                public void onReceive(Integer data) {
                                    LocalyticsManager.getInstance(container.getContext()).favorites("Reordered", null, null, data);
                                    AnalyticsModel model = Analytics.EVENT_FAVORITES.createEvent("Reordered", null, null, String.valueOf(data));
                                    DbManager.getAnalyticsManager().addTestEvent(model);
                                }
                            });
                            DbManager.getQuickStartManager().updateEntries(newOrder);
                        }
                        if (originIndex != -1) {
                            final View viewToReset = localView;
                            // Deferred to the dragged view's queue: move the child to the drop
                            // slot, or slide the tiles back when there is none.
                            localView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (container.dropIndex != -1) {
                                        container.moveChildToIndex(viewToReset, container.dropIndex);
                                    } else {
                                        container.resetTranslations();
                                    }
                                    viewToReset.clearAnimation();
                                    viewToReset.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        container.isHandlingDrag = false;
                    }
                    break;
                default:
                    // Unlike the inline listener, other actions are ignored here and return
                    // success true.
                    break;
            }
            return success;
        }
    }
}
