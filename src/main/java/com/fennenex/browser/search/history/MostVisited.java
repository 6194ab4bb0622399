/*
 * Holds one quick-nav entry, with its url decoded once at construction. Equality compares the
 * decoded url and the visit count, and hashCode uses only the url, so equal entries always hash
 * alike. That makes these entries usable in the sets that HistoryManager compares, where a change
 * in visit count counts as a difference.
 */
package com.fennenex.browser.search.history;

import com.fennenex.browser.utils.URLUtils;

public class MostVisited {
    private String title;

    private String urlNoParams;
    int numVisits;
    int id;
    private String hostName;
    private String mMediaFeedJson;

    public MostVisited(String title, String url, String hostName, int numVisits, int id, String mediaFeedJson) {
        this.title = title;
        this.urlNoParams = URLUtils.urlDecode(url);
        this.numVisits = numVisits;
        this.id = id;
        this.hostName = hostName;
        this.mMediaFeedJson = mediaFeedJson;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlNoParams() {
        return urlNoParams;
    }

    public String getHostName() {
        return hostName;
    }

    public int getNumVisits() {
        return numVisits;
    }

    public String getmMediaFeedJson() {
        return mMediaFeedJson;
    }

    public void setmMediaFeedJson(String mediaFeedJson) {
        this.mMediaFeedJson = mediaFeedJson;
    }

    @Override
    public int hashCode() {
        return getUrlNoParams().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = super.equals(obj);
        if (!equal && obj instanceof MostVisited) {
            MostVisited m = (MostVisited) obj;
            // For example, two entries for the same url with 3 and 4 visits are not equal. The
            // media feed JSON, title and id take no part in equality.
            return m.getUrlNoParams() == null ? false : m.getUrlNoParams().equals(this.getUrlNoParams())
                    && m.numVisits == numVisits;
        }
        return equal;
    }
}
