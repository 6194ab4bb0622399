package com.fennenex.browser.search.history;

/**
 * Immutable row of Search_History_Table. Fields are set only through the constructor, usually by
 * History.Builder from a cursor.
 */
public class History {
    private String goToUrl;
    private String displayUrl;
    private String title;
    private String searchTerm;
    private long timestamp;
    private int id;
    private int numOfVisits;

    /**
     * Argument order differs from field order; id comes first and numOfVisits last.
     */
    public History(int id, String title, String goToUrl, String displayUrl,
                   String searchTerm, long timestamp, int numOfVisits) {
        this.timestamp = timestamp;
        this.title = title;
        this.goToUrl = goToUrl;
        this.displayUrl = displayUrl;
        this.searchTerm = searchTerm;
        this.id = id;
        this.numOfVisits = numOfVisits;
    }

    /**
     * @return The URL of this History.
     */
    public String getGoToUrl() {
        return goToUrl;
    }

    /**
     * @return The timestamp of this History.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return The id of this History.
     */
    public int getId() {
        return id;
    }

    /**
     * @return The title of this History.
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The search term of this History.
     */
    public String getSearchTerm() {
        return searchTerm;
    }

    /**
     * @return The number of visits of this History.
     */
    public int getNumOfVisits() {
        return numOfVisits;
    }

    /**
     * @return The display URL of this History.
     */
    public String getDisplayUrl() {
        return displayUrl;
    }

    /**
     * Fields left unset stay at their defaults in build(): null strings, and 0 for id, timestamp and
     * visit count.
     */
    public static class Builder {
        private String goToUrl;
        private String displayUrl;
        private String title;
        private String searchTerm;
        private long timestamp;
        private int id;
        private int numOfVisits;

        public History.Builder setId(int id) {
            this.id = id;
            return this;
        }

        public History.Builder setGoToUrl(String url) {
            this.goToUrl = url;
            return this;
        }

        public History.Builder setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
            return this;
        }

        public History.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public History.Builder setSearchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public History.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public History.Builder setNumOfVisits(int numOfVisits) {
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
}
