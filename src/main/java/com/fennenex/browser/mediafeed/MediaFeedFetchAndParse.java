/*
 * Fetches the media feed JSON on an AsyncTask and hands the raw string to MediaFeedListener on the
 * main thread. parseFinalJsonMediaFeed turns such a string into MediaFeeds objects, each holding
 * Channels that hold ContentObjects, and resolves translated text with the device language.
 * Parsing also writes shared state as it goes: Apptimize dynamic variables,
 * UrlManager.blacklistUrlsSet, the static trending fields, and, for the presets feed, QuickNav
 * rows stored through DbManager. Failures are reported through MediaFeedExceptionListener.
 */
package com.fennenex.browser.mediafeed;

import static com.fennenex.browser.mediafeed.DynamicContentConstants.FAVORITES_ID;
import static com.fennenex.browser.mediafeed.DynamicContentConstants.MOSTVISITED_ID;
import static com.fennenex.browser.mediafeed.DynamicContentConstants.PRESETS_ID;
import static com.fennenex.browser.mediafeed.DynamicContentConstants.TRENDING_ID;
import static com.fennenex.browser.utils.GlobalUtils.castJsonObjectToBoolean;
import static com.fennenex.browser.utils.GlobalUtils.castJsonObjectToString;
import static com.fennenex.browser.utils.GlobalUtils.jsonObjectNullCheck;

import android.content.Context;
import android.os.AsyncTask;

import com.fennenex.browser.db.DbManager;
import com.fennenex.browser.http.HttpManager;
import com.fennenex.browser.mediafeed.DataModel.Channels;
import com.fennenex.browser.mediafeed.DataModel.ContentObjects;
import com.fennenex.browser.mediafeed.DataModel.MediaFeeds;
import com.fennenex.browser.quickstartentry.QuickNav;
import com.fennenex.browser.search.url.UrlManager;
import com.fennenex.browser.utils.ApptimizeUtils;
import com.fennenex.browser.utils.URLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get JSON response string and parse it into corresponding data objects.
 */

public class MediaFeedFetchAndParse{


    Context context;
    /**
     * Replaced on each parseFinalJsonMediaFeed call. If parsing fails before the new list is
     * created, the method returns whatever this held before, which is null on the first call.
     */
    List<MediaFeeds> mediaFeedsList;
    /**
     * Set only by the two-argument constructor. An instance built with the no-argument constructor
     * has no listener for fetch results or parse errors.
     */
    MediaFeedListener mediaFeedListener;
    MediaFeedExceptionListener mediaFeedExceptionListener;
    /**
     * Language code captured once at construction, for example "en", so a later locale change is
     * not reflected.
     */
    String deviceLanguage;

    public static Set<String> feedExclusionSet = new HashSet<String>(Arrays.asList(
    			PRESETS_ID,
                FAVORITES_ID,
                MOSTVISITED_ID
    ));

    public static Set<String> presetChannelExclusionSet = new HashSet<String>(Arrays.asList(
                    "food",
                    "weather",
                    "news",
                    "movies",
                    "flights",
                    "games",
                    "nfl",
                    "nba",
                    "pga",
                    "nha",
                    "mls"
    ));
    
    /**
     * Static and shared by all instances. Each content object of a trending feed appends its
     * title, and nothing in this class clears the list, so repeated parses add to earlier entries.
     */
    public static ArrayList<String> trendingList = new ArrayList<String>();
    
    /**
     * Updated only while a trending feed's content objects are parsed, so a trending feed with no
     * content objects leaves the previous value.
     */
    public static boolean isTrendingFeedAlwaysShow = false;
    
    public MediaFeedFetchAndParse(MediaFeedListener mediaFeedListener, MediaFeedExceptionListener mediaFeedExceptionListener){

        this.mediaFeedListener = mediaFeedListener;
        this.mediaFeedExceptionListener = mediaFeedExceptionListener;
        
        deviceLanguage = Locale.getDefault().getLanguage();

    }

