package com.fennenex.browser.search.history;

/**
 * Fields left unset stay at their defaults in build(): null strings, and 0 for id, timestamp and
 * visit count.
 */
public class History$Builder {
    private String goToUrl;
    private String displayUrl;
    private String title;
    private String searchTerm;
    private long timestamp;
    private int id;
    private int numOfVisits;

    public History$Builder setId(int id) {
        this.id = id;
        return this;
    }

    public History$Builder setGoToUrl(String url) {
        this.goToUrl = url;
        return this;
    }

    public History$Builder setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
        return this;
    }

    public History$Builder setTitle(String title) {
        this.title = title;
        return this;
    }

    public History$Builder setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    public History$Builder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public History$Builder setNumOfVisits(int numOfVisits) {
        this.numOfVisits = numOfVisits;
        return this;
    }

    /**
     * Every build creates a new History, so one builder can be reused after further setter calls.
     */
    public History build() {
        return new History(id, title, goToUrl, displayUrl, searchTerm, timestamp, numOfVisits);
    }
}
