/*
 * Starts the browser screen the way the system does, through the launcher activity, and checks the
 * first-run terms, tab restore, opening URLs, the tab limits and back navigation. launch adds each
 * controller to a static list that closeScreens tears down after every test, so screens from one
 * test leave the process-wide bus before the next test posts events. Most tests drive the screen
 * by posting bus events, then idle the main looper or poll with RemoteAwait until the current
 * tab's URL matches a page served by a local PageServer. Tests that expect tabs at once call
 * acceptTerms before launching.
 */
package com.fennenex.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.event.CloseAllTabsEvent;
import com.fennenex.browser.bus.event.CloseTabEvent;
import com.fennenex.browser.bus.event.CreateTabEvent;
import com.fennenex.browser.bus.event.GoBackEvent;
import com.fennenex.browser.bus.event.GoForwardEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.ReloadEvent;
import com.fennenex.browser.bus.event.StopEvent;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativePageUtils;
import com.fennenex.browser.tab.testutil.TabTestSupport.PageServer;
import com.fennenex.browser.testutil.RemoteAwait;
import com.fennenex.browser.ui.view.SearchAutoComplete;
import com.fennenex.iwireless.browser.ui.activity.LaunchActivityDelegate;

import org.chromium.chrome.browser.IntentHandler;
import org.chromium.chrome.browser.tab.Tab;
import org.chromium.chrome.browser.tabmodel.TabModel;
import org.chromium.chrome.browser.tabmodel.TabModelSelector;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The browser screen, started the way a user starts it: from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserActivityTest {

    /** The launcher intent through the launcher activity to the brand's browser screen. */
    static BrowserActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** An intent to the launcher activity (from the home screen or another app), forwarded to the browser screen. */
    static BrowserActivity launch(Intent intent) {
        // The intent is retargeted at LaunchActivityDelegate and keeps its action, data and
        // extras, so a VIEW intent travels the same path as one from another app.
        intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivityDelegate.class);
        // Robolectric records the delegate's forwarded start on the application without running
        // it, so the intent is read back and the browser screen is built from it by hand.
        Robolectric.buildActivity(LaunchActivityDelegate.class, intent).setup();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The forward must name the brand's BrowserActivity subclass, which is also the class
        // built below.
        assertEquals(com.fennenex.iwireless.browser.ui.activity.BrowserActivity.class.getName(),
                browser.getComponent().getClassName());
        ActivityController<? extends BrowserActivity> controller = Robolectric.buildActivity(
                com.fennenex.iwireless.browser.ui.activity.BrowserActivity.class, browser).setup();
        // Recorded so closeScreens can take this screen down after the test.
        STARTED.add(controller);
        // Idling runs the work the screen posted during setup before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Static because launch is static; closeScreens clears it, so each controller is torn down
     * once.
     */
    private static final List<ActivityController<? extends BrowserActivity>> STARTED = new ArrayList<>();

    /** Closes the browser screens a test started, as leaving them does: they leave the process-wide bus. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends BrowserActivity> controller : STARTED) {
            // Only screens still alive are taken through pause, stop and destroy, in the order the
            // lifecycle runs them.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    @Test
    public void startsThroughTermsToAHomeTab() throws Exception {
        BrowserActivity activity = launch();
        // On a first run the screen starts the terms screen for a result before any tab exists, so
        // the tab count is still 0.
        Intent terms = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.fennenex.iwireless.browser.ui.activity.OnboardingTermsActivity.class.getName(),
                terms.getComponent().getClassName());
        TabModelSelector selector = activity.getTabModelSelector();
        assertEquals(0, selector.getTotalTabCount());

        // Returning RESULT_OK clears FIRST_RUN and opens exactly one tab, the home page.
        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingsManager.getInstance().readBoolean(SettingDefinition.FIRST_RUN));
        assertEquals(1, selector.getTotalTabCount());
        assertTrue(NativePageUtils.isHomePage(selector.getCurrentTab()));
        // Taken only once the home tab shows.
        saveScreenshot(activity);
    }

    @Test
    public void termsLeftWithoutAcceptingAreAskedAgainOnTheNextStart() {
        BrowserActivity first = launch();
        Intent terms = shadowOf(first).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED leaves FIRST_RUN true.
        shadowOf(first).receiveResult(terms, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsManager.getInstance().readBoolean(SettingDefinition.FIRST_RUN));
        // The first screen is closed before relaunching so two screens never share the bus, and
        // the second start asks again with the same terms component.
        closeScreens();
        BrowserActivity second = launch();
        assertEquals(terms.getComponent(), shadowOf(second).getNextStartedActivityForResult().intent.getComponent());
    }

    @Test
    public void termsUpdatedSinceAReturningUserAcceptedThemAreAskedAgain() {
        // A returning user (FIRST_RUN false) whose accept time 1 is older than the update time 2
        // is shown the terms again, and accepting them still yields one tab.
        SettingsManager.getInstance().getSetting(SettingDefinition.FIRST_RUN).set(false);
        SettingsManager.getInstance().getSetting(SettingDefinition.TOC_LAST_ACCEPT_TIME).set(1L);
        SettingsManager.getInstance().getSetting(SettingDefinition.TOC_LAST_UPDATED_TIME).set(2L);
        BrowserActivity activity = launch();
        Intent terms = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getTabModelSelector().getTotalTabCount());
    }

    /** The terms were accepted on an earlier start. */
    static void acceptTerms() {
        // Stamps acceptance with the current time, later than the update times these tests set, so
        // the tests that call this expect tabs straight after launch.
        SettingsManager.getInstance().getSetting(SettingDefinition.TOC_LAST_ACCEPT_TIME).set(System.currentTimeMillis());
    }

    @Test
    public void laterStartRestoresTheTabs() throws Exception {
        acceptTerms();
        PageServer server = new PageServer();
        try {
            BrowserActivity first = launch();
            // The true flag opens the URL in a new tab beside the home tab, which makes two.
            OttoBus.getInstance().post(new LaunchURLEvent(first, server.url("kept"), true));
            // Polled rather than checked after one idle, since the load may end on another thread.
            RemoteAwait.until(() -> first.getTabModelSelector().getTotalTabCount() == 2);
            // The first screen is closed before the second start, which must find both tabs again.
            closeScreens();

            BrowserActivity second = launch();
            assertEquals(2, second.getTabModelSelector().getTotalTabCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void opensUrlsFromOmnibarLibraryScreensAndOtherApps() throws Exception {
        acceptTerms();
        PageServer server = new PageServer();
        try {
            // A VIEW intent goes through the launcher delegate and loads its data URL.
            BrowserActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(server.url("external"))));
            TabModelSelector selector = activity.getTabModelSelector();
            RemoteAwait.until(() -> server.url("external").equals(url(selector)));

            // A later VIEW intent delivered to the running screen also loads, and the tab is
            // marked as launched from an external app.
            activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(server.url("again"))));
            RemoteAwait.until(() -> server.url("again").equals(url(selector)));
            assertEquals(TabModel.TabLaunchType.FROM_EXTERNAL_APP, selector.getCurrentTab().getLaunchType());

            SearchAutoComplete omnibar = (SearchAutoComplete) activity.findViewById(R.id.omnibarSearchView);
            // Text typed into the omnibar loads in the current tab when Go is pressed.
            omnibar.setText(server.url("typed"));
            omnibar.onEditorAction(EditorInfo.IME_ACTION_GO);
            RemoteAwait.until(() -> server.url("typed").equals(url(selector)));

            // A LaunchURLEvent without the new-tab flag loads in the current tab; the title read
            // back is the page name given to the server.
            OttoBus.getInstance().post(new LaunchURLEvent(activity, server.url("bookmark")));
            RemoteAwait.until(() -> server.url("bookmark").equals(url(selector)));
            assertEquals("bookmark", selector.getCurrentTab().getTitle());
        } finally {
            server.stop();
        }
    }

    @Test
    public void tabsOpenSwitchCloseWithinTheirLimits() {
        acceptTerms();
        BrowserActivity activity = launch();
        TabModelSelector selector = activity.getTabModelSelector();
        String home = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_HOMEPAGE);
        // Creating a private tab selects the private model.
        OttoBus.getInstance().post(new CreateTabEvent(true, home));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selector.isIncognitoSelected());
        // Fills the private model to its limit, idling after each request.
        while (selector.getModel(true).getCount() < BrowserActivity.TAB_LIMIT_INCOGNITO) {
            OttoBus.getInstance().post(new CreateTabEvent(true, home));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two more requests at the limit add no tab and show the max-tabs toast once, not once per
        // request: the count rises by exactly 1.
        int toasts = ShadowToast.shownToastCount();
        OttoBus.getInstance().post(new CreateTabEvent(true, home));
        OttoBus.getInstance().post(new CreateTabEvent(true, home));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BrowserActivity.TAB_LIMIT_INCOGNITO, selector.getModel(true).getCount());
        assertEquals(activity.getString(R.string.ntent_activity_max_tabs_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Asks for tabs from the current normal count up to one past TAB_LIMIT. With one home tab
        // and a limit of 10, for example, ten events ask for 11 tabs and 10 remain. Opening normal
        // tabs also moves the selection off the private model.
        for (int i = selector.getModel(false).getCount(); i < BrowserActivity.TAB_LIMIT + 1; i++) {
            OttoBus.getInstance().post(new CreateTabEvent(false, home));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BrowserActivity.TAB_LIMIT, selector.getModel(false).getCount());
        assertFalse(selector.isIncognitoSelected());

        Tab second = selector.getModel(false).getTabAt(1);
        // An intent carrying BRING_TAB_TO_FRONT with a tab id selects that tab at once, with no
        // idle needed before the check.
        Intent widget = new Intent().putExtra(IntentHandler.TabOpenType.BRING_TAB_TO_FRONT.name(), second.getId());
        activity.onNewIntent(widget);
        assertEquals(second, selector.getCurrentTab());

        // Closing that tab drops the normal count by one.
        OttoBus.getInstance().post(new CloseTabEvent(second.getId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BrowserActivity.TAB_LIMIT - 1, selector.getModel(false).getCount());

        // Emptying the private model (or closing its last tab) shows a normal tab again.
        selector.selectModel(true);
        // The true argument limits the close to private tabs, so the normal count is unchanged.
        OttoBus.getInstance().post(new CloseAllTabsEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, selector.getModel(true).getCount());
        assertEquals(BrowserActivity.TAB_LIMIT - 1, selector.getModel(false).getCount());
        assertEquals(selector.getModel(false).getTabAt(0), selector.getCurrentTab());
        OttoBus.getInstance().post(new CreateTabEvent(true, home));
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the only private tab likewise falls back to the first normal tab.
        OttoBus.getInstance().post(new CloseTabEvent(selector.getCurrentTab().getId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(selector.isIncognitoSelected());
        assertEquals(selector.getModel(false).getTabAt(0), selector.getCurrentTab());

        // Closing every tab without the flag still leaves one tab in total.
        OttoBus.getInstance().post(new CloseAllTabsEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selector.getTotalTabCount());
    }

    @Test
    public void navigatesAndTheBackKeyClosesInOrder() throws Exception {
        acceptTerms();
        PageServer server = new PageServer();
        try {
            BrowserActivity activity = launch();
            TabModelSelector selector = activity.getTabModelSelector();
            // Each load is awaited before the next, so the history holds one and then two.
            OttoBus.getInstance().post(new LaunchURLEvent(activity, server.url("one")));
            RemoteAwait.until(() -> server.url("one").equals(url(selector)));
            OttoBus.getInstance().post(new LaunchURLEvent(activity, server.url("two")));
            RemoteAwait.until(() -> server.url("two").equals(url(selector)));

            // Back and forward move through that history, and a reload stopped at once must leave
            // the tab on two.
            OttoBus.getInstance().post(new GoBackEvent());
            RemoteAwait.until(() -> server.url("one").equals(url(selector)));
            OttoBus.getInstance().post(new GoForwardEvent());
            RemoteAwait.until(() -> server.url("two").equals(url(selector)));
            OttoBus.getInstance().post(new ReloadEvent());
            OttoBus.getInstance().post(new StopEvent());
            RemoteAwait.until(() -> server.url("two").equals(url(selector)));

            // Idling a second lets any delayed work of the toggle run. With the popup open, the
            // first back press only closes it, and the URL stays two.
            activity.mPopupHolder.togglePopupMenu();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.onBackPressed();
            assertEquals(server.url("two"), url(selector));

            // The next back press navigates back to one.
            activity.onBackPressed();
            RemoteAwait.until(() -> server.url("one").equals(url(selector)));

            Tab opener = selector.getCurrentTab();
            int tabs = selector.getTotalTabCount();
            // A tab opened FROM_LINK keeps its opener. Back on its first page closes it, returns
            // to the opener and restores the tab count.
            OttoBus.getInstance().post(new LaunchURLEvent(activity, server.url("linked"), true, TabModel.TabLaunchType.FROM_LINK));
            RemoteAwait.until(() -> server.url("linked").equals(url(selector)));
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs, selector.getTotalTabCount());
            assertEquals(opener, selector.getCurrentTab());
        } finally {
            server.stop();
        }
    }

    private static String url(TabModelSelector selector) {
        // Null while no tab is current; the polls call equals on the expected URL, so a null here
        // counts as not yet matched.
        return selector.getCurrentTab() == null ? null : selector.getCurrentTab().getUrl();
    }

    /** Draws the browser screen into target/browser-screen.png. */
    static void saveScreenshot(Activity activity) throws Exception {
        // Measured and laid out at exactly 1080 by 1920, the bitmap's size, before drawing. The
        // class's NATIVE graphics mode makes the draw fill real pixels.
        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target in the working directory. The length
        // check confirms that the PNG encoding wrote something.
        File file = new File("target/browser-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
