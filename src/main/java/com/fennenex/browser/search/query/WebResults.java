/*
 * Reads one "Web" result set from its JSON into WebResult items, and prepares a SearchQuery for
 * the following page. parseResults runs inside the base constructor, so these fields are set
 * during super(...).
 */
package com.fennenex.browser.search.query;

import com.fennenex.browser.search.query.results.SearchResult;
import com.fennenex.browser.search.query.results.WebResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebResults extends SearchResults {

    private String queryString;

    WebResults(JSONObject expertJSON) throws JSONException {
        super(expertJSON);
    }

    @Override
    protected void parseResults(JSONObject expertJSON) throws JSONException {

        JSONObject advice = expertJSON.getJSONObject("advice");
        JSONArray searchResultsJSON = advice.getJSONArray("results");

        // The next page is a POST with an empty body to the "nextResultSet" URL. fetchNextResults
        // and prefetchNextResults use this query.
        nextQuery = new SearchQuery(advice.getString("nextResultSet"), "");
        queryString = advice.getString("query");

        List<SearchResult> searchResultsList = new ArrayList<>();

        // Any missing key in any item throws, discarding the whole set. The exception then reaches
        // SearchQuery's onError.
        for (int i = 0; i < searchResultsJSON.length(); i++) {
            JSONObject searchResultsJSONObject = searchResultsJSON.getJSONObject(i);
            String title = searchResultsJSONObject.getString("title");
            String displayUrl = searchResultsJSONObject.getString("displayUrl");
            String favIconUrl = searchResultsJSONObject.getString("favIcon");
            String thumbnailUrl = searchResultsJSONObject.getString("thumbnail");
            String language = searchResultsJSONObject.getString("language");
            String summary = searchResultsJSONObject.getString("summary");
            WebResult webResult = new WebResult(title, displayUrl, favIconUrl, thumbnailUrl, language, summary);
            searchResultsList.add(webResult);
        }

        // The list is handed to the base class only after every item has parsed.
        setSearchResults(searchResultsList);
    }
}
