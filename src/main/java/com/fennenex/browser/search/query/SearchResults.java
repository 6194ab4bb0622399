package com.fennenex.browser.search.query;

import com.fennenex.browser.search.query.results.SearchResult;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract Class containing the base values for a result type
 */
public abstract class SearchResults implements Iterable<SearchResult> {

    List<SearchResults> nextResults;
    protected SearchQuery nextQuery = null;
    protected SearchQuery previousQuery = null;
    private List<SearchResult> searchResults;
    private String adviceGUID;
    private double confidence;

    /**
     * The base fields are parsed before the subclass hook runs, so a missing "adviceGuid" or
     * "confidence" fails before subclass parsing starts.
     */
    SearchResults(JSONObject expertJSON) throws JSONException {
        parseResultsInternal(expertJSON);
        parseResults(expertJSON);
    }

    private void parseResultsInternal(JSONObject expertJSON) throws JSONException {
        adviceGUID = expertJSON.getString("adviceGuid");
        confidence = expertJSON.getDouble("confidence");

    }

    protected abstract void parseResults(JSONObject expertJSON) throws JSONException;

    /**
     * Does the fetching for next result set be it from cache or network
     *
     * @param listener the listener for callback
     */
    public void fetchNextResults(final SearchResultsListener listener) {
        // Once stored, a next page is always served from memory as a cache hit, and later changes
        // on the server are not seen.
        if (nextResults != null) {
            if (listener != null) {
                listener.onSearchResults(nextResults, true);
            }
            return;
        }

        // With no next query this returns without calling the listener at all.
        if (nextQuery != null) {
            nextQuery.fetchResults(true, false, new SearchResultsListener() {
                @Override
                public void onSearchResults(List<SearchResults> resultsList, boolean fromCache) {
                    // The list from the next query is stored as is, so later appends to it show up
                    // here too.
                    SearchResults.this.nextResults = resultsList;
                    if (listener != null) {
                        listener.onSearchResults(resultsList, fromCache);
                    }
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        }
    }

    /**
     * fetches the next result set if there are any and caches it in place for quicker UX
     */
    public void prefetchNextResults() {
        fetchNextResults(null);
    }

    /**
     * gets the total size of search elements
     *
     * @return int of the size
     */
    public int getSize() {
        return searchResults == null ? 0 : searchResults.size();
    }

    /**
     * checks if there are any search elements
     *
     * @return boolean return
     */
    public boolean hasResults() {
        // True even for an empty list; use getSize() to check for zero elements.
        return searchResults != null;
    }


    /** Get methods */

    public String getAdviceGUID() {
        return adviceGUID;
    }

    public double getConfidence() {
        return confidence;
    }

    public SearchQuery getNextQuery() {
        return nextQuery;
    }

    public SearchQuery getPreviousQuery() {
        return previousQuery;
    }

    public List<SearchResult> getSearchResults() {
        return searchResults;
    }

    /** Iterator methods */
    @Override
    public Iterator<SearchResult> iterator() {
        // Throws NullPointerException when no result list has been set.
        return searchResults.iterator();
    }

    protected void setSearchResults(List<SearchResult> searchResults) {
        this.searchResults = searchResults;
    }
}
