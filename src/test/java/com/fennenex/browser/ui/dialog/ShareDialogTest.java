/*
 * Checks the share dialog. A single fake activity that accepts ACTION_SEND with text/plain is
 * registered in the shadow package manager. The dialog is built for a tab with a fixed title and
 * URL, and must list that one sender. Tapping it must start an explicit send intent carrying the
 * title as subject and the URL as text.
 */
package com.fennenex.browser.ui.dialog;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.fennenex.browser.R;

import org.chromium.chrome.browser.tab.Tab;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void listsTextSendersAndSendsTitleAndUrlToTheOneTapped() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The package name is arbitrary; it only has to match between the registered activity and
        // the component expected in the sent intent.
        ComponentName chat = new ComponentName("org.example.chat", "org.example.chat.Share");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        // The filter makes this the only activity that matches a plain-text send, so the adapter
        // must hold exactly one row.
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(chat, filter);

        // An anonymous Tab with invalid ids and null collaborators; only getTitle and getUrl are
        // overridden, and they supply what the dialog puts into the share intent.
        Tab tab = new Tab(Tab.INVALID_TAB_ID, Tab.INVALID_TAB_ID, false, host, null, null, 0, null) {
            @Override
            public String getTitle() {
                return "Example page";
            }

            @Override
            public String getUrl() {
                return "http://127.0.0.1/page.html";
            }
        };
        ShareDialog.newInstance(tab).show(host.getSupportFragmentManager(), "share");
        settle();

        ListView list = (ListView) ((ShareDialog) host.getSupportFragmentManager().findFragmentByTag("share"))
                .getDialog().findViewById(R.id.shareListView);
        assertEquals(1, list.getAdapter().getCount());
        // Clicks position 0 with a freshly built row view and id 0, going through the ListView's
        // item click listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        // The started intent must name the chat component explicitly, with the tab's title as
        // EXTRA_SUBJECT and its URL as EXTRA_TEXT.
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(chat, sent.getComponent());
        assertEquals("Example page", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://127.0.0.1/page.html", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