    /**
     * A new task is created on every call because an AsyncTask instance can execute only once. The
     * response arrives later through mediaFeedListener.
     */
    public void fetchMediaFeedEndPoint(String endPointURL){
        JSONAsyncTask jsonAsyncTask = new JSONAsyncTask(endPointURL);
        jsonAsyncTask.execute();
    }
    

	/**
	 * Expects an object keyed by language code and returns the entry for deviceLanguage, falling
	 * back to the "*" key. For example, with {"fr":"A","*":"B"}, device language "fr" gives "A"
	 * and "de" gives "B". Null input, or a JSONException such as a missing "*" key, gives null. A
	 * non-JSONObject argument throws ClassCastException, which this method does not catch.
	 */
	public Object setCorrectTranslation(Object translatedJsonObj) { 

		try {
			
			//Check jsonObject is not null
			if(translatedJsonObj != null) {

		        JSONObject jsonobject = (JSONObject) translatedJsonObj; 
	
		        if(jsonobject.has(deviceLanguage)) { 
		            return jsonobject.get(deviceLanguage);
		        }
		        else { // Returns the default translation
		            return jsonobject.get("*");
		        }
			}
		} catch (JSONException e) { 
		} 
		return null;
	} 

    /**
     * Reads expertResponses[0].advice.mediaFeeds and parses each element with
     * parseMediaFeedsObject, keeping only the non-null results. Any exception notifies the
     * exception listener and returns the list as far as it was built.
     */
    public List parseFinalJsonMediaFeed(String jsonResponseString){

        //parses the media feed response string
        //parseMediaFeedsObject() is called to parse each Media feed item
    	try {
			//Start Media feed list

			JSONObject jsonObj = new JSONObject(jsonResponseString);

			JSONArray advice = jsonObj.getJSONArray("expertResponses");
			// Only the first expert response is read; any others are ignored.
			JSONObject feed = advice.getJSONObject(0);
			JSONObject innerAdvice = feed.getJSONObject("advice");
			JSONArray mediaFeedsarray = innerAdvice.getJSONArray("mediaFeeds");
			mediaFeedsList = new ArrayList<>();

			// getString serializes each array element back to text, and parseMediaFeedsObject
			// parses it again.
			for(int i=0; i<mediaFeedsarray.length(); i++){
	
	
	            //storing a single media feed
	            String singleMediaFeedsStr = mediaFeedsarray.getString(i);
	            //parser per row item
	            MediaFeeds singleMediaFeed = parseMediaFeedsObject(singleMediaFeedsStr);
	            // include non-null values only
	            if (singleMediaFeed != null) {
					// A null result has already notified the exception listener inside
					// parseMediaFeedsObject, so a bad feed is skipped without stopping the loop.
					mediaFeedsList.add(singleMediaFeed);
				}
			}
			//End Media Feed list
		} catch (JSONException e) {
            //catch json parsing error here
            mediaFeedExceptionListener.onMediaFeedExceptionReceived();
		} catch (Exception e) {
			//catch general exception here
			mediaFeedExceptionListener.onMediaFeedExceptionReceived();
		}
    	
        return mediaFeedsList;
    }

