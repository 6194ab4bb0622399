/*
 * Builds one preset quick-start entry from a JSON object. Title and url are resource names that
 * Injector turns into string resource ids, which are then read through the context's Resources.
 * The icon becomes a drawable resource id, while the static name and deletable flag are read as
 * they are. The constructor first checks that all five keys are present and only then parses. A
 * JSONException during parsing is printed and not rethrown, so the object is still built.
 */
package com.fennenex.browser.quickstartentry;

import android.content.Context;
import android.content.res.Resources;

import com.fennenex.browser.inject.Injector;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickStartJsonEntry
{
	private static final String JSON_KEY_STATIC_NAME = "static_name";
	private static final String JSON_KEY_TITLE = "title";
	private static final String JSON_KEY_ICON_RES = "icon";
	private static final String JSON_KEY_URL = "url";
	private static final String JSON_KEY_DELETABLE = "deletable";
	
	private JSONObject quickStartEntry;
	private String staticName;
	private String title;
	private String url;
	private int iconDrawable;
	private boolean deletable;

	public QuickStartJsonEntry(Context context, JSONObject quickStartEntry) throws IllegalArgumentException
	{
		// Keys are checked in this order, and the exception message is the name of the first
		// missing key.
		if(!quickStartEntry.has(JSON_KEY_STATIC_NAME))
			throw new IllegalArgumentException(JSON_KEY_STATIC_NAME);
		if(!quickStartEntry.has(JSON_KEY_TITLE))
			throw new IllegalArgumentException(JSON_KEY_TITLE);
		if(!quickStartEntry.has(JSON_KEY_ICON_RES))
			throw new IllegalArgumentException(JSON_KEY_ICON_RES);
		if(!quickStartEntry.has(JSON_KEY_URL))
			throw new IllegalArgumentException(JSON_KEY_URL);
		if(!quickStartEntry.has(JSON_KEY_DELETABLE))
			throw new IllegalArgumentException(JSON_KEY_DELETABLE);
		
		
		this.quickStartEntry = quickStartEntry;
		
		// If parsing stops with a JSONException, the fields not yet assigned keep their defaults:
		// null, 0 or false.
		try
		{
			parseQuickStartEntry(context);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	private void parseQuickStartEntry(Context context) throws JSONException
	{
		Resources res = context.getResources();
		
		// Fields are assigned in this order, so a failure at the title leaves every later field
		// unset as well.
		title = res.getString(Injector.convertStringToStringResource(context, quickStartEntry.getString(JSON_KEY_TITLE)));
		url = res.getString( Injector.convertStringToStringResource(context, quickStartEntry.getString(JSON_KEY_URL)));
		iconDrawable = Injector.convertStringToDrawableResource(context, quickStartEntry.getString(JSON_KEY_ICON_RES));
		staticName = quickStartEntry.getString(JSON_KEY_STATIC_NAME);
		// org.json's getBoolean accepts a JSON boolean or the strings "true" and "false" in any
		// case; any other value throws.
		deletable = quickStartEntry.getBoolean(JSON_KEY_DELETABLE);
	}
	
	public String getStaticName(){
		return staticName;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getUrl(){
		return url;
	}
	

	public int getIconDrawable(){
		return iconDrawable;
	}
	
	public boolean getDeleteable(){
		return deletable;
	}
	
}
