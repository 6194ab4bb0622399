/*
 * ScrollView that reports each scroll position change to one optional listener, after the normal
 * scroll handling has run.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scrollview for home page
 */

public class NtentScrollView extends ScrollView {

    private Listener mListener;

    public NtentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NtentScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept. A new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnScrollListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
