package com.fennenex.browser.search.query;

import java.util.List;

/**
 * callback for handling search results for different search queries
 */
public interface SearchResultsListener {
        void onSearchResults(List<SearchResults> searchResults, boolean fromCache);
        void onError(String error);
    }