    /**
     * Builds one feed with its channels and content objects. Any exception notifies the exception
     * listener and returns null. Side effects made before the failure, such as blacklist entries,
     * trending titles and Apptimize variables, remain in place.
     */
    public MediaFeeds parseMediaFeedsObject(String mediaFeedsItemString){

        MediaFeeds mediaFeeds = new MediaFeeds();
        try {
	        JSONObject jsonObj = new JSONObject(mediaFeedsItemString);

	        List<QuickNav> presetList = new ArrayList<>();
	        
	        //Dynamic Variable List for AB Testing
	        if (!castJsonObjectToBoolean(jsonObjectNullCheck(jsonObj, "feedAlwaysShow"))) {
				// Feeds not flagged feedAlwaysShow register an Apptimize dynamic variable keyed by
				// the feed id.
				ApptimizeUtils.createApptimizeDynamicVariable(castJsonObjectToString(jsonObjectNullCheck(jsonObj, "id")), ApptimizeUtils.apptimizeFeedItemsVarMap, false);
			}
	        mediaFeeds.setFeedAlwaysShow(jsonObjectNullCheck(jsonObj, "feedAlwaysShow"));
	        mediaFeeds.setId(jsonObjectNullCheck(jsonObj, "id"));
	        mediaFeeds.setLayoutType(jsonObjectNullCheck(jsonObj, "layoutType"));
	        // Heading and subheading go through translation; the other fields are stored as read.
	        mediaFeeds.setHeading(setCorrectTranslation(jsonObjectNullCheck(jsonObj, "heading")));
	        mediaFeeds.setHeadingBgColor(jsonObjectNullCheck(jsonObj, "headingBgColor"));
	        mediaFeeds.setHeadingTextColor(jsonObjectNullCheck(jsonObj, "headingTextColor"));
	        mediaFeeds.setHeadingSize(jsonObjectNullCheck(jsonObj, "headingSize"));
	        mediaFeeds.setSubHeading(setCorrectTranslation(jsonObjectNullCheck(jsonObj, "subHeading")));
	        mediaFeeds.setSubHeadingBgColor(jsonObjectNullCheck(jsonObj, "subHeadingBgColor"));
	        mediaFeeds.setSubHeadingTextColor(jsonObjectNullCheck(jsonObj, "subHeadingTextColor"));
	        mediaFeeds.setSubHeadingSize(jsonObjectNullCheck(jsonObj, "subHeadingSize"));
	        mediaFeeds.setBodyBgColor(jsonObjectNullCheck(jsonObj, "bodyBgColor"));
	        mediaFeeds.setHeadingImage(jsonObjectNullCheck(jsonObj, "headingImage"));
	        
	        //Start Media Feed - Channels
	
	        JSONArray channelsarray = jsonObj.getJSONArray("channels");
	        List<Channels> channelList = new ArrayList<>();
	
	        // The channels array is required: getJSONArray throws when it is absent, and the whole
	        // feed becomes null.
	        for(int i=0; i<channelsarray.length(); i++){
	
	            Channels channels = new Channels();
	
	            channels.setId(jsonObjectNullCheck(channelsarray.getJSONObject(i), "id"));
	            channels.setCardLayoutType(jsonObjectNullCheck(channelsarray.getJSONObject(i),"cardLayoutType"));
	            channels.setStatus(jsonObjectNullCheck(channelsarray.getJSONObject(i),"status"));
	            channels.setName(setCorrectTranslation(jsonObjectNullCheck(channelsarray.getJSONObject(i),"name")));
	            channels.setNameBgColor(jsonObjectNullCheck(channelsarray.getJSONObject(i), "nameBgColor"));
	            channels.setNameTextColor(jsonObjectNullCheck(channelsarray.getJSONObject(i), "nameTextColor"));
	            channels.setNameTextSize(jsonObjectNullCheck(channelsarray.getJSONObject(i), "nameTextSize"));
	            channels.setTitleColor(jsonObjectNullCheck(channelsarray.getJSONObject(i), "titleColor"));
	            channels.setTitleSize(jsonObjectNullCheck(channelsarray.getJSONObject(i), "titleSize"));
	            channels.setDescriptionColor(jsonObjectNullCheck(channelsarray.getJSONObject(i), "descriptionColor"));
	            channels.setDescriptionSize(jsonObjectNullCheck(channelsarray.getJSONObject(i), "descriptionSize"));
	            channels.setSourceColor(jsonObjectNullCheck(channelsarray.getJSONObject(i), "sourceColor"));
	            channels.setSourceSize(jsonObjectNullCheck(channelsarray.getJSONObject(i), "sourceSize"));
	
	            channels.setCardSizeWidth(jsonObjectNullCheck(channelsarray.getJSONObject(i), "cardSizeWidth"));
	            channels.setCardSizeHeight(jsonObjectNullCheck(channelsarray.getJSONObject(i), "cardSizeHeight"));
	            channels.setCardShadow(jsonObjectNullCheck(channelsarray.getJSONObject(i), "cardShadow"));
	            channels.setCardOverlayImage(jsonObjectNullCheck(channelsarray.getJSONObject(i), "cardOverlayImage"));
	            channels.setCardBgColor(jsonObjectNullCheck(channelsarray.getJSONObject(i), "cardBgColor"));
	            channels.setCardBorderColor(jsonObjectNullCheck(channelsarray.getJSONObject(i), "cardBorderColor"));
	
	            // Each channel records the id of the feed that contains it.
	            channels.setMediaFeedId(jsonObjectNullCheck(jsonObj, "id"));
	
	
	            //Start Media Feed - Channels - content Objects
	
	            if(channelsarray.getJSONObject(i).isNull("contentObjects") != true) {
	
	                // Reached only when contentObjects is present and not JSON null. Otherwise the
	                // channel is added without calling setContentObjects.
	                JSONArray contentObjectsArray = channelsarray.getJSONObject(i).getJSONArray("contentObjects");
	                ArrayList<ContentObjects> contentObjectsList = new ArrayList<>();
	
	                for (int j = 0; j < contentObjectsArray.length(); j++) {
	
	                    ContentObjects contentObjects = new ContentObjects();

	                    JSONObject contentObjectsJsonObj  = contentObjectsArray.getJSONObject(j);
	                    
	                    //Dynamic Variable List for AB Testing
	                    if (!castJsonObjectToBoolean(jsonObjectNullCheck(contentObjectsJsonObj, "alwaysShow"))) {
	                    	// Mirrors the feed-level rule: content objects not flagged alwaysShow
	                    	// get an Apptimize variable in the content-object map.
	                    	ApptimizeUtils.createApptimizeDynamicVariable(castJsonObjectToString(
	                    																jsonObjectNullCheck(
	                    																				contentObjectsJsonObj, 
	                    																				"id")
	                    																	), 
	                    										ApptimizeUtils.apptimizeContentObjectsVarMap, 
	                    										false);
	    				}
	                    
	                    contentObjects.setAlwaysShow(jsonObjectNullCheck(contentObjectsJsonObj,"alwaysShow"));
	                    contentObjects.setId(jsonObjectNullCheck(contentObjectsJsonObj, "id"));
	                    // Only the title is translated; the description is stored as read.
	                    contentObjects.setTitle(setCorrectTranslation(jsonObjectNullCheck(contentObjectsJsonObj, "title")));
	                    contentObjects.setDescription(jsonObjectNullCheck(contentObjectsJsonObj, "description"));
	                    contentObjects.setSourceText(jsonObjectNullCheck(contentObjectsJsonObj, "sourceText"));
	                    contentObjects.setSourceImage(jsonObjectNullCheck(contentObjectsJsonObj, "sourceImage"));
	                    contentObjects.setThumbnailImage(jsonObjectNullCheck(contentObjectsJsonObj, "thumbnailImage"));
	                    contentObjects.setDestinationUrl(jsonObjectNullCheck(contentObjectsJsonObj, "destinationUrl"));
	                    contentObjects.setDurationInSeconds(jsonObjectNullCheck(contentObjectsJsonObj, "durationInSeconds"));
	                    contentObjects.setPubDateOffsetInSeconds(jsonObjectNullCheck(contentObjectsJsonObj, "pubDateOffsetInSeconds"));
	
	
	                    contentObjectsList.add(contentObjects);
	                    
	                    // Every destination URL, from any feed, is stripped and added to the
	                    // shared static blacklist set.
	                    UrlManager.blacklistUrlsSet.add(URLUtils.stripUrl(contentObjects.getDestinationUrl()));
	                    
	                    if (mediaFeeds.getId().equalsIgnoreCase(TRENDING_ID)) {
	                    	trendingList.add(contentObjects.getTitle());
	                    	// Trending feed visibility check
	                    	isTrendingFeedAlwaysShow = mediaFeeds.isFeedAlwaysShow();
	                    }

						if (mediaFeeds.getId().equalsIgnoreCase(PRESETS_ID)) {

							// Each presets entry becomes a QuickNav that carries the raw JSON text
							// of both the whole feed and this content object.
							QuickNav quickNav = new QuickNav(-1, contentObjects.getDestinationUrl(), contentObjects.getTitle(), -1, false,
									contentObjects.getId(), contentObjects.getThumbnailImage(), jsonObj.toString(),
									contentObjectsJsonObj.toString());

							presetList.add(quickNav);
						}
	                }
	
	                // The channel keeps the list only after all its content objects parsed; an
	                // exception inside the loop discards the whole feed.
	                channels.setContentObjects(contentObjectsList);
	            }

	            channelList.add(channels);
	
	            //End Media Feed - Channels - content Objects
	
	        }

	        mediaFeeds.setChannels(channelList);

	        //End Media Feed - Channels
	        
	        if (mediaFeeds.getId().equalsIgnoreCase(PRESETS_ID)) {
				// Presets are stored in one call after every channel has parsed, so a failure
				// earlier in this feed stores none of them.
				DbManager.getQuickStartManager().addPresets(presetList);
			}
			
		} catch (Exception e) {
			//catch general exception here
			mediaFeedExceptionListener.onMediaFeedExceptionReceived();
			// A null tells parseFinalJsonMediaFeed to skip this feed.
			mediaFeeds = null;
		}
        return mediaFeeds;
    
    
    }


