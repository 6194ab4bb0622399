/*
 * Robolectric tests that launch the browser activity and then exercise the overflow menu, the
 * add-page popup, the tab overview's bottom bar, the default-browser and location prompts, voice
 * search and the feedback event log. Each test calls start() first, which fills the activity field
 * that tearDown later pauses, stops and destroys. A local PageServer is made per test and stopped
 * afterwards, and its recorded user agents show which requests reached it. Helpers post bus
 * events, find menu rows by content description and buttons by their text, and settle the main
 * looper after every action so that posted work has run before the asserts.
 */
package com.fennenex.browser.ui.activity;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.test.platform.app.InstrumentationRegistry;

import com.apptimize.Apptimize;
import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.LaunchFavoritesEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.speech.DialogSpeech;
import com.fennenex.browser.tab.javascript.JavascriptRegistry;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.testutil.TabTestSupport.PageServer;
import com.fennenex.browser.ui.dialog.ShareDialog;
import com.fennenex.browser.ui.view.SearchBox;
import com.fennenex.browser.utils.ActivityAndTabUtils;
import com.fennenex.browser.utils.ApplicationHelper;
import com.fennenex.browser.utils.LocationUpdateUtil;

import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

/** The browser screen's page actions, prompts and analytics hooks, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreenActionsTest {
    /**
     * Drives the activity lifecycle by hand in tearDown and newSession.
     */
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
    private PageServer server;
    /**
     * Stays null until start() runs, and tearDown skips the lifecycle calls in that case.
     */
    private BrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new PageServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Turns off the flag that defaultBrowserPromptOnSessionsZeroOneAndFour turns on, so it
        // does not carry into the next test.
        Apptimize.setFeatureFlag("set_default_app", false);
        if (activity != null) {
            // Pause, stop and destroy run in the order a real shutdown would use.
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
    }

    /** The launcher start; on a first run the terms screen is accepted, which opens the home tab. */
    private void start() {
        activity = BrowserActivityTest.launch();
        // Null when nothing was started for a result, which means the terms screen did not appear.
        ShadowActivity.IntentForResult terms = shadowOf(activity).getNextStartedActivityForResult();
        if (terms != null) {
            // Answering RESULT_OK with no data is the accept path that makes the screen open the
            // home tab.
            shadowOf(activity).receiveResult(terms.intent, Activity.RESULT_OK, null);
        }
        settle();
    }

    private void open(String url) {
        // Loads the URL through the same bus event the app uses, and settle lets the load finish
        // before the caller checks the tab.
        OttoBus.getInstance().post(new LaunchURLEvent(activity, url));
        settle();
    }

    /** The latest activity started (the shadow hands them out newest first); older ones are dropped. */
    private Intent started() {
        Intent latest = shadowOf(activity).getNextStartedActivity();
        // The empty body is intended: each call removes one intent, so the loop empties the queue
        // and a later started() sees only newer launches.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return latest;
    }

    private ViewGroup openMenu() {
        activity.findViewById(R.id.overflowMenuButton).performClick();
        settle();
        return (ViewGroup) activity.findViewById(R.id.popupMenu);
    }

    private static View row(ViewGroup menu, String name) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Rows are matched by content description, not by visible text, using names such as
            // "request", "share" and "feedback".
            if (name.equals(menu.getChildAt(i).getContentDescription())) return menu.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static Button button(ViewGroup group, int text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Each button's text is compared with the resource string resolved through the group's
            // own context.
            if (child instanceof Button && ((Button) child).getText().toString().equals(group.getContext().getString(text))) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button");
    }

    @Test
    public void menuAndAddPagePopupActionsOnAWebPage() {
        start();
        String url = server.url("page");
        open(url);
        Tab tab = activity.getCurrentTab();
        assertEquals(url, tab.getUrl());

        // App menu: the omnibar's overflow button opens it; "request" turns the desktop site on, then off.
        ViewGroup menu = openMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        row(menu, "request").performClick();
        settle();
        // The desktop-site setting is stored, and the server saw the desktop user agent, so the
        // page was requested again with it.
        assertTrue(SettingsManager.getInstance().readBoolean(SettingDefinition.USE_DESKTOP_SITE));
        assertTrue(server.userAgents.contains(Tab.DESKTOP_USER_AGENT));
        // The menu is opened again for the second toggle.
        row(openMenu(), "request").performClick();
        settle();
        assertFalse(SettingsManager.getInstance().readBoolean(SettingDefinition.USE_DESKTOP_SITE));
        assertFalse(tab.getUseDesktopUserAgent());

        // Share opens the share dialog for the page.
        row(openMenu(), "share").performClick();
        settle();
        boolean shared = false;
        // The |= over every fragment passes if any ShareDialog is among them, wherever it sits in
        // the list.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) shared |= f instanceof ShareDialog;
        assertTrue(shared);

        // Feedback saves a screenshot of the page, then opens the feedback screen.
        row(openMenu(), "feedback").performClick();
        settle();
        // Only the component is compared, so the intent's extras do not matter here.
        assertEquals(ApplicationHelper.getBrandHelper().createFeedbackIntent().getComponent(), started().getComponent());
        // The screenshot must exist in the files dir and be non-empty.
        assertTrue(new File(activity.getFilesDir(), "screenshot.png").length() > 0);

        // The home page's favorites button posts LaunchFavoritesEvent.
        OttoBus.getInstance().post(new LaunchFavoritesEvent());
        settle();
        assertEquals(ApplicationHelper.getBrandHelper().createFavoritesIntent().getComponent(), started().getComponent());

        // A long press on the star opens the add-page popup over the overlay; its bookmarks
        // button opens the add-bookmark screen for the page.
        assertTrue(activity.findViewById(R.id.bottomBarStar).performLongClick());
        settle();
        ViewGroup popup = (ViewGroup) activity.findViewById(R.id.addPageView);
        assertTrue(popup.isShown());
        // The overlay is shown behind the popup while it is open.
        assertEquals(View.VISIBLE, activity.absorbEventOverlay.getVisibility());
        button(popup, R.string.ntent_web_add_page_bookmarks).performClick();
        settle();
        Intent bookmark = started();
        assertEquals(ApplicationHelper.getBrandHelper().createAddEditBookmarkIntent(url, "page", null).getComponent(),
                bookmark.getComponent());
        // The bookmark screen receives the page's URL and title as extras.
        assertEquals(url, bookmark.getStringExtra("extrabookmarkurl"));
        assertEquals("page", bookmark.getStringExtra("extrabookmarktitle"));
        assertFalse(popup.isShown());
    }

    @Test
    public void overviewButtonsOpenTabsAndCloseThem() {
        start();
        TabModelSelector selector = activity.getTabModelSelector();
        // No add-page popup for the home page.
        assertFalse(activity.findViewById(R.id.bottomBarStar).performLongClick());
        open(server.url("page"));
        View tabs = activity.findViewById(R.id.omnibarTabsButton);
        tabs.performClick();
        // animate lets the bar's fade finish, so the drawn() checks below see the final alpha
        // values.
        animate();
        View newTab = activity.findViewById(R.id.bottomBarNewTabButton);
        View privateTab = activity.findViewById(R.id.bottomBarIncognitoButton);
        View closeAll = activity.findViewById(R.id.bottomBarOverviewTrash);
        // drawn() also checks ancestor alpha, so a fully faded-out button fails even though
        // isShown() is true.
        assertTrue(drawn(newTab) && drawn(privateTab) && drawn(closeAll));
        assertFalse(activity.findViewById(R.id.bottomBarBack).isShown());
        // Leaving the overview brings the browsing buttons back.
        tabs.performClick();
        animate();
        for (int id : new int[] {R.id.bottomBarBack, R.id.bottomBarForward, R.id.bottomBarQuickStart, R.id.bottomBarStar, R.id.bottomBarAchievements}) {
            assertTrue(drawn(activity.findViewById(id)));
        }
        assertFalse(newTab.isShown());
        // A touch on Home reaches it through the overview's emptied row.
        tap(activity.findViewById(R.id.bottomBarQuickStart));
        assertTrue(NativePageUtils.isHomePage(selector.getCurrentTab()));

        // New and Private each open a tab and leave the overview for it.
        tabs.performClick();
        animate();
        newTab.performClick();
        animate();
        // Two normal tabs: the one that was open before and the one New just made.
        assertEquals(2, selector.getModel(false).getCount());
        assertFalse(activity.layoutManager.overviewVisible());
        tabs.performClick();
        animate();
        privateTab.performClick();
        animate();
        // Private switches the selector to the incognito model.
        assertTrue(selector.isIncognitoSelected());
        assertFalse(activity.layoutManager.overviewVisible());
        tabs.performClick();
        animate();
        closeAll.performClick();
        settle();
        // With the incognito model selected, Close all empties only that model; the two normal
        // tabs stay, and the newer one at index 1 becomes current.
        assertEquals(0, selector.getModel(true).getCount());
        assertEquals(2, selector.getModel(false).getCount());
        assertEquals(selector.getModel(false).getTabAt(1), selector.getCurrentTab());
    }

    /** Settles, then lets the bottom bar's fade run to its end. */
    private static void animate() {
        settle();
        // idleFor moves the looper clock one second forward, which is enough for the fade to run
        // to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** A finger's tap at the view's centre, handed to the window. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates; for example, a view at (100, 200) that is 80 wide and
        // 40 high gives (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which the window handles as a
        // tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        animate();
    }

    /** Shown, on screen, and with no fully transparent ancestor. */
    private static boolean drawn(View view) {
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return false;
        // Walks up the parents, starting with the view itself, and stops at the first parent that
        // is not a View, which is the window root.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getAlpha() == 0f) return false;
        }
        return true;
    }

    /** A new session: the screen is left for longer than the session timer, then comes back. */
    private void newSession() {
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        // Moving the last-resume time ten minutes back makes the resume below count as a new
        // session.
        SettingsManager.getInstance().getSetting(SettingDefinition.IS_APP_RESUMED_TIME).set(System.currentTimeMillis() - 600000L);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        settle();
    }

    private boolean defaultPromptShown() {
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showDefault");
        if (prompt != null) {
            // Dismissing the prompt means the next check only finds a prompt raised later; the
            // return value tells whether one was found.
            prompt.dismiss();
            settle();
        }
        return prompt != null;
    }

    @Test
    public void defaultBrowserPromptOnSessionsZeroOneAndFour() {
        Apptimize.setFeatureFlag("set_default_app", true);
        // No browser is the default: http links resolve to the system's chooser.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ResolverActivity";
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With only the system chooser matching a plain http view intent, the app finds no default
        // browser set.
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), chooser);

        start();
        // The first session and the next one both show the prompt.
        assertTrue(defaultPromptShown());
        newSession();
        assertTrue(defaultPromptShown());
        // A pause and resume without turning the clock back is not a new session, so no prompt
        // appears.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        settle();
        assertFalse(defaultPromptShown());
        newSession();
        assertFalse(defaultPromptShown());
        newSession();
        assertFalse(defaultPromptShown());
        newSession();
        // Sessions two and three stay silent, and the prompt comes back on the fourth.
        assertTrue(defaultPromptShown());
    }

    @Test
    public void locationPromptOnSearchPagesGeobridgeReloadAndVoiceSearch() {
        start();
        // Points the search endpoint at the local server, then refreshes the registry's pattern so
        // the page opened next is treated as a search page.
        SettingsManager.getInstance().getSetting(SettingDefinition.END_POINT_SEARCH).set(server.url("search"));
        JavascriptRegistry.updatePattern();
        // The prompt comes with the load of a search page.
        open(server.url("search"));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The prompt's positive button asks for location with request code 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The result callback is called directly, since the shadow does not answer permission
        // requests by itself.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // A fix on a page with the geobridge stores the location and reloads the page.
        int requests = server.userAgents.size();
        Location fix = new Location("gps");
        fix.setLatitude(48.5);
        fix.setLongitude(11.25);
        LocationUpdateUtil.getInstance(activity).onLocationChanged(fix);
        settle();
        // The latitude is stored as a string, here "48.5".
        assertEquals("48.5", SettingsManager.getInstance().readString(SettingDefinition.LOCATION_LATITUDE));
        assertTrue(server.userAgents.size() > requests);

        // Voice search: the omnibar's mic asks for the audio permission; once granted the dialog opens.
        ActivityAndTabUtils.onVoiceIconClick(activity.omnibarView, activity, SearchBox.PageLabels.OMNIBAR);
        settle();
        // No speech dialog yet: the mic first asks for RECORD_AUDIO, with request code 103.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogSpeech"));
        assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        DialogSpeech speech = (DialogSpeech) activity.getSupportFragmentManager().findFragmentByTag("DialogSpeech");
        assertNotNull(speech);
        // Opened from the omnibar with a web page showing, so the dialog is not in home mode.
        assertFalse(speech.isHome());
    }

    @Test
    public void pageLoadTimingAndNewsUrlFilter() {
        start();
        // The event log is a static list, so it is cleared to keep earlier events out of this
        // check.
        FeedbackActivity.EventsForFeedback.arrayList.clear();
        // A URL with the "#v=news" fragment logs the load but not a page view, while the plain URL
        // below logs both.
        open(server.url("news#v=news"));
        String events = FeedbackActivity.EventsForFeedback.feedbackEventsStringBuiler();
        assertTrue(events, events.contains("Web Site Loaded"));
        assertFalse(events, events.contains("Page viewed"));

        FeedbackActivity.EventsForFeedback.arrayList.clear();
        open(server.url("plain"));
        events = FeedbackActivity.EventsForFeedback.feedbackEventsStringBuiler();
        assertTrue(events, events.contains("Web Site Loaded"));
        assertTrue(events, events.contains("Page viewed"));

        // Leaving the screen ends the session; coming back starts a new one.
        FeedbackActivity.EventsForFeedback.arrayList.clear();
        // The session count read before the new session, so the check is for exactly one more.
        int sessions = SettingsManager.getInstance().readInt(SettingDefinition.OVERLAY_SESSION_COUNT);
        newSession();
        events = FeedbackActivity.EventsForFeedback.feedbackEventsStringBuiler();
        assertTrue(events, events.contains("app_backgrounded"));
        assertEquals(sessions + 1, SettingsManager.getInstance().readInt(SettingDefinition.OVERLAY_SESSION_COUNT));
    }
}
