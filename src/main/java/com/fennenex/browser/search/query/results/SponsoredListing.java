/*
 * Holds one sponsored listing read from JSON and shows it in the shared web-result layout, with
 * its description in place of a summary. The click, image and impression URLs and the ad type are
 * only stored, for callers to read through the getters. The constructor reads keys in order inside
 * one try. The first missing key leaves every later field null, and the error is printed rather
 * than thrown.
 */
package com.fennenex.browser.search.query.results;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.ui.view.results.WebResultView;

import org.json.JSONException;
import org.json.JSONObject;

public class SponsoredListing extends SearchResult {

    private String title;
    private String description;
    private String displayUrl;
    private String clickUrl;
    private String imageUrl;
    private String impressionUrl;
    private String adType;

    public SponsoredListing(JSONObject sponsoredListingObject) {
        try {
            title = sponsoredListingObject.getString("title");
            // The description comes from the key "desc".
            description = sponsoredListingObject.getString("desc");
            displayUrl = sponsoredListingObject.getString("displayUrl");
            clickUrl = sponsoredListingObject.getString("clickUrl");
            imageUrl = sponsoredListingObject.getString("imageUrl");
            impressionUrl = sponsoredListingObject.getString("impressionUrl");
            adType = sponsoredListingObject.getString("adType");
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
        return inflater.inflate(R.layout.ntent_view_web_result, null);
    }

    @Override
    public void fillView(View view) {
        // The view must come from a layout holding these three ids, such as the one createView
        // inflates.
        TextView title = (TextView) view.findViewById(R.id.webResultTitle);
        TextView description = (TextView) view.findViewById(R.id.webResultDescription);
        TextView displayUrl = (TextView) view.findViewById(R.id.webResultUrl);

        displayUrl.setText(getDisplayUrl());
        title.setText(getTitle());
        // The description fills the summary slot of the web-result layout.
        description.setText(getDescription());
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getAdType() {
        return adType;
    }
}
