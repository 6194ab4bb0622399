/*
 * Wraps one analytics event: its name, group, String key/value attributes, and a type bitmask
 * built from the AnalyticsEventsConstants flags. At construction it adds the stored location to
 * the attributes when the Localytics or custom bit is set. The URL is not a constructor argument
 * and stays null until setURL is called.
 */
package com.fennenex.browser.analytics.AnalyticsDataModel;

import static com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants.ADJUST;
import static com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants.ANALYTICS;
import static com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants.FACEBOOK;
import static com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsEventsConstants.LOCALYTICS;

import com.fennenex.browser.settings.SettingDefinition;
import com.fennenex.browser.settings.SettingsManager;

import java.util.Map;
import java.util.Map.Entry;

public class AnalyticsModel {
	
	private Map<String, String> mKeyValues;
	private String mEventName; 
	private String mGroup;
	/**
	 * Bits are OR-ed flags. For example, LOCALYTICS | FACEBOOK is 5.
	 */
	private long mType;
	private String mURL;
	


	/** Creates a new Analytics Model Instance. */
	public AnalyticsModel(String eventName, String eventGroup, Map<String, String> keyValues,long type){
		// Both location strings are read on every construction, even when the type gets no
		// location or the map is null.
		String latitude = SettingsManager.getInstance().readString(SettingDefinition.LOCATION_LATITUDE);
		String longitude = SettingsManager.getInstance().readString(SettingDefinition.LOCATION_LONGITUDE);
		// The caller's map is stored as is, not copied, so the location entries added below also
		// appear in the caller's map and replace any existing "latitude" or "longitude" values.
		mKeyValues = keyValues;
		
		// Location is only attached for Localytics and the custom analytics system
		if ((mKeyValues != null) && ((type & LOCALYTICS) > 0 || ((type & ANALYTICS) > 0))) {
			// Type 5 (Localytics plus Facebook) qualifies because 5 & 1 is 1. Type 12 (Facebook
			// plus Adjust) adds nothing because 12 & 1 and 12 & 2 are both 0.
			mKeyValues.put("latitude", latitude);
			mKeyValues.put("longitude", longitude);
		}	
		mEventName = eventName;
		mGroup = eventGroup;
		mType=type;
	}  
	
	@Override
	public String toString(){
		StringBuilder str = new StringBuilder();
		str.append("Event name: ");
		str.append(mEventName);
		str.append(" Type: ");
			
		// Flags are listed in a fixed order, Analytics then Localytics then Facebook then Adjust,
		// whatever order they were combined in. Bits outside these four are not shown.
		if ((mType & ANALYTICS) > 0)
			str.append(" Analytics ");
		
		if ((mType & LOCALYTICS) > 0)
			str.append(" Localytics ");
		
		if ((mType & FACEBOOK) > 0)
			str.append(" Facebook ");
		
		if ((mType & ADJUST) > 0)
			str.append(" Adjust ");
		
		if (mKeyValues != null) {
			// Pairs are appended back to back with no separator between them, for example
			// "key/value:a,1key/value:b,2", in the map's iteration order.
			for (Entry<String, String> keyValuePair : mKeyValues.entrySet()) {
				str.append("key/value:");
				str.append(keyValuePair.getKey());
				str.append(",");
				str.append(keyValuePair.getValue());
			}
		}
		
		return str.toString();
	}
	public long getType() {
		return mType;
	}
	
	public Map<String, String> getKeyValues(){
		return mKeyValues;
	}
	public String getName(){
		return mEventName;
	}
	public String getGroup(){
		return mGroup;
	}
	/**
	 * The url of the page the event was recorded for, set when a start request is recorded.
	 */
	public String getURL(){
		return mURL;
	}
	/**
	 * This is the only place mURL is assigned.
	 */
	public void setURL(String url){
		mURL = url;
	}
	
}
