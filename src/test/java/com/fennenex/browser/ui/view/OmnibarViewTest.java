/*
 * Drives the omnibar inside a bare Robolectric activity through typing, the Go key, button clicks,
 * focus and taps, then checks either the bus events it posts or what its views show. setUp looks
 * up the omnibar and its search field, then creates an Events receiver. That receiver subscribes
 * itself to the shared OttoBus and keeps events of five kinds in arrival order. Each test calls
 * settle() before reading that list and asserts on list positions, so the order of actions fixes
 * the expected indexes.
 */
package com.fennenex.browser.ui.view;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.fennenex.browser.R;
import com.fennenex.browser.bus.AbstractEvent;
import com.fennenex.browser.bus.EventReceiver;
import com.fennenex.browser.bus.OttoBus;
import com.fennenex.browser.bus.ReceivesEvent;
import com.fennenex.browser.bus.event.LaunchURLEvent;
import com.fennenex.browser.bus.event.PromptSpeechInputEvent;
import com.fennenex.browser.bus.event.SearchViewFocusEvent;
import com.fennenex.browser.bus.event.ShowAllTabsEvent;
import com.fennenex.browser.bus.event.ToggleAppMenuEvent;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.nativepage.NativePageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OmnibarViewTest {

    /**
     * Every handler appends to one list, so the list keeps the order of delivery; only the five
     * annotated event types are captured.
     */
    public static class Events implements EventReceiver {
        final List<AbstractEvent> events = new ArrayList<>();

        /**
         * Subscribing in the constructor means any event posted after construction is recorded.
         */
        Events() {
            OttoBus.getInstance().register(this);
        }

        @ReceivesEvent(LaunchURLEvent.class)
        public void onLaunchUrl(LaunchURLEvent event) {
            events.add(event);
        }

        @ReceivesEvent(ToggleAppMenuEvent.class)
        public void onToggleMenu(ToggleAppMenuEvent event) {
            events.add(event);
        }

        @ReceivesEvent(ShowAllTabsEvent.class)
        public void onShowAllTabs(ShowAllTabsEvent event) {
            events.add(event);
        }

        @ReceivesEvent(PromptSpeechInputEvent.class)
        public void onVoice(PromptSpeechInputEvent event) {
            events.add(event);
        }

        @ReceivesEvent(SearchViewFocusEvent.class)
        public void onFocus(SearchViewFocusEvent event) {
            events.add(event);
        }

        @Override
        public void onRegisteredToBus(int handlersCount) {
        }
    }

    private Activity activity;
    private OmnibarView omnibar;
    private SearchAutoComplete search;
    private Events events;

    @Before
    public void setUp() {
        // Set before the layout is inflated, so the omnibar is built while search suggestions are
        // off.
        SettingsManager.getInstance().getSetting(SettingDefinition.SHOW_SEARCH_SUGGESTIONS).set(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ntent_view_omnibar);
        omnibar = (OmnibarView) activity.findViewById(R.id.ntentOmnibar);
        search = (SearchAutoComplete) activity.findViewById(R.id.omnibarSearchView);
        // Registered before settle(), so anything setUp left pending would reach the list; the
        // exact count in the first test expects nothing.
        events = new Events();
        settle();
    }

    @Test
    public void enterLaunchesTypedQueryAndButtonsPostTheirEvents() {
        search.setText("weather today");
        // The Go key is expected to post a LaunchURLEvent, and its URL is compared with
        // UrlManager's own searchOrLoadUrl result for the same text rather than a fixed address.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        activity.findViewById(R.id.overflowMenuButton).performClick();
        activity.findViewById(R.id.omnibarTabsButton).performClick();
        settle();

        // Exactly three, so setText posts nothing and the events follow the order of the actions
        // above.
        assertEquals(3, events.events.size());
        assertEquals(UrlManager.getInstance(activity).searchOrLoadUrl("weather today"),
                ((LaunchURLEvent) events.events.get(0)).getUrl());
        assertTrue(events.events.get(1) instanceof ToggleAppMenuEvent);
        assertTrue(events.events.get(2) instanceof ShowAllTabsEvent);
    }

    @Test
    public void focusOpensSuggestionsPageAndRightButtonClearsThenStartsVoice() {
        search.requestFocus();
        settle();
        // Focus is expected to post two events in this order: a launch of the suggestions page,
        // then a focus event reporting true.
        assertEquals(NativePageUtils.SUGGESTIONS_URL, ((LaunchURLEvent) events.events.get(0)).getUrl());
        assertTrue(((SearchViewFocusEvent) events.events.get(1)).isFocused());

        search.setText("typed");
        // A measure and layout pass 1080 px wide gives the field a real width; without it
        // getWidth() is 0 and x below would be negative.
        omnibar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        omnibar.layout(0, 0, 1080, omnibar.getMeasuredHeight());
        // Two pixels left of the right padding: a 1000 px field with 100 px right padding gives x
        // = 898.
        float x = search.getWidth() - search.getPaddingRight() - 2;
        tap(x);
        assertEquals("", search.getText().toString());

        // the empty field shows the mic, which starts voice search once audio is allowed
        SettingsManager.getInstance().getSetting(SettingDefinition.PERMISSION_AUDIO).set(true);
        // Called directly after the permission changes, so the drawable is recomputed before the
        // second tap at the same x.
        omnibar.updateRightDrawable();
        tap(x);
        settle();
        // Only the last entry is checked, because the focus events from earlier in this test are
        // still in the list.
        assertTrue(events.events.get(events.events.size() - 1) instanceof PromptSpeechInputEvent);
    }

    /**
     * A down and an up at the same instant and point, y = 10, sent straight to the search field.
     */
    private void tap(float x) {
        long now = SystemClock.uptimeMillis();
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void showsUrlAndIncognitoColour() {
        omnibar.updateUrl("http://127.0.0.1/page.html");
        assertEquals("http://127.0.0.1/page.html", search.getText().toString());

        // The cast expects the container's background to be a plain ColorDrawable.
        omnibar.updateOmnibarBackground(true);
        assertEquals(activity.getResources().getColor(R.color.ntent_fragment_omnibar_incognito_color),
                ((ColorDrawable) activity.findViewById(R.id.omniBarContentContainer).getBackground()).getColor());
    }
}
