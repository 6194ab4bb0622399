/*
 * Runs a SearchQuery against a LocalBackend that answers with a fixed list of search experts. It
 * checks that the answer becomes one result set per expert, holding typed items: web results,
 * business listings and sponsored listings. The query text is posted as the request body. Results
 * arrive on a listener callback, so they are stored in an AtomicReference and polled until set.
 * The set count is checked after a second fetch on the same object, so repeat fetches are covered
 * too.
 */
package com.fennenex.browser.search.query;

import static org.junit.Assert.assertEquals;

import com.fennenex.browser.search.query.results.BusinessListing;
import com.fennenex.browser.search.query.results.SponsoredListing;
import com.fennenex.browser.search.query.results.WebResult;
import com.fennenex.browser.testutil.RemoteAwait;

import localbackend.LocalBackend;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SearchQueryTest {

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and backend.url() gives the address actually
        // bound.
        backend = LocalBackend.start(0);
    }

    @After
    public void tearDown() {
        // Stops the server after each test so that the next test starts its own.
        backend.stop();
    }

    @Test
    public void postedQueryParsesWebBusinessAndSponsoredResults() throws Exception {
        // The three experts have confidence 0.9, 0.5 and 0.1, and the sets are expected in that
        // order: web, business, sponsored. The web expert's nextResultSet points back at this
        // backend.
        backend.setSearchExperts(new JSONArray("["
                + "{\"adviceType\":\"Web\",\"adviceGuid\":\"w\",\"confidence\":0.9,\"advice\":{\"query\":\"pizza\","
                + " \"nextResultSet\":\"" + backend.url("/search/next") + "\",\"results\":[{\"title\":\"Pizza\","
                + " \"displayUrl\":\"pizza.test\",\"favIcon\":\"\",\"thumbnail\":\"\",\"language\":\"en\",\"summary\":\"Hot\"}]}},"
                + "{\"adviceType\":\"BusinessListings\",\"adviceGuid\":\"b\",\"confidence\":0.5,\"advice\":{\"results\":["
                + " {\"id\":\"p1\",\"name\":\"Pizza Place\",\"url\":\"pizza.test/place\",\"phoneNumber\":\"555\",\"distance\":{\"metric\":1.2,\"imperial\":0.7},\"rating\":4.5,"
                + " \"description\":\"d\",\"isClosed\":false,\"location\":{\"lat\":43.2,\"lon\":76.9},"
                + " \"address\":{\"address\":[\"1 Main St\"],\"city\":\"Almaty\",\"stateCode\":\"AL\",\"postalCode\":\"050000\"},"
                + " \"reviewsCount\":1,\"categories\":[\"food\"],\"imageUrls\":[],\"reviews\":[{\"id\":\"r\",\"rating\":5,\"excerpt\":\"Good\"}]}]}},"
                + "{\"adviceType\":\"SponsoredListings\",\"adviceGuid\":\"s\",\"confidence\":0.1,\"advice\":{\"results\":["
                + " {\"title\":\"Ad\",\"desc\":\"Cheap pizza\",\"displayUrl\":\"ad.test\",\"clickUrl\":\"http://ad.test/c\","
                + " \"imageUrl\":\"\",\"impressionUrl\":\"http://ad.test/i\",\"adType\":\"text\"}]}}]"));
        // Holds the latest delivered list and is shared by the callback and the polling loop.
        final AtomicReference<List<SearchResults>> results = new AtomicReference<>();

        SearchResultsListener listener = new SearchResultsListener() {
            @Override
            public void onSearchResults(List<SearchResults> searchResults, boolean fromCache) {
                results.set(searchResults);
            }

            @Override
            public void onError(String error) {
            }
        };
        SearchQuery query = new SearchQuery(backend.url("/search"), "pizza");
        query.fetchResults(false, false, listener);
        RemoteAwait.until(() -> results.get() != null);
        // A fresh fetch of the same query replaces the sets it holds.
        results.set(null);
        query.fetchResults(false, false, listener);
        RemoteAwait.until(() -> results.get() != null);

        // The first request to /search carries the bare query "pizza" as its body.
        assertEquals("pizza", backend.requests("/search").get(0).body);
        assertEquals(3, results.get().size());
        WebResults web = (WebResults) results.get().get(0);
        assertEquals("Pizza", ((WebResult) web.getSearchResults().get(0)).getTitle());
        // Items come out of the generic set and are cast; a set from a different expert at this
        // index would fail the cast.
        BusinessListing place = (BusinessListing) results.get().get(1).getSearchResults().get(0);
        // Joins the fields into one string so that one assertion covers them all; getLng returns
        // the location's "lon" value, 76.9.
        assertEquals("Pizza Place|pizza.test/place|555|Good|76.9", place.getName() + "|" + place.getUrl() + "|"
                + place.getPhoneNumber() + "|" + place.getReviews().get(0).getExcerpt() + "|" + place.getLng());
        SponsoredListing ad = (SponsoredListing) results.get().get(2).getSearchResults().get(0);
        // The description comes from the JSON "desc" field.
        assertEquals("Cheap pizza|http://ad.test/c", ad.getDescription() + "|" + ad.getClickUrl());
    }
}
