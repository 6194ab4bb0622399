/*
 * Drives the about and version screens in Robolectric, starting each from the brand helper's
 * intent through LibraryTestSupport.start, which also waits out background work. The first test
 * checks where the about screen's links lead: the version row starts the brand's version screen,
 * and the terms row starts the browser screen, posts one LaunchURLEvent carrying the terms link,
 * and finishes the about screen. The second test checks the shown version text and the hidden
 * search toolbar.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.testutil.LibraryTestSupport;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.testutil.LibraryTestSupport.UrlCatcher;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.VersionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void versionOpensTheVersionScreenAndTermsLoadInTheBrowser() {
        BaseActivity activity = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createAboutIntent()).get();
        activity.findViewById(R.id.version).performClick();
        assertEquals(ApplicationHelper.getBrandHelper().getVersionClass().getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The catcher joins the process-wide bus in its constructor, so it must exist before the
        // click to record the event, and it is unregistered at the end so later tests cannot feed
        // it.
        UrlCatcher catcher = new UrlCatcher();
        activity.findViewById(R.id.termsAndConditions).performClick();
        // Lets work posted to the main looper or the thread pool run before the started intent and
        // the caught URLs are read.
        settle();
        assertEquals(ApplicationHelper.getBrandHelper().getBrowserClass().getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList(activity.getString(R.string.ntent_settings_terms_and_conditions_link)), catcher.urls);
        assertTrue(activity.isFinishing());
        OttoBus.getInstance().unregister(catcher);
    }

    @Test
    public void versionScreenShowsTheVersion() {
        BaseActivity activity = LibraryTestSupport.<BaseActivity>start(ApplicationHelper.getBrandHelper().createVersionIntent()).get();
        assertEquals(VersionUtils.getVersion(), ((TextView) activity.findViewById(R.id.versionText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.searchViewToolbar).getVisibility());
    }
}
