/*
 * Sends a query string as the body of an HTTP POST to a fixed URL on a background AsyncTask, and
 * turns the "expertResponses" array of the JSON reply into result-set objects, choosing each one's
 * type by its "adviceType". The parsed sets are kept in expertsList, so a later call that prefers
 * the cache can answer at once without the network. isSearching marks a fetch in flight. Sets
 * reach the caller through SearchResultsListener. When prefetching is on, every parsed set is
 * asked to load its next page before the listener hears about the current page.
 */
package com.fennenex.browser.search.query;

import android.os.AsyncTask;

import com.fennenex.browser.http.BaseWebContext;
import com.fennenex.browser.http.BaseWebResponse;
import com.fennenex.browser.utils.CommandLineHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchQuery {

    private final String searchQueryURL;
    /**
     * Sent as the POST body. Next-page queries built by WebResults pass an empty string here.
     */
    final String query;
    /**
     * Passed with every POST. Only the three-argument constructor puts anything in it.
     */
    final Map<String,String> headers = new HashMap<>();
    /**
     * Refilled by each network fetch that gets a response with result sets.
     */
    List<SearchResults> expertsList = new CopyOnWriteArrayList<>();
    volatile boolean isSearching = false;


    SearchQuery(String searchQueryURL, String query) {
        this.searchQueryURL = searchQueryURL;
        this.query = query;
    }

    /**
     * Content-Length comes from the caller and is not computed from query, so for query "abc" the
     * caller must pass 3.
     */
    SearchQuery(String searchQueryURL, String query, int contentLength) {
        this.searchQueryURL = searchQueryURL;
        this.query = query;
        headers.put("Content-Length", String.valueOf(contentLength));
    }

    private void addHeaders()
    {
        headers.put("Accept-Encoding", "gzip, deflate");
        headers.put("Cache-Control", "no-cache");
        headers.put("Pragma", "no-cache");
        headers.put("User-Agent", CommandLineHelper.getUserAgent());
    }

    /**
     * Fetches the result list async
     *
     *
     * @param preferCache returns the already fetched list when there is one
     * @param prefetchNextResults prefetches the next result set of every fetched result
     * @param listener the listener for handling the callback
     */
    public void fetchResults(boolean preferCache, final boolean prefetchNextResults, final SearchResultsListener listener) {


        // The cache path answers synchronously on the caller's thread with fromCache true, and
        // leaves isSearching untouched.
        if (preferCache && expertsList.size() > 0) {
            listener.onSearchResults(expertsList, true);
            return;
        }

        // Set on the calling thread and cleared on the background thread, so it is volatile.
        isSearching = true;
        new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                BaseWebContext context = new BaseWebContext();
                BaseWebResponse response = context.httpPost(searchQueryURL, query, headers);
                try {
                    // A reply that is not JSON or lacks "expertResponses" throws here and ends in
                    // onError.
                    JSONObject jsonObject = new JSONObject(response.getResponseString());
                    JSONArray experts = jsonObject.getJSONArray("expertResponses");
                    // The list is cleared only after the reply parses and holds the array. A
                    // failure before this point keeps the previous sets, and a failure inside the
                    // loop leaves only the sets added before it.
                    expertsList.clear();

                    for (int i = 0; i < experts.length(); i++) {
                        JSONObject expert = experts.getJSONObject(i);
                        // An entry whose adviceType matches none of the three cases is dropped. A
                        // missing "adviceType" throws and aborts the whole reply.
                        switch (expert.getString("adviceType"))
                        {
                            case "Web":
                                expertsList.add(new WebResults(expert));
                                break;
                            case "BusinessListings":
                                expertsList.add(new BusinessResults(expert));
                                break;
                            case "SponsoredListings":
                                expertsList.add(new SponsoredListings(expert));

                        }
                    }

                } catch (JSONException e) {
                    // onError runs on the background thread, not the main thread.
                    listener.onError(e.getMessage());
                    isSearching = false;
                    return null;
                }

                // With zero sets, neither callback fires, and the caller only sees isSearching
                // turn false.
                if (expertsList.size() > 0) {
                    // Each set starts its own next-page fetch before the listener is told about
                    // this page.
                    if (prefetchNextResults) {
                        for (SearchResults result : expertsList) {
                            result.prefetchNextResults();
                        }
                    }
                    // Runs on the background thread and hands over the live list, which a later
                    // fetch clears and refills.
                    listener.onSearchResults(expertsList, false);
                }

                isSearching = false;
                return null;
            }
        }.execute(null,null);

    }

    public boolean isSearching() {
        return isSearching;
    }

    public boolean hasResults() {
        return expertsList.size() > 0;
    }
}
