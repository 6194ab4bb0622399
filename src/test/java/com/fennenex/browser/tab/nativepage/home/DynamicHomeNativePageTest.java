/*
 * Checks that DynamicHomeNativePage renders a media feed stored in the MEDIA_FEED_JSON_RESPONSE
 * setting. Each test stores FEED, or a variant of it, before starting the activity, builds the
 * page on a blank tab and settles pending work. It then finds the feed's RecyclerView by walking
 * the view tree and measures and lays it out by hand so its item views exist. One test clicks a
 * billboard card and checks the opened URL; the other changes the card layout type to "tile" and
 * checks that a card still appears.
 */
package com.fennenex.browser.tab.nativepage.home;

import static com.fennenex.browser.testutil.LibraryTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fennenex.browser.R;
import com.fennenex.browser.mediafeed.MediaFeedAdapter;
import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.tab.NtentTab;
import com.fennenex.browser.tab.nativepage.NativeTabState;
import com.fennenex.browser.tab.testutil.TabTestSupport;
import com.fennenex.browser.testutil.LibraryTestSupport.UrlCatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicHomeNativePageTest {
    /**
     * Destination of the feed's only content object; the click test looks for it in the opened
     * URL.
     */
    static final String STORY = "http://127.0.0.1/story.html";
    /**
     * One feed with one channel of billboard cards holding a single always-shown object that
     * points at STORY; the cardLayoutType value is what the second test swaps.
     */
    static final String FEED = "{\"expertResponses\":[{\"advice\":{\"mediaFeeds\":[{\"id\":\"news\",\"feedAlwaysShow\":true,"
            + "\"layoutType\":\"hscroll\",\"heading\":{\"*\":\"News\"},\"channels\":[{\"id\":\"c1\",\"cardLayoutType\":\"billboard\","
            + "\"name\":{\"*\":\"Top\"},\"cardSizeWidth\":150,\"cardSizeHeight\":100,\"cardShadow\":true,\"contentObjects\":["
            + "{\"id\":\"o1\",\"alwaysShow\":true,\"title\":{\"*\":\"Story\"},\"description\":\"About it\",\"sourceText\":\"Desk\","
            + "\"thumbnailImage\":\"\",\"destinationUrl\":\"" + STORY + "\",\"durationInSeconds\":0,\"pubDateOffsetInSeconds\":60}]}]}]}}]}";

    /**
     * Depth-first search for the first RecyclerView whose adapter is a MediaFeedAdapter; returns
     * null when there is none under the given view.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MediaFeedAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in index order and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void storedMediaFeedShowsCardsThatOpenTheirPage() {
        SettingsManager.getInstance().getSetting(SettingDefinition.MEDIA_FEED_JSON_RESPONSE).set(FEED);
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        NtentTab tab = TabTestSupport.openTab(activity, "about:blank", false);
        DynamicHomeNativePage page = new DynamicHomeNativePage(activity, tab, null, NativeTabState.QUICK_START);
        UrlCatcher urls = new UrlCatcher();
        settle();

        RecyclerView list = findList(page.getView());
        // One adapter item, the single feed.
        assertEquals(1, list.getAdapter().getItemCount());
        // No layout pass runs here on its own; measuring at 1080 wide with up to 2000 high and
        // laying out creates the view holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View card = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview_billboard);
        card.performClick();
        settle();
        // Checks the last URL caught for the story's host and path.
        assertTrue(urls.urls.get(urls.urls.size() - 1).contains("127.0.0.1/story.html"));
    }

    @Test
    public void cardOfAnUnknownLayoutTypeIsShown() {
        // Every "billboard" in the JSON, here only the channel's cardLayoutType, becomes "tile".
        SettingsManager.getInstance().getSetting(SettingDefinition.MEDIA_FEED_JSON_RESPONSE).set(FEED.replace("billboard", "tile"));
        TabTestSupport.TabTestActivity activity = TabTestSupport.startActivity();
        NtentTab tab = TabTestSupport.openTab(activity, "about:blank", false);
        DynamicHomeNativePage page = new DynamicHomeNativePage(activity, tab, null, NativeTabState.QUICK_START);
        settle();

        RecyclerView list = findList(page.getView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // One child after layout means the card was created despite the unknown type.
        assertEquals(1, list.getChildCount());
    }
}
