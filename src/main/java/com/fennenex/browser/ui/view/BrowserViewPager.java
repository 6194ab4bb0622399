package com.fennenex.browser.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The browser screen's pager. Page 0 is the browser itself; back from any other page returns to it.
 */
public class BrowserViewPager extends ViewPager {

    public BrowserViewPager(Context context) {
        super(context);
    }

    public BrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns to the browser page. True when back was used for that, false when the browser page was already shown.
     */
    public boolean handleBackPressed() {
        if (getCurrentItem() != 0) {
            setCurrentItem(0);
            return true;
        }
        return false;
    }
}