    /**
     * Uses the same field mapping as the content-object loop above but makes no Apptimize,
     * blacklist, trending or preset changes. On any exception it returns null without notifying
     * the listener.
     */
    public ContentObjects parseContentObjectJson(String ContentObjectsItemString) {
    	
    	ContentObjects contentObjects = new ContentObjects();
    	
    	try {
			JSONObject jsonObj = new JSONObject(ContentObjectsItemString);
	    	contentObjects.setAlwaysShow(jsonObjectNullCheck(jsonObj, "alwaysShow"));
	        contentObjects.setId(jsonObjectNullCheck(jsonObj, "id"));
	        contentObjects.setTitle(setCorrectTranslation(jsonObjectNullCheck(jsonObj, "title")));
	        contentObjects.setDescription(jsonObjectNullCheck(jsonObj, "description"));
	        contentObjects.setSourceText(jsonObjectNullCheck(jsonObj, "sourceText"));
	        contentObjects.setSourceImage(jsonObjectNullCheck(jsonObj, "sourceImage"));
	        contentObjects.setThumbnailImage(jsonObjectNullCheck(jsonObj, "thumbnailImage"));
	        contentObjects.setDestinationUrl(jsonObjectNullCheck(jsonObj, "destinationUrl"));
	        contentObjects.setDurationInSeconds(jsonObjectNullCheck(jsonObj, "durationInSeconds"));
	        contentObjects.setPubDateOffsetInSeconds(jsonObjectNullCheck(jsonObj, "pubDateOffsetInSeconds"));
		} catch (Exception e) {
			contentObjects = null;
		}
    	return contentObjects;
    }


    /**
     * Leaves the listeners and deviceLanguage unset.
     */
    public MediaFeedFetchAndParse(){
            super();
    }

	/**
	 * Inner class, so the task reads the enclosing instance's mediaFeedListener when it finishes.
	 */
	public class JSONAsyncTask extends AsyncTask<Void, String, String> {

		private String mUrl;
		
		public JSONAsyncTask(String mUrl){
			super();
			
			this.mUrl = mUrl;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {

		    HttpManager httpManager = HttpManager.getInstance();

			// Runs on the AsyncTask background thread and returns whatever HttpManager gives for
			// the URL, unparsed.
			return  httpManager.getJSON(mUrl);

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, so the listener receives the raw response
			// there and does its own parsing.
			mediaFeedListener.mediaFeedResponseReceived(result);
		}
	}

}
