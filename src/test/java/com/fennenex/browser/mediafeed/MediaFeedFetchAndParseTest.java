/*
 * Checks MediaFeedFetchAndParse from end to end. It fetches the media feed from a local backend
 * and parses the body into feeds, channels and content objects. The constructor takes a body
 * callback and a failure callback: fetchMediaFeedEndPoint hands the body to the first, and
 * parseFinalJsonMediaFeed calls the second for the malformed feed while returning the good ones in
 * order. Parsing also fills the static trendingList.
 */
package com.fennenex.browser.mediafeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.fennenex.browser.mediafeed.DataModel.ContentObjects;
import com.fennenex.browser.mediafeed.DataModel.MediaFeeds;
import com.fennenex.browser.testutil.RemoteAwait;
import com.fennenex.browser.utils.ApplicationHelper;

import localbackend.LocalBackend;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MediaFeedFetchAndParseTest {

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // The feed URL is built from the endpoint setting (its resource default names the port).
        backend = LocalBackend.start(Uri.parse(DynamicContentConstants.endpointMediaFeedUrl).getPort());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fetchedFeedParsesIntoFeedsChannelsAndContentDroppingAMalformedFeed() throws Exception {
        // There are three feeds: news and trending are well formed, while bad has a plain string
        // heading where the others have a language map.
        backend.setMediaFeeds(new JSONArray("["
                + "{\"id\":\"news\",\"feedAlwaysShow\":true,\"layoutType\":\"hscroll\","
                + " \"heading\":{\"en\":\"News\",\"*\":\"Novosti\"},"
                + " \"channels\":[{\"id\":\"c1\",\"cardLayoutType\":\"postcard\",\"name\":{\"*\":\"Top\"},"
                + "  \"contentObjects\":[{\"id\":\"o1\",\"alwaysShow\":true,\"title\":{\"*\":\"Story\"},"
                + "   \"destinationUrl\":\"http://news.test/story\",\"durationInSeconds\":125}]}]},"
                + "{\"id\":\"bad\",\"heading\":\"not translated\",\"channels\":[]},"
                + "{\"id\":\"trending\",\"feedAlwaysShow\":true,\"layoutType\":\"grid\","
                + " \"channels\":[{\"id\":\"t\",\"cardLayoutType\":\"label\",\"contentObjects\":["
                + "  {\"id\":\"t1\",\"alwaysShow\":true,\"title\":{\"*\":\"Hot topic\"},\"destinationUrl\":\"http://t.test/\"}]}]}]"));
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicInteger failures = new AtomicInteger();
        MediaFeedFetchAndParse parser = new MediaFeedFetchAndParse(body::set, failures::incrementAndGet);

        // The fetch uses the same URL whose port the backend took, so no setting has to change.
        parser.fetchMediaFeedEndPoint(DynamicContentConstants.endpointMediaFeedUrl);
        RemoteAwait.until(() -> body.get() != null);
        List<MediaFeeds> feeds = parser.parseFinalJsonMediaFeed(body.get());

        assertEquals(ApplicationHelper.getBrandHelper().getBrand(),
                backend.requests("/mediafeed").get(0).query.get("carrierName"));
        // The bad feed is dropped, which leaves two, and it is reported once to the failure
        // callback.
        assertEquals(2, feeds.size());
        assertEquals(1, failures.get());
        MediaFeeds news = feeds.get(0);
        // Headings map language codes to text. With an en entry present News is read, and a map
        // holding only * gives its value, as with Top.
        assertEquals("News", news.getHeading());
        assertEquals("postcard", news.getChannels().get(0).getCardLayoutType());
        assertEquals("Top", news.getChannels().get(0).getName());
        ContentObjects story = news.getChannels().get(0).getContentObjects().get(0);
        assertEquals("Story", story.getTitle());
        assertEquals("http://news.test/story", story.getDestinationUrl());
        // durationInSeconds is read as the number 125 given in the feed.
        assertEquals(125, story.getDurationInSeconds());
        assertEquals("trending", feeds.get(1).getId());
        // Titles from the trending feed's content go into the static trendingList.
        assertTrue(MediaFeedFetchAndParse.trendingList.contains("Hot topic"));
    }
}
