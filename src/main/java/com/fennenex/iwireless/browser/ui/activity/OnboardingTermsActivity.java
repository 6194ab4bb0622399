/*
 * Drives the brand's three-page onboarding pager: search, incognito and favorites. getAdapter
 * fixes the page order in mPages and hands the same list to the adapter, which inflates one view
 * per position and adds its progress dots. Each page's next button moves the pager forward. The
 * last page's button opens the browser, records that onboarding was shown and closes this screen.
 * getAdapter must run before any page is built, since addDotsToView reads mPages and the pager's
 * adapter.
 */
package com.fennenex.iwireless.browser.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.R;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.ui.view.OnboardingPage;
import com.fennenex.browser.utils.ApplicationHelper;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class OnboardingTermsActivity extends com.fennenex.browser.ui.activity.OnboardingTermsActivity {

    public enum PAGES {SEARCH_PAGE, INCOGNITO_PAGE, FAVORITE_PAGE}

    /**
     * Page order shared with the adapter; it is null until getAdapter runs, and the next-button
     * targets 1 and 2 assume this order.
     */
    private List<PAGES> mPages;

    @Override
    public PagerAdapter getAdapter() {
        List<PAGES> pages = new ArrayList<>();
        pages.add(PAGES.SEARCH_PAGE);
        pages.add(PAGES.INCOGNITO_PAGE);
        pages.add(PAGES.FAVORITE_PAGE);
        this.mPages = pages;
        return new OnboardingAdapter(pages);

    }

    /**
     * Inner class so it can call getString and the page builders of the enclosing activity.
     */
    class OnboardingAdapter extends PagerAdapter {

        private List<PAGES> mPages;

        public OnboardingAdapter(List pages) {
            this.mPages = pages;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            // A position outside the list throws IndexOutOfBoundsException; every enum value has a
            // case, so a valid position always yields a title.
            PAGES page = mPages.get(position);
            switch (page) {
                case SEARCH_PAGE:
                    title = getString(R.string.ntent_onboarding_page1_title1);
                    break;
                case INCOGNITO_PAGE:
                    title = getString(R.string.ntent_onboarding_page2_title1);
                    break;
                case FAVORITE_PAGE:
                    title = getString(R.string.ntent_onboarding_page3_title1);
                    break;
            }
            return title;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the view that instantiateItem added, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        /**
         * instantiateItem returns the page view itself as its key, so identity comparison is
         * enough.
         */
        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View tutorialView = null;

            PAGES page = mPages.get(position);
            switch (page) {
                case SEARCH_PAGE:
                    tutorialView = getSearchPage();
                    addDotsToView(PAGES.SEARCH_PAGE, tutorialView);
                    break;
                case INCOGNITO_PAGE:
                    tutorialView = getIncognitoPage();
                    addDotsToView(PAGES.INCOGNITO_PAGE, tutorialView);
                    break;
                case FAVORITE_PAGE:
                    tutorialView = getFavoritePage();
                    addDotsToView(PAGES.FAVORITE_PAGE, tutorialView);
                    break;
                // Unreachable with the current enum, since every value has a case; a null entry
                // would throw at the switch instead.
                default:
                    throw new InvalidParameterException();
            }

            container.addView(tutorialView);
            return tutorialView;
        }
    }

    final void addDotsToView(PAGES sourcePage, View page) {
        // For example, INCOGNITO_PAGE sits at index 1 of three pages, giving setupDots(3, 1); a
        // page missing from mPages would give -1.
        int position = mPages.indexOf(sourcePage);
        // Each onboarding layout needs an OnboardingPage with id vertical_parent, or this cast or
        // the next call fails.
        OnboardingPage onboardingPage = (OnboardingPage) page.findViewById(R.id.vertical_parent);
        onboardingPage.setupDots(onboardingViewpager.getAdapter().getCount(), position);
    }

    final View getSearchPage() {
        View page = LayoutInflater.from(this).inflate(R.layout.ntent_view_onboarding_search, null);

        View next = page.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onboardingViewpager.setCurrentItem(1, true);
            }
        });

        return page;
    }

    final View getIncognitoPage() {
        View page = LayoutInflater.from(this).inflate(R.layout.ntent_view_onboarding_incognito, null);

        View next = page.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onboardingViewpager.setCurrentItem(2, true);
            }
        });

        return page;
    }

    final View getFavoritePage() {
        View page = LayoutInflater.from(this).inflate(R.layout.ntent_view_onboarding_favorites, null);

        View next = page.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ApplicationHelper.getBrandHelper().createBrowserIntent());

                // save the state of the onboarding activity
                SettingsManager.getInstance().getSetting(SettingDefinition.ONBOARDING_SHOWN).set(true);
                // Closes the onboarding screen so back navigation from the browser does not return
                // to it, then calls the base hook finished.
                finish();
                finished();
            }
        });

        return page;
    }


}
