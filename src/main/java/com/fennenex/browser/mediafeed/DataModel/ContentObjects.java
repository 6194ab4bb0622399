/*
 * Holds one content item of a channel, converted field by field from parsed JSON values through
 * GlobalUtils helpers in the same way as the other model classes. Setting the duration in seconds
 * also rebuilds a matching "MM:SS" text form, so the two duration fields stay in step. The text
 * form has no Object setter of its own; it comes only from setDurationString.
 */
package com.fennenex.browser.mediafeed.DataModel;

import com.fennenex.browser.utils.GlobalUtils;

import java.io.Serializable;

public class ContentObjects implements Serializable {

    String id;
    String title;
    String description;
    String sourceText;
    String sourceImage;
    String thumbnailImage;
    String destinationUrl;
    int durationInSeconds;
    String durationString;
    /**
     * Starts as an empty string rather than null, unlike the other text fields.
     */
    String presetsStaticName ="";
    /**
     * Kept as a double and converted with castJsonObjectToDouble, so fractional seconds survive.
     */
    double pubDateOffsetInSeconds;
    boolean alwaysShow;

    public String getId() {
        return GlobalUtils.valueSafetyCheck(id);
    }

    public void setId(Object id) {
        this.id = GlobalUtils.castJsonObjectToString(id);
    }

    public String getTitle() {
        return GlobalUtils.valueSafetyCheck(title);
    }

    public void setTitle(Object title) {
        this.title = GlobalUtils.castJsonObjectToString(title);
    }

    public String getDescription() {
        return GlobalUtils.valueSafetyCheck(description);
    }

    public void setDescription(Object description) {
        this.description = GlobalUtils.castJsonObjectToString(description);
    }

    public String getSourceText() {
        return GlobalUtils.valueSafetyCheck(sourceText);

    }

    public void setSourceText(Object sourceText) {
        this.sourceText = GlobalUtils.castJsonObjectToString(sourceText);
    }

    public String getSourceImage() {
        return GlobalUtils.valueSafetyCheck(sourceImage);
    }

    public void setSourceImage(Object sourceImage) {
        this.sourceImage = GlobalUtils.castJsonObjectToString(sourceImage);
    }

    public String getThumbnailImage() {
        return GlobalUtils.valueSafetyCheck(thumbnailImage);
    }

    public void setThumbnailImage(Object thumbnailImage) {
        this.thumbnailImage = GlobalUtils.castJsonObjectToString(thumbnailImage);
    }

    public String getDestinationUrl() {
        return GlobalUtils.valueSafetyCheck(destinationUrl);
    }

    public void setDestinationUrl(Object destinationUrl) {
        this.destinationUrl = GlobalUtils.castJsonObjectToString(destinationUrl);
    }

    /**
     * Returns the raw int, 0 until setDurationInSeconds runs.
     */
    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    /**
     * The value is converted first and the string is then built from the stored int, so
     * durationString always reflects what was actually kept. Calling setDurationString directly
     * with another value leaves the two fields out of step.
     */
    public void setDurationInSeconds(Object durationInSeconds) {
        this.durationInSeconds = GlobalUtils.castJsonObjectToInt(durationInSeconds);
        setDurationString(this.durationInSeconds);
    }

    public String getDurationString() {
        return GlobalUtils.valueSafetyCheck(durationString);
    }

    public String getPresetsStaticName() {
        return GlobalUtils.valueSafetyCheck(presetsStaticName);
    }

    /**
     * Takes a String rather than an Object, so no JSON conversion happens; the value only passes
     * through valueSafetyCheck before it is stored.
     */
    public void setPresetsStaticName(String presetsStaticName) {
        this.presetsStaticName = GlobalUtils.valueSafetyCheck(presetsStaticName);
    }

    public double getPubDateOffsetInSeconds() {
        return pubDateOffsetInSeconds;
    }

    public void setPubDateOffsetInSeconds(Object pubDateOffsetInSeconds) {
        this.pubDateOffsetInSeconds = GlobalUtils.castJsonObjectToDouble(pubDateOffsetInSeconds);
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public void setAlwaysShow(Object alwaysShow) {
        this.alwaysShow = GlobalUtils.castJsonObjectToBoolean(alwaysShow);
    }

    /**
     * Formats seconds as minutes and seconds, each padded to two digits. For example, 125 becomes
     * 2 minutes and 5 seconds, which gives "02:05".
     */
    public void setDurationString(int seconds) {
        // Integer division does not wrap minutes into hours, so 3725 gives 62 minutes and "62:05".
        int intMinuts = seconds / 60;
        String strMinuts = "" + intMinuts;
        if (intMinuts < 10) {
            strMinuts = "0" + intMinuts;
        }
        int intSeconds = seconds % 60;
        String strSeconds = "" + intSeconds;
        if (intSeconds < 10) {
            strSeconds = "0" + intSeconds;
        }
        // The value -1 yields an empty string, and the padded parts computed above are discarded
        // in that case.
        this.durationString = seconds != -1 ? strMinuts + ":" + strSeconds : "";
    }
}
