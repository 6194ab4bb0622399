package com.fennenex.browser.search.query;

import com.fennenex.browser.search.query.results.SponsoredListing;
import com.fennenex.browser.search.query.results.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One "SponsoredListings" advice block: its list of sponsored listings, read like the web results
 * from the "results" array of the advice.
 */
public class SponsoredListings extends SearchResults {

    SponsoredListings(JSONObject expertJSON) throws JSONException {
        super(expertJSON);
    }

    @Override
    protected void parseResults(JSONObject expertJSON) throws JSONException {
        JSONArray listingsJSON = expertJSON.getJSONObject("advice").getJSONArray("results");

        List<SearchResult> searchResultsList = new ArrayList<>();
        for (int i = 0; i < listingsJSON.length(); i++) {
            searchResultsList.add(new SponsoredListing(listingsJSON.getJSONObject(i)));
        }

        setSearchResults(searchResultsList);
    }
}
