/*
 * Lets a brand adjust a view pager's page count, page creation and back-press handling.
 */
package com.fennenex.browser.branding;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

public interface BrandedViewPagerDelegate {

    public int getCount(int baseCount);

    public Object instantiateItem(ViewGroup container, int position);

    public boolean handleBackPressed(ViewPager pager);

}
