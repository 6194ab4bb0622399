/*
 * Holds one news item read from JSON and shows it with the same layout and view class as web
 * results, filling only the display URL, title and summary. The constructor reads keys in order
 * inside one try. The first missing key stops parsing and leaves the remaining fields null, and
 * the error is printed rather than thrown.
 */
package com.fennenex.browser.search.query.results;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.ui.view.results.WebResultView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsResult extends SearchResult {

    private String title;
    private String summary;
    private String displayUrl;
    private String url;
    private String faviconUrl;
    private String newsId;
    private String thumbnailUrl;
    private String publishDate;
    private String language;

    /**
     * For example, if "url" is missing, then title, summary and displayUrl are set, while url,
     * faviconUrl, newsId, thumbnailUrl, publishDate and language stay null.
     */
    public NewsResult(JSONObject newsJSONObject) {

        try {
            title = newsJSONObject.getString("title");
            summary = newsJSONObject.getString("summary");
            displayUrl = newsJSONObject.getString("displayUrl");
            url = newsJSONObject.getString("url");
            faviconUrl = newsJSONObject.getString("favIcon");
            newsId = newsJSONObject.getString("id");
            thumbnailUrl = newsJSONObject.getString("thumbnail");
            // The publish date is kept as the raw string and is not parsed.
            publishDate = newsJSONObject.getString("pubDate");
            language = newsJSONObject.getString("language");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public Class<? extends View> getViewType() {
        return WebResultView.class;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The layout is shared with web and sponsored results, so fillView looks up the same three
        // ids.
        return inflater.inflate(R.layout.ntent_view_web_result, null);
    }

    @Override
    public void fillView(View view) {

        // These local TextViews shadow the fields, so the getters are used to reach the stored
        // values.
        TextView title = (TextView) view.findViewById(R.id.webResultTitle);
        TextView description = (TextView) view.findViewById(R.id.webResultDescription);
        TextView displayUrl = (TextView) view.findViewById(R.id.webResultUrl);

        displayUrl.setText(getDisplayUrl());
        // The title is set as plain text, so any markup in it shows literally, whereas WebResult
        // runs its title through Html.fromHtml.
        title.setText(getTitle());
        description.setText(getSummary());

    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public String getId() {
        return newsId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getLanguage() {
        return language;
    }
}
