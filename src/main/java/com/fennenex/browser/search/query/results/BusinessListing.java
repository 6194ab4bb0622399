/*
 * Holds one business from a listing result set, read from JSON in the constructor, and shows it
 * through its own layout with the title, URL, address lines and rating widgets. The constructor
 * reads keys in a fixed order inside one try. The first missing or mistyped key stops parsing, so
 * fields read earlier keep their values and later ones stay at their defaults. That error is
 * printed, not thrown. fillView expects a view produced by createView of this class.
 */
package com.fennenex.browser.search.query.results;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennenex.browser.R;
import com.fennenex.browser.ui.view.results.BusinessListingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListing extends SearchResult {

    private List<String> categories;
    private String businessId;
    private List<BusinessReview> reviews;
    private List<String> imageUrls;
    private String menuUrl;
    private String moreInfo;
    private String hours;
    /**
     * Kept as raw JSON and only taken apart in fillView. It stays null if parsing stops before
     * "address".
     */
    private JSONObject address;
    private String name;
    private String url;
    private String phoneNumber;
    /**
     * Both distances are stored as given, and neither is converted from the other.
     */
    private double distanceMetric;
    private double distanceImperial;
    private double rating;
    private String description;
    private boolean isClosed;
    private double lat;
    private double lng;
    private int reviewCount;

    public BusinessListing(JSONObject businessJSONObject) {
        // These lists are created before the try, so they stay empty, never null, when parsing
        // stops early.
        categories = new ArrayList<>();
        reviews = new ArrayList<>();
        imageUrls = new ArrayList<>();
        try {
            businessId = businessJSONObject.getString("id");
            name = businessJSONObject.getString("name");
            url = businessJSONObject.getString("url");
            phoneNumber = businessJSONObject.getString("phoneNumber");
            // The "distance" object is looked up once for each unit. If it is missing, parsing
            // stops at this line.
            distanceMetric = businessJSONObject.getJSONObject("distance").getDouble("metric");
            distanceImperial = businessJSONObject.getJSONObject("distance").getDouble("imperial");
            rating = businessJSONObject.getDouble("rating");
            description = businessJSONObject.getString("description");
            isClosed = businessJSONObject.getBoolean("isClosed");
            lat = businessJSONObject.getJSONObject("location").getDouble("lat");
            // The longitude key is "lon", not "lng".
            lng = businessJSONObject.getJSONObject("location").getDouble("lon");
            address = businessJSONObject.getJSONObject("address");
            // This is the server's count and is independent of how many entries the "reviews"
            // array holds.
            reviewCount = businessJSONObject.getInt("reviewsCount");
            JSONArray catJSONArray = businessJSONObject.getJSONArray("categories");
            for (int i = 0; i < catJSONArray.length(); i++) {
                categories.add(catJSONArray.getString(i));
            }
            JSONArray imageUrlsJSONArray = businessJSONObject.getJSONArray("imageUrls");
            for (int i = 0; i < imageUrlsJSONArray.length(); i++) {
                imageUrls.add(imageUrlsJSONArray.getString(i));
            }
            JSONArray reviewsJSONArray = businessJSONObject.getJSONArray("reviews");
            for (int i = 0; i < reviewsJSONArray.length(); i++) {
                JSONObject reviewJSONObject = reviewsJSONArray.getJSONObject(i);
                String id = reviewJSONObject.getString("id");
                // This local rating belongs to one review and shadows the business rating field.
                // It goes only into BusinessReview.
                double rating = reviewJSONObject.getDouble("rating");
                String excerpt = reviewJSONObject.getString("excerpt");
                reviews.add(new BusinessReview(id, rating, excerpt));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<? extends View> getViewType() {
        // This view class differs from the WebResultView shared by the news, sponsored and web
        // result types.
        return BusinessListingView.class;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // With a null parent, the layout parameters declared on the layout root are not applied.
        return inflater.inflate(R.layout.ntent_view_business_listing, null);
    }

    @Override
    public void fillView(View view) {
        // All six ids must exist in the layout, or the setters below throw on a null view.
        TextView businessTitle = (TextView) view.findViewById(R.id.businessListingTitle);
        TextView businessDescription = (TextView) view.findViewById(R.id.businessListingDescription);
        TextView businessUrl = (TextView) view.findViewById(R.id.businessListingUrl);
        RatingBar businessRatingBar = (RatingBar) view.findViewById(R.id.businessListingRatingBar);
        TextView businessRatingExcerpt = (TextView) view.findViewById(R.id.businessListingRatingExcerpt);
        TextView ratingCount = (TextView) view.findViewById(R.id.ratingCount);

        businessUrl.setText(getUrl());
        businessTitle.setText(getName());
        StringBuilder addressStringBuilder = new StringBuilder();
        if (address != null) {
            try {
                // Street and city lines sit in separate try blocks, so a missing street array does
                // not drop the city line.
                // {"address":["A"],"city":"B","stateCode":"C","postalCode":"D"} gives "A\nB, C D".
                addressStringBuilder.append(address.getJSONArray("address").get(0)).append('\n');
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The text is appended as far as parsing gets. A missing "stateCode" leaves "B, "
                // with a trailing separator.
                addressStringBuilder.append(address.getString("city")).append(", ");
                addressStringBuilder.append(address.getString("stateCode")).append(' ');
                addressStringBuilder.append(address.getString("postalCode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The description widget shows the built address, not the description field.
        businessDescription.setText(addressStringBuilder.toString());
        // The check goes by the reported "reviewsCount", not the size of the parsed list, so
        // the excerpt is left empty when the count is positive but the list is empty.
        if (getReviewCount() > 0) {
            businessRatingExcerpt.setVisibility(View.VISIBLE);
            businessRatingBar.setVisibility(View.VISIBLE);
            ratingCount.setVisibility(View.VISIBLE);
            businessRatingExcerpt.setText(getReviews().isEmpty() ? "" : getReviews().get(0).getExcerpt());
            // The rating is narrowed to float because RatingBar takes a float.
            businessRatingBar.setRating((float) getRating());
            // A count of 12 shows as "12 ratings".
            ratingCount.setText(getReviewCount() + " ratings");
        } else {
            // GONE, unlike INVISIBLE, makes the hidden widgets take no space in the layout.
            businessRatingExcerpt.setVisibility(View.GONE);
            businessRatingBar.setVisibility(View.GONE);
            ratingCount.setVisibility(View.GONE);
        }
    }

    public String getId() {
        return businessId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<String> getCategories() {
        return categories;
    }

    public double getDistanceMetric() {
        return distanceMetric;
    }

    public double getDistanceImperial() {
        return distanceImperial;
    }

    public double getRating() {
        return rating;
    }

    public String getDescription() {
        return description;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<BusinessReview> getReviews() {
        return reviews;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getHours() {
        return hours;
    }

    public JSONObject getAddress() {
        return address;
    }

    /**
     * Immutable holder for one entry of the "reviews" array.
     */
    public static class BusinessReview {

        private String id;
        private double rating;
        private String excerpt;

        public BusinessReview(String id, double rating, String excerpt) {
            this.id = id;
            this.rating = rating;
            this.excerpt = excerpt;
        }

        public String getId() {
            return id;
        }

        public double getRating() {
            return rating;
        }

        public String getExcerpt() {
            return excerpt;
        }
    }
}
