/*
 * Pass-through BrandedViewPagerDelegate: it keeps the base page count unchanged, creates no pages
 * (returning null) and never consumes a back press.
 */
package com.fennenex.browser.branding;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

public class DefaultViewPagerDelegate implements BrandedViewPagerDelegate {

    @Override
    public int getCount(final int baseCount) {
        return baseCount;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        return null;
    }

    @Override
    public boolean handleBackPressed(final ViewPager pager) {
        return false;
    }

}
