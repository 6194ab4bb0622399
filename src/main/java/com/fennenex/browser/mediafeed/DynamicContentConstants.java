/*
 * Holds the string values the media feed response uses to name card styles, layout styles and
 * special feed ids, plus the feed endpoint URL. The URL is built once, when the class is first
 * loaded, from settings and the brand helper.
 */
package com.fennenex.browser.mediafeed;

import android.net.Uri;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;
import com.fennenex.browser.utils.ApplicationHelper;

/**
 * Media Feed constants for the url end-point and static-ids,
 * returned from the media feed response.
 */

public class DynamicContentConstants {

    public static final String CARD_SPOTLIGHT = "spotlight";
    public static final String CARD_POSTCARD = "postcard";
    public static final String CARD_BILLBOARD = "billboard";
    public static final String CARD_STAMP = "stamp";
    public static final String CARD_LABEL = "label";
    public static final String CARD_LIST = "list";
    

    public static final String LAYOUT_HSCROLL = "hscroll";
    public static final String LAYOUT_HSCROLLCALCULATED = "hscrollcalculated";
    public static final String LAYOUT_VERTICAL_STACK = "verticalstack";
    public static final String LAYOUT_GRID = "grid";
    public static final String LAYOUT_STAGGERED_GRID = "staggeredgrid";
    

    /**
     * Built during static initialization, so the settings must be readable before this class is
     * first touched. It always carries the carrierName query parameter taken from the current
     * brand.
     */
    private static Uri.Builder endpointMediaFeedUrlBuilder = Uri.parse(SettingsManager.getInstance().readString(SettingDefinition.END_POINT_MEDIA_FEED_URL)).buildUpon().appendQueryParameter("carrierName", ApplicationHelper.getBrandHelper().getBrand());
    /**
     * Static initializers run in textual order, so the builder above must already exist. An empty
     * subdir setting gives the builder's URL unchanged. Otherwise optionalSubDir is appended after
     * carrierName, giving a query of the form carrierName=B&optionalSubDir=S.
     */
    public static final String endpointMediaFeedUrl = SettingsManager.getInstance().readString(SettingDefinition.END_POINT_MEDIA_FEED_SUBDIR).isEmpty() ? endpointMediaFeedUrlBuilder.toString() : endpointMediaFeedUrlBuilder.appendQueryParameter("optionalSubDir", SettingsManager.getInstance().readString(SettingDefinition.END_POINT_MEDIA_FEED_SUBDIR)).toString() ;

    /**
     * PRESETS_ID below begins with this prefix.
     */
    public static final String STARTS_WITH_STATIC = "static_";
    public static final String FAVORITES_ID = "favorites";
    public static final String MOSTVISITED_ID = "mostvisited";
    public static final String PRESETS_ID = "static_presets";
    public static final String TRENDING_ID = "trending";
    
    


}
