package com.fennenex.browser.search.history;

/**
 * Immutable value for one suggestion row; the display text, target URL and title are kept exactly
 * as passed, with no checks.
 */
public class HistoricalSuggestion {
    private String displayQuery;
    private String goToQuery;
    private String title;

    /**
     * @param displayQuery Display URL of the HistoricalSuggestion (for example, "www.google.com").
     * @param goToQuery URL of the HistoricalSuggestion (for example, "https://www.google.com").
     * @param title Title of the HistoricalSuggestion (for example, "Google : Search engine").
     */
    public HistoricalSuggestion(String displayQuery, String goToQuery, String title) {
        this.displayQuery = displayQuery;
        this.goToQuery = goToQuery;
        this.title = title;
    }

    /**
     * @return Display url of the HistoricalSuggestion.
     */
    public String getDisplayQuery() {
        return displayQuery;
    }

    /**
     * @return URL of the HistoricalSuggestion.
     */
    public String getGoToQuery() {
        return goToQuery;
    }

    /**
     * @return Title of the HistoricalSuggestion.
     */
    public String getTitle() {
        return title;
    }
}
