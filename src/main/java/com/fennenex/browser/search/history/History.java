package com.fennenex.browser.search.history;

/**
 * Immutable row of Search_History_Table. Fields are set only through the constructor, usually by
 * History$Builder from a cursor.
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
}
