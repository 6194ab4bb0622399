/*
 * Onboarding page that can show a row of pager dots pinned to its bottom center. Whether dots
 * show, and the drawables for selected and unselected dots, come from the OnboardingView styleable
 * attributes. The dot row is inflated in onFinishInflate only when dots are enabled. setupDots
 * then fills it with one view per page and highlights the current one.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fennenex.browser.R;

/**
 * Onboarding page view with optional pager dots
 */

public class OnboardingPage extends FrameLayout {

    /**
     * Dot size in dp, turned into pixels by screen density.
     */
    private static final int DOT_DP = 8;

    private int selectedDotResourceId, unselectedDotResourceId;

    private int dotDp;

    private LinearLayout dots;

    private boolean showDots = false;

    /**
     * Built from code with no attributes, so dots stay off and both dot resource ids stay 0.
     */
    public OnboardingPage(Context context) {
        super(context);
    }

    public OnboardingPage(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OnboardingView);
        showDots = ta.getBoolean(R.styleable.OnboardingView_show_dots, false);
        // For example, at density 2 each dot is 16 by 16 pixels.
        dotDp = (int) (getResources().getDisplayMetrics().density * DOT_DP);
        selectedDotResourceId = ta.getResourceId(R.styleable.OnboardingView_selectedDotResourceId, 0);
        unselectedDotResourceId = ta.getResourceId(R.styleable.OnboardingView_unselectedDotResourceId, 0);
        ta.recycle();

        init();
    }

    public OnboardingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OnboardingView, defStyleAttr, 0);
        showDots = ta.getBoolean(R.styleable.OnboardingView_show_dots, false);
        dotDp = (int) (getResources().getDisplayMetrics().density * DOT_DP);
        selectedDotResourceId = ta.getResourceId(R.styleable.OnboardingView_selectedDotResourceId, 0);
        unselectedDotResourceId = ta.getResourceId(R.styleable.OnboardingView_unselectedDotResourceId, 0);
        ta.recycle();

        init();
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The dot row is created only when dots are enabled and only after inflation, and
        // setupDots depends on it.
        if (showDots) {
            addPagerDotsParent();
        }
    }

    private void init() {
    }

    protected void addPagerDotsParent() {
        // It is inflated against this FrameLayout without being attached, so it receives
        // FrameLayout params that can be set to bottom center before it is added.
        dots = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ntent_view_viewpager_dots, this, false);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) dots.getLayoutParams();
        p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(dots, p);
    }

    /**
     * Finds the currently active dot and sets it to be the selectedDotResourceId
     */
    private void setSelectedPage(int position, LinearLayout dotsParent) {
        // A position outside 0 to childCount - 1 leaves every dot unselected.
        for (int i = 0; i < dotsParent.getChildCount(); i++) {
            View child = dotsParent.getChildAt(i)   ;

            if (i == position) {
                child.setBackgroundResource(selectedDotResourceId);
            } else {
                child.setBackgroundResource(unselectedDotResourceId);
            }
        }
    }

    /**
     * Each call adds itemCount new dots to the row, after any dots already there, and then
     * highlights currentItem. Nothing happens when dots are off.
     */
    public void setupDots(int itemCount, int currentItem) {
        if (showDots) {
            int margin = (int) (getResources().getDisplayMetrics().density * 16);
            for (int i = 0; i < itemCount; i++) {
                View dot = new View(getContext());
                dot.setBackgroundResource(unselectedDotResourceId);
                // The LinearLayout converts these generic params to LinearLayout.LayoutParams when
                // the view is added, which is why the cast below works. Changing the margin
                // afterwards still applies because layout has not run yet.
                dots.addView(dot, new ViewGroup.LayoutParams(dotDp, dotDp));

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
                // Every dot except the last gets a 16dp right gap, so at density 2 the 16px dots
                // are 32px apart.
                if (itemCount - 1 != i) {
                    params.rightMargin = margin;
                }
            }

            setSelectedPage(currentItem, dots);
        }
    }

    public boolean dotsEnabled() {
        return showDots;
    }

}
