/*
 * Shows a bar over the open-tabs overview with the current tab count. When its hide button is
 * tapped, it posts a ShowAllTabsEvent on the shared bus and records an analytics event. Children
 * are looked up in onFinishInflate, so setNoOfTabs, hide, show and isShowing rely on inflation
 * having finished. Whether the bar is shown is tracked through the container's vertical
 * translation: zero means shown, and hiding shifts it down by the container's measured height,
 * either directly or through FlyToLocationAnimation.
 */
package com.fennenex.browser.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.analytics.Analytics;
import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;
import com.fennenex.browser.animation.FlyToLocationAnimation;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.ShowAllTabsEvent;
import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.utils.SoftKeyboard;

/**
 * This class represents a button to return to normal view from open tabs view
 */
public class TopBarView extends RelativeLayout {

    private static final String TAG = TopBarView.class.getSimpleName();
    View mContainer;
    private TextView mNoOfTabs;
    private View mHideOverviewButton;

    public TopBarView(final Context context) {
        super(context);
    }

    public TopBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TopBarView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measures every child with the incoming specs, then forces the bar's own height to exactly
     * the tallest child's height. For example, children of 40 and 56 px give a 56 px bar whatever
     * height spec was passed in.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            if (child.getMeasuredHeight() > maxHeight) {
                maxHeight = child.getMeasuredHeight();
            }
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }


    /**
     * The hide button is wired to mHideTabsListener right away, so it responds even before
     * setNoOfTabs is first called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContainer = findViewById(R.id.topBar);
        mNoOfTabs = (TextView) findViewById(R.id.currentNumberOfTabs);
        mHideOverviewButton = findViewById(R.id.hideTabs);
        mHideOverviewButton.setOnClickListener(mHideTabsListener);
    }


    /**
     * Set the number of tabs available
     *
     * @param numberOfTabs
     */
    public void setNoOfTabs(final int numberOfTabs) {
        // Does nothing until inflation has set mNoOfTabs. With zero tabs the count is blanked and
        // the click listener removed, so tapping does nothing; any other count restores the
        // listener.
        if (mNoOfTabs != null) {
            if (numberOfTabs == 0) {
                mNoOfTabs.setText("");
                mHideOverviewButton.setOnClickListener(null);
            } else {
                mNoOfTabs.setText(String.valueOf(numberOfTabs));
                mHideOverviewButton.setOnClickListener(mHideTabsListener);
            }
        }
    }

    /**
     * When the flag is false, a FlyToLocationAnimation toward the container's measured height is
     * started. Otherwise the container's current translation is increased by its measured height,
     * immediately or after the first layout.
     */
    public void hide(boolean instantly) {
        if (!instantly) {
            FlyToLocationAnimation dissapearAnim = new FlyToLocationAnimation(this, mContainer.getMeasuredHeight(), 0, true);
            dissapearAnim.start();
        } else {
            if (mContainer.getMeasuredHeight() == 0) {
                // Only executed the first time. measure and layout are not
                // finished yet.
                mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mContainer.setTranslationY(mContainer.getMeasuredHeight() + mContainer.getTranslationY());
                        // Removing the listener inside the callback keeps later layout passes from
                        // shifting the container again.
                        mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                mContainer.setTranslationY(mContainer.getMeasuredHeight() + mContainer.getTranslationY());
            }
        }
    }

    public void show() {
        show(false);
    }

    /**
     * Makes the view visible first, then either animates back to offset 0 or, when instantly is
     * true, resets the translation directly; show() is the animated form.
     */
    public void show(boolean instantly) {
        setVisibility(View.VISIBLE);
        if (!instantly) {
            FlyToLocationAnimation showAnim = new FlyToLocationAnimation(this, 0, 0, true);
            showAnim.start();
        } else {
            mContainer.setTranslationY(0);
        }
    }

    /**
     * Called by the activity on every layout pass: the bar is visible only in the tab overview.
     */
    public void onVisibilityChanged(int visibility) {
        setVisibility(visibility);
    }

    /**
     * @return true if the button is visible
     */
    public boolean isShowing() {
        // Shown means a translation of exactly 0 and visibility is not consulted, so any partial
        // offset during an animation counts as not shown.
        return mContainer.getTranslationY() == 0;
    }

    /**
     * Listener for all open tabs in an overview.
     */
    private View.OnClickListener mHideTabsListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            OttoBus.getInstance().post(new ShowAllTabsEvent());
            AnalyticsModel model = Analytics.EVENT_BOTTOMBAR_HIDE_TABS_PRESSED.createEvent();
            DbManager.getAnalyticsManager().addTestEvent(model);
        }
    };

    /**
     * Hides the soft keyboard for the given view, logs the show-tabs event, then posts the same
     * ShowAllTabsEvent as the hide button; nothing in this class registers it as a listener.
     */
    public void onClick(View view) {

        SoftKeyboard.hide(getContext(), view);
        AnalyticsModel event = Analytics.EVENT_BOTTOMBAR_SHOW_TABS_PRESSED.createEvent();
        DbManager.getAnalyticsManager().addTestEvent(event);

        OttoBus.getInstance().post(new ShowAllTabsEvent());
    }
}
