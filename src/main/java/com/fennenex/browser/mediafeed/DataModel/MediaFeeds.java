/*
 * Holds one feed's heading, subheading and body styling together with the channels shown under it.
 * Setters take untyped values from parsed JSON and convert them through GlobalUtils: text with
 * castJsonObjectToString, sizes with castJsonObjectToInt and the show flag with
 * castJsonObjectToBoolean. Colors are first made into text and then turned into an int by
 * colorSafetyCheck. Most getters pass the stored value through valueSafetyCheck. The class is
 * Serializable and holds Channels, which are Serializable too, so a whole feed tree can be
 * serialized in one piece.
 */
package com.fennenex.browser.mediafeed.DataModel;

import com.fennenex.browser.utils.GlobalUtils;

import java.io.Serializable;
import java.util.List;

public class MediaFeeds implements Serializable {
    String id;
    String layoutType;
    String heading;
    int headingBgColor;
    int headingTextColor;
    int headingSize;
    String subHeading;
    int subHeadingBgColor;
    int subHeadingTextColor;
    int subHeadingSize;
    int bodyBgColor;
    String headingImage;
    boolean feedAlwaysShow;
    /**
     * Null until setChannels runs. The list is stored and returned by reference, so edits made
     * through any holder affect this feed.
     */
    List<Channels> channels;

    /**
     * Unlike Channels.getId, this id getter passes the value through valueSafetyCheck.
     */
    public String getId() {
        return GlobalUtils.valueSafetyCheck(id);
    }

    public void setId(Object id) {
        this.id = GlobalUtils.castJsonObjectToString(id);
    }

    public String getLayoutType() {
        return GlobalUtils.valueSafetyCheck(layoutType);
    }

    public void setLayoutType(Object layoutType) {
        this.layoutType = GlobalUtils.castJsonObjectToString(layoutType);
    }

    public String getHeading() {
        return GlobalUtils.valueSafetyCheck(heading);
    }

    public void setHeading(Object heading) {
        this.heading = GlobalUtils.castJsonObjectToString(heading);
    }

    public int getHeadingBgColor() {
        return GlobalUtils.valueSafetyCheck(headingBgColor);
    }

    /**
     * Same two-step color conversion as the other color setters: raw value to String, then
     * colorSafetyCheck to the stored int.
     */
    public void setHeadingBgColor(Object headingBgColor) {
        this.headingBgColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(headingBgColor));
    }

    public int getHeadingTextColor() {
        return GlobalUtils.valueSafetyCheck(headingTextColor);
    }

    public void setHeadingTextColor(Object headingTextColor) {
        this.headingTextColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(headingTextColor));
    }

    public int getHeadingSize() {
        return GlobalUtils.valueSafetyCheck(headingSize);
    }

    /**
     * Sizes are converted directly to int, without the String step that colors use.
     */
    public void setHeadingSize(Object headingSize) {
        this.headingSize = GlobalUtils.castJsonObjectToInt(headingSize);
    }

    public String getSubHeading() {
        return GlobalUtils.valueSafetyCheck(subHeading);
    }

    public void setSubHeading(Object subHeading) {
        this.subHeading = GlobalUtils.castJsonObjectToString(subHeading);
    }

    /**
     * Subheading colors and size follow the same getter and setter pattern as the heading ones.
     */
    public int getSubHeadingBgColor() {
        return GlobalUtils.valueSafetyCheck(subHeadingBgColor);
    }

    public void setSubHeadingBgColor(Object subHeadingBgColor) {
        this.subHeadingBgColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(subHeadingBgColor));
    }

    public int getSubHeadingTextColor() {
        return GlobalUtils.valueSafetyCheck(subHeadingTextColor);
    }

    public void setSubHeadingTextColor(Object subHeadingTextColor) {
        this.subHeadingTextColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(subHeadingTextColor));
    }

    public int getSubHeadingSize() {
        return GlobalUtils.valueSafetyCheck(subHeadingSize);
    }

    public void setSubHeadingSize(Object subHeadingSize) {
        this.subHeadingSize = GlobalUtils.castJsonObjectToInt(subHeadingSize);
    }

    public int getBodyBgColor() {
        return GlobalUtils.valueSafetyCheck(bodyBgColor);
    }

    /**
     * The body background color goes through the same String-then-colorSafetyCheck chain.
     */
    public void setBodyBgColor(Object bodyBgColor) {
        this.bodyBgColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(bodyBgColor));
    }

    public String getHeadingImage() {
        return GlobalUtils.valueSafetyCheck(headingImage);
    }

    public void setHeadingImage(Object headingImage) {
        this.headingImage = GlobalUtils.castJsonObjectToString(headingImage);
    }

    /**
     * Returns the raw field with no valueSafetyCheck, so it is false until setFeedAlwaysShow runs.
     */
    public boolean isFeedAlwaysShow() {
        return feedAlwaysShow;
    }

    public void setFeedAlwaysShow(Object feedAlwaysShow) {
        // The value goes through castJsonObjectToBoolean, so the stored flag is whatever that
        // helper makes of the raw JSON value.
        this.feedAlwaysShow = GlobalUtils.castJsonObjectToBoolean(feedAlwaysShow);
    }

    /**
     * Returns the stored list itself, which can be null.
     */
    public List<Channels> getChannels() {
        return channels;
    }

    /**
     * Accepts a typed list rather than an Object and keeps the reference without copying; null is
     * stored as given.
     */
    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }
}
