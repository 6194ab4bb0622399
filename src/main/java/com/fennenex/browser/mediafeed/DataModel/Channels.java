/*
 * Holds one channel's card styling and its list of content items, filled from parsed JSON values.
 * Each setter takes an untyped Object and converts it through a GlobalUtils helper. Text goes
 * through castJsonObjectToString, sizes through castJsonObjectToInt and the shadow flag through
 * castJsonObjectToBoolean. Colors are turned into text first and then passed to colorSafetyCheck,
 * which yields the stored int. Most getters pass the stored value through valueSafetyCheck before
 * returning it. The class is Serializable and so is its element type ContentObjects, so a channel
 * and its item list can be serialized together.
 */
package com.fennenex.browser.mediafeed.DataModel;

import com.fennenex.browser.utils.GlobalUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Channels implements Serializable{
    String id;
    String cardLayoutType;
    String status;
    String name;
    int cardBgColor;
    int cardBorderColor;
    int nameBgColor;
    int nameTextColor;
    int nameTextSize;
    int titleColor;
    int titleSize;
    int descriptionColor;
    int descriptionSize;
    int sourceColor;
    int sourceSize;
    int cardSizeWidth;
    int cardSizeHeight;
    boolean cardShadow;
    String cardOverlayImage;
    /**
     * Stays null until setContentObjects runs. The list is kept and handed out by reference, so
     * changes a caller makes to it are seen by every holder of this channel.
     */
    ArrayList<ContentObjects> contentObjects;
    /**
     * Filled by setMediaFeedId with the same text conversion used for id.
     */
    String mediaFeedId;

    /**
     * Returns the field directly, without valueSafetyCheck, unlike the other text getters, so it
     * yields null until setId has run.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters accept Object so values taken straight from parsed JSON can be passed in without a
     * cast at the call site; the conversion to the field's type happens here.
     */
    public void setId(Object id) {
        this.id = GlobalUtils.castJsonObjectToString(id);
    }

    public String getCardLayoutType() {
        return GlobalUtils.valueSafetyCheck(cardLayoutType);
    }

    public void setCardLayoutType(Object cardLayoutType) {
        this.cardLayoutType = GlobalUtils.castJsonObjectToString(cardLayoutType);;
    }

    public String getStatus() {
        return GlobalUtils.valueSafetyCheck(status);
    }

    public void setStatus(Object status) {
        this.status = GlobalUtils.castJsonObjectToString(status);;
    }

    public String getName() {
        return GlobalUtils.valueSafetyCheck(name);
    }

    public void setName(Object name) {
        this.name = GlobalUtils.castJsonObjectToString(name);;
    }

    /**
     * Like the other color getters, this returns the int that colorSafetyCheck produced, passed
     * through valueSafetyCheck; it is 0 if no setter has run.
     */
    public int getCardBgColor() {
        return GlobalUtils.valueSafetyCheck(cardBgColor);
    }

    /**
     * Two-step conversion: the raw value becomes a String, then colorSafetyCheck turns that text
     * into an int color. Every color setter in this class uses this same chain, so a change to how
     * colors are parsed belongs in those helpers rather than here.
     */
    public void setCardBgColor(Object cardBgColor) {
        this.cardBgColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(cardBgColor));
    }

    public int getCardBorderColor() {
        return GlobalUtils.valueSafetyCheck(cardBorderColor);
    }

    public void setCardBorderColor(Object cardBorderColor) {
        this.cardBorderColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(cardBorderColor));
    }

    public int getNameBgColor() {
        return GlobalUtils.valueSafetyCheck(nameBgColor);
    }

    public void setNameBgColor(Object nameBgColor) {
        this.nameBgColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(nameBgColor));
    }

    public int getNameTextColor() {
        return GlobalUtils.valueSafetyCheck(nameTextColor);
    }


    public void setNameTextColor(Object nameTextColor) {
        this.nameTextColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(nameTextColor));
    }

    public int getNameTextSize() {
        return GlobalUtils.valueSafetyCheck(nameTextSize);
    }

    /**
     * Sizes skip the String step that colors use and go straight through castJsonObjectToInt.
     */
    public void setNameTextSize(Object nameTextSize) {
        this.nameTextSize = GlobalUtils.castJsonObjectToInt(nameTextSize);
    }

    public int getTitleColor() {
        return GlobalUtils.valueSafetyCheck(titleColor);
    }

    public void setTitleColor(Object titleColor) {
        this.titleColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(titleColor));
    }

    public int getTitleSize() {
        return GlobalUtils.valueSafetyCheck(titleSize);
    }

    public void setTitleSize(Object titleSize) {
        this.titleSize = GlobalUtils.castJsonObjectToInt(titleSize);
    }

    public int getDescriptionColor() {
        return GlobalUtils.valueSafetyCheck(descriptionColor);
    }

    public void setDescriptionColor(Object descriptionColor) {
        this.descriptionColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(descriptionColor));
    }

    public int getDescriptionSize() {
        return GlobalUtils.valueSafetyCheck(descriptionSize);
    }

    public void setDescriptionSize(Object descriptionSize) {
        this.descriptionSize = GlobalUtils.castJsonObjectToInt(descriptionSize);
    }

    public int getSourceColor() {
        return GlobalUtils.valueSafetyCheck(sourceColor);
    }

    public void setSourceColor(Object sourceColor) {
        this.sourceColor = GlobalUtils.colorSafetyCheck(GlobalUtils.castJsonObjectToString(sourceColor));
    }

    public int getSourceSize() {
        return GlobalUtils.valueSafetyCheck(sourceSize);
    }

    public void setSourceSize(Object sourceSize) {
        this.sourceSize = GlobalUtils.castJsonObjectToInt(sourceSize);
    }

    public int getCardSizeWidth() {
        return GlobalUtils.valueSafetyCheck(cardSizeWidth);
    }

    /**
     * Card width and height are converted the same way as the text sizes, via castJsonObjectToInt.
     */
    public void setCardSizeWidth(Object cardSizeWidth) {
        this.cardSizeWidth = GlobalUtils.castJsonObjectToInt(cardSizeWidth);
    }

    public int getCardSizeHeight() {
        return GlobalUtils.valueSafetyCheck(cardSizeHeight);
    }

    public void setCardSizeHeight(Object cardSizeHeight) {
        this.cardSizeHeight = GlobalUtils.castJsonObjectToInt(cardSizeHeight);
    }

    /**
     * Returns the raw field with no valueSafetyCheck, so it is false until setCardShadow runs.
     */
    public boolean isCardShadow() {
        return cardShadow;
    }

    /**
     * The flag is converted by castJsonObjectToBoolean rather than read as a Java boolean, so
     * non-boolean JSON values also go through that helper.
     */
    public void setCardShadow(Object cardShadow) {
        this.cardShadow = GlobalUtils.castJsonObjectToBoolean(cardShadow);
    }

    public String getCardOverlayImage() {
        return GlobalUtils.valueSafetyCheck(cardOverlayImage);
    }

    public void setCardOverlayImage(Object cardOverlayImage) {
        this.cardOverlayImage = GlobalUtils.castJsonObjectToString(cardOverlayImage);
    }

    public ArrayList<ContentObjects> getContentObjects() {
        return contentObjects;
    }

    /**
     * Takes an already built list rather than an Object, and stores it without copying; null is
     * accepted and is then what getContentObjects returns.
     */
    public void setContentObjects(ArrayList<ContentObjects> contentObjects) {
        this.contentObjects = contentObjects;
    }

    public String getMediaFeedId() {
        return GlobalUtils.valueSafetyCheck(mediaFeedId);
    }

    /**
     * Uses the same text conversion as setId.
     */
    public void setMediaFeedId(Object mediaFeedId) {
        this.mediaFeedId = GlobalUtils.castJsonObjectToString(mediaFeedId);
    }

}
