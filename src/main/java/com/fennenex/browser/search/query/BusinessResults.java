package com.fennenex.browser.search.query;

import com.fennenex.browser.search.query.results.BusinessListing;
import com.fennenex.browser.search.query.results.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One "BusinessListings" advice block: its list of business listings, read like the web results
 * from the "results" array of the advice.
 */
public class BusinessResults extends SearchResults {

    BusinessResults(JSONObject expertJSON) throws JSONException {
        super(expertJSON);
    }

    @Override
    protected void parseResults(JSONObject expertJSON) throws JSONException {
        JSONArray listingsJSON = expertJSON.getJSONObject("advice").getJSONArray("results");

        List<SearchResult> searchResultsList = new ArrayList<>();
        for (int i = 0; i < listingsJSON.length(); i++) {
            searchResultsList.add(new BusinessListing(listingsJSON.getJSONObject(i)));
        }

        setSearchResults(searchResultsList);
    }
}
