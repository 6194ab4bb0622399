/*
 * Declares a completion callback and a getter for a view pager adapter.
 */
package com.fennenex.browser.ui.adapter;

import android.support.v4.view.PagerAdapter;

public interface OnboardingAdapter {
    public void finished();
    public PagerAdapter getAdapter();
}
