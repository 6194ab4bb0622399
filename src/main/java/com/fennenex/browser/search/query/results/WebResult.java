/*
 * Value holder for one web search hit, built from strings already parsed by WebResults and shown
 * in the shared web-result layout. Unlike the JSON-built result types, its constructor cannot
 * fail, and null arguments are stored as given.
 */
package com.fennenex.browser.search.query.results;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.ui.view.results.WebResultView;

public class WebResult extends SearchResult {

    private String title;
    private String displayURL;
    private String faviconURL;
    private String thumbnailURL;
    private String language;
    private String summary;


    public WebResult(String title, String displayURL, String faviconURL, String thumbnailURL, String language, String summary) {
        this.title = title;
        this.displayURL = displayURL;
        this.faviconURL = faviconURL;
        this.thumbnailURL = thumbnailURL;
        this.language = language;
        this.summary = summary;
    }

    @Override
    public Class<? extends View> getViewType(){
        // This view class is shared with NewsResult and SponsoredListing, which inflate the same
        // layout.
        return WebResultView.class;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ntent_view_web_result, null);
    }

    @Override
    public void fillView(View view) {

        TextView title = (TextView) view.findViewById(R.id.webResultTitle);
        TextView description = (TextView) view.findViewById(R.id.webResultDescription);
        TextView displayUrl = (TextView) view.findViewById(R.id.webResultUrl);

        displayUrl.setText(getDisplayURL());
        // Only the title goes through Html.fromHtml, so markup such as <b> in it renders as
        // styling. The URL and summary are set as plain text, so tags in them show literally.
        title.setText(Html.fromHtml(getTitle()));
        description.setText(getSummary());

    }

    public String getTitle() {
        return title;
    }

    public String getDisplayURL() {
        return displayURL;
    }

    public String getFaviconURL() {
        return faviconURL;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public String getLanguage() {
        return language;
    }

    public String getSummary() {
        return summary;
    }
}
