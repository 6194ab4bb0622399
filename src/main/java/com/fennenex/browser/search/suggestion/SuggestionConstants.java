/*
 * Holds the fixed URL pieces that SuggestionWriter joins into a suggestion request, plus the
 * result cap and a request tag.
 */
package com.fennenex.browser.search.suggestion;

class SuggestionConstants {
    /**
     * Appended after "&max=", so every request asks for at most 5 suggestions.
     */
    static final int MAX_SEARCH_SUGGESTION_RESULTS = 5;

    static final String SEARCH_SUGGESTION_REQUEST_TAG = "Search_Suggestion_Tag";
    static final String SEARCH_SUGGESTION_SUGGEST = "/suggest?q=";
    static final String SEARCH_SUGGESTION_VERT = "&vert=vt:vrt.CVP&";
    static final String SEARCH_SUGGESTION_MAX_RESULTS = "&max=";
    static final String SEARCH_SUGGESTION_TIMESTAMP = "&timestamp=";
    static final String SEARCH_SUGGESTION_LANGUAGE = "&lang=";
    static final String SEARCH_SUGGESTION_MARKET = "&market=";
}
