/*
 * Defines the catalogue of analytics events, where each constant carries an event name, a group,
 * an attribute schema and a reporting type bit mask, and builds event models from positional
 * values. Callers pick a constant and call createEvent with one value per schema attribute. They
 * get back an AnalyticsModel holding the name, group, attribute map and type. Each constant also
 * holds mutable state shared across the process: a filter and the type mask, both changeable at
 * runtime. The static vetoes method scans all constants to apply those filters to an already built
 * model.
 */
package com.fennenex.browser.analytics;

import com.fennenex.browser.analytics.AnalyticsDataModel.AnalyticsModel;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public enum Analytics
{
	/**
	 * Two-argument constants get an empty attribute schema, so createEvent must be called with no
	 * values for them; three-argument ones take their schema from AnalyticsAttr, and both forms
	 * default to type 2.
	 */
	EVENT_OVERFLOW_PRESSED("overflow_selected", "GeneralUI"),
	EVENT_BOTTOMBAR_QUICKSTART_PRESSED("bottom_bar_quickstart_selected", "GeneralUI"),
	EVENT_BOTTOMBAR_BACK_PRESSED("bottombar_back_selected", "GeneralUI"),
	EVENT_BOTTOMBAR_FORWARD_PRESSED("bottombar_forward_selected", "GeneralUI"),
	EVENT_BOTTOMBAR_STAR_PRESSED("bottombar_addto_menu_selected", "GeneralUI"),
	EVENT_FAVORITES_UI_WIDGET_BOOKMARKS_PRESSED("favorites_ui_addto_bookmarks_button_selected", "GeneralUI"),
	EVENT_FAVORITES_UI_WIDGET_QUICKSTART_PRESSED("favorites_ui_addto_quickstart_button_selected", "GeneralUI"),
	EVENT_BOTTOMBAR_SHOW_TABS_PRESSED("bottombar_show_tabs_selected", "GeneralUI"),
	EVENT_BOTTOMBAR_HIDE_TABS_PRESSED("bottombar_hide_tabs_selected", "GeneralUI"),
	EVENT_OVERFLOW_HISTORY_PRESSED("overflow_history_selected", "GeneralUI"),
	EVENT_OVERFLOW_SHARE_PRESSED("overflow_share_selected", "GeneralUI"),
	EVENT_SEARCH_SUGGESTION_SELECTED("search_suggestion_selected", "GeneralUI", AnalyticsAttr.EVENT_SEARCH_SUGGESTION_SELECTED),
	EVENT_CHECK_DEFAULT_BROWSER("default_browser_set", "GeneralUI", AnalyticsAttr.EVENT_CHECK_DEFAULT_BROWSER),
	EVENT_SESSION_APP_FOREGROUND_TIME("ntent_session_foreground_time", "GeneralUI", AnalyticsAttr.EVENT_SESSION_APP_FOREGROUND_TIME),
	EVENT_APP_BACKGROUNDED("ntent_app_backgrounded", "GeneralUI"),
	EVENT_OVERFLOW_REQUEST_PRESSED("overflow_request_selected", "GeneralUI", AnalyticsAttr.EVENT_OVERFLOW_REQUEST_PRESSED),
	EVENT_OVERFLOW_SETTINGS_PRESSED("overflow_settings_selected", "GeneralUI"),
	EVENT_OVERFLOW_HELP_FEEDBACK_PRESSED("overflow_feedback_selected", "GeneralUI"),
	EVENT_OVERFLOW_BOOKMARK_PRESSED("overflow_bookmark_selected", "GeneralUI"),
	EVENT_URL_LOADED("web_page_url_loaded", "GeneralUI", AnalyticsAttr.EVENT_URL_LOADED ),
	EVENT_TIME_SPENT_IN_TAB_MODE("tab_mode_time_spent", "GeneralUI", AnalyticsAttr.EVENT_TIME_SPENT_IN_TAB_MODE),
	EVENT_CURRENT_TAB_COUNT("current_tab_count", "GeneralUI", AnalyticsAttr.EVENT_CURRENT_TAB_COUNT),
	EVENT_APPID_DIAGNOSTIC("ntent_smartrouter_appid","Diagnostics", AnalyticsAttr.EVENT_APPID_DIAGNOSTIC),
	
	EVENT_ADD_FOLDER_PRESSED("bookmarks_add_folder_selected", "BookMarks"),
	EVENT_FOLDER_PRESSED("bookmarks_folder_selected", "BookMarks"),
	EVENT_DROPDOWN_FOLDER_PRESSED("bookmarks_dropdown_selected", "BookMarks"),
	EVENT_SAVE_FOLDER_PRESSED("bookmarks_save_selected", "BookMarks"),
	EVENT_EDIT_DELETE_FOLDER_DIALOG_SHOWN("bookmarks_edit_delete_dialog_shown", "BookMarks"),
	EVENT_DIALOG_DELETE_PRESSED("bookmarks_dialog_delete_selected", "BookMarks"),
	EVENT_DIALOG_EDIT_PRESSED("bookmarks_dialog_edit_selected", "BookMarks"),
	EVENT_ADDTO_BOOKMARKS_CANCEL_PRESSED("bookmarks_addto_cancel_selected", "BookMarks"),
	EVENT_ADDTO_BOOKMARKS_SAVED_PRESSED("bookmarks_addto_save_selected", "BookMarks"),
	
	EVENT_SINGLE_HISTORY_REMOVED("history_removed", "History"),
	EVENT_CLEAR_DATA_PRESSED("history_clear_all_selected", "History"),
	EVENT_CLEAR_DATA_DIALOG_CANCEL_PRESSED("history_clear_browsing_dialog_cancel_selected", "History"),
	EVENT_CLEAR_DATA_DIALOG_CLEAR_PRESSED("history_clear_browsing_dialog_save_selected", "History", AnalyticsAttr.EVENT_CLEAR_DATA_DIALOG_CLEAR_PRESSED),
	
	NTENT_NEW_TAB_SHOWN("ntent_browser_tab_shown", "Screens"),
	NTENT_BROWSER_SCREEN_SHOWN("ntent_browser_screen_shown", "Screens"),
	NTENT_BOOKMARKS_SCREEN_SHOWN("ntent_bookmarks_screen_shown", "Screens"),
	NTENT_BOOKMARKS_ADD_FOLDER_SCREEN_SHOWN("ntent_bookmarks_add_folder_screen_shown", "Screens"),
	NTENT_BOOKMARKS_EDIT_FOLDER_SCREEN_SHOWN("ntent_bookmarks_edit_folder_screen_shown", "Screens"),
	NTENT_HISTORY_SCREEN_SHOWN("ntent_history_screen_shown", "Screens"),
	NTENT_SETTINGS_SCREEN_SHOWN("ntent_settings_screen_shown", "Screens"),
	NTENT_PRIVACY_SCREEN_SHOWN("ntent_privacy_screen_shown", "Screens"),
	NTENT_QUICKSTART_SCREEN_SHOWN("ntent_quickstart_screen_shown", "Screens"),
	NTENT_QUICKSTART_ADD_URL_SCREEN_SHOWN("ntent_quickstart_add_url_screen_shown", "Screens"),
	NTENT_ADD_TO_BOOKMARKS_SCREEN_SHOWN("ntent_addto_bookmarks_screen_shown", "Screens"),
	NTENT_ADD_EDIT_FOLDER_SCREEN_SHOWN("ntent_addto_folders_screen_shown", "Screens"),
	NTENT_QUICKNAV_SHOWN("ntent_quicknav_shown", "Screens"),
	NTENT_SUGGESTIONS_SHOWN("ntent_suggestions_list_shown", "Screens", AnalyticsAttr.NTENT_SUGGESTIONS_SHOWN),
	
	EVENT_SHARE_APP_PRESSED("share_selected", "Share", AnalyticsAttr.EVENT_SHARE_APP_PRESSED),
	
	EVENT_CHECKMARK_PRESSED("settings_setting", "Settings", AnalyticsAttr.EVENT_CHECKMARK_PRESSED),
	EVENT_PRIVACY_PRESSED("settings_privacy_button_selected", "Settings"),
	EVENT_ABOUT_PRESSED("settings_about_button_selected", "Settings"),
	EVENT_VERSION_PRESSED("settings_version_button_selected", "Settings"),
	EVENT_TERMS_AND_CONDITIONS_PRESSED("settings_terms_and_conditions_button_selected", "Settings"),
	EVENT_PRIVACY_POLICY_PRESSED("settings_privacy_policy_button_selected", "Settings"),
	EVENT_LICENSES_PRESSED("settings_licenses_button_selected", "Settings"),
	EVENT_SET_DEFAULT_PRESSED("settings_default_button_selected", "Settings"),
	EVENT_FAQ_PRESSED("settings_faq_button_selected", "Settings"),
	
	EVENT_URL_PRESSED("quickstart_url_selected", "Quickstart"),
	EVENT_QUICKSTART_STATIC_PRESSED("quickstart_static_selected", "Quickstart", AnalyticsAttr.EVENT_QUICKSTART_STATIC_PRESSED),
	
	EVENT_ADD_URL_SAVE_PRESSED("quickstart_add_url_save_selected", "QuickstartEdit"),
	EVENT_ADD_QUICKSTART_TEXTBOX_TAPPED("quickstart_textbox_tapped", "QuickstartEdit", AnalyticsAttr.EVENT_ADD_QUICKSTART_TEXTBOX_TAPPED),
	EVENT_CHOOSE_HISTORY_PRESSED("quickstart_choose_history_selected", "QuickstartEdit"),
	EVENT_ADD_URL_CANCEL_PRESSED("quickstart_add_url_cancel_selected", "QuickstartEdit"),
	EVENT_DELETE_QUICKSTART_ENTRY("quickstart_delete_entry", "QuickstartEdit"),
	
	EVENT_NEWTAB_PRESSED("recents_newtab_selected", "Recents"),
	EVENT_ICOGNITO_PRESSED("recents_incognito_selected", "Recents"),
	
	EVENT_DATA_USED("data_used", "Settings", AnalyticsAttr.EVENT_DATA_USED),
	
	EVENT_PUSH_NOTIFICATION_CLICKED("push_notification_clicked", "PushNotifications"),
	EVENT_PUSH_NOTIFICATION_RECEIVED("push_notification_received", "PushNotifications"),
	
	// Ntent Bonus
	EVENT_BONUS_MY_REWARDS_PAGE("bonus_my_rewards_page_opened", "GeneralUI"),
	EVENT_BONUS_INFO_BOX_TAPPED("bonus_info_box_tapped", "Bonus", AnalyticsAttr.EVENT_BONUS_INFO_BOX_TAPPED),
	EVENT_BONUS_TAP_TIER("bonus_tap_tier", "Bonus"),
	EVENT_BONUS_ACHIEVEMENT_COMPLETED("bonus_achievement_completed", "Bonus", AnalyticsAttr.EVENT_BONUS_ACHIEVEMENT_COMPLETED),
	EVENT_BONUS_ACTIVE("bonus_achievement_active", "Bonus", AnalyticsAttr.EVENT_BONUS_ACTIVE),
	EVENT_BONUS_LETS_GO("bonus_lets_go_tapped", "Bonus"),
	EVENT_BONUS_SIGN_IN("bonus_sign_in_tapped", "Bonus"),
	EVENT_BONUS_CANCEL("bonus_cancel_tapped", "Bonus"),
	EVENT_BONUS_RETRY("bonus_retry_tapped", "Bonus"),
	EVENT_BONUS_WELCOME_PAGE("bonus_welcome_page_shown", "Bonus"),
	EVENT_BONUS_SIGN_IN_PAGE("bonus_sign_in_page_shown", "Bonus"),
	EVENT_BONUS_ERROR_PAGE("bonus_error_page_shown", "Bonus"),
	EVENT_BONUS_TROPHY_TAPPED("bonus_trophy_tapped", "Bonus"),

    EVENT_BONUS_AUTOCAPTUREPHONE_MANUAL("bonus_autocapturephone_manual", "Bonus"),
    EVENT_BONUS_AUTOCAPTUREPHONE_TAPPED("bonus_autocapturephone_tapped", "Bonus"),
    EVENT_BONUS_AUTOCAPTUREPHONE_SUCCESS("bonus_autocapturephone_success", "Bonus"),
    EVENT_BONUS_AUTOCAPTUREPHONE_LATER("bonus_autocapturephone_later", "Bonus"),
    EVENT_BONUS_AUTOCAPTUREPHONE_OPENED("bonus_autocapturephone_opened", "Bonus"),

    EVENT_ONBOARDING_GETSTARTED_OPENED("onboarding_getstarted_opened", "Onboarding"),
    EVENT_ONBOARDING_GETSTARTED_TAPPED("onboarding_getstarted_tapped", "Onboarding"),

    EVENT_ONBOARDING_AUTOCAPTUREPHONE_MANUAL("onboarding_autocapturephone_manual", "Onboarding"),
    EVENT_ONBOARDING_AUTOCAPTUREPHONE_SUCCESS("onboarding_autocapturephone_success", "Onboarding"),
    EVENT_ONBOARDING_AUTOCAPTUREPHONE_TAPPED("onboarding_autocapturephone_tapped", "Onboarding"),
    EVENT_ONBOARDING_AUTOCAPTUREPHONE_OPENED("onboarding_autocapturephone_opened", "Onboarding"),
    EVENT_ONBOARDING_AUTOCAPTUREPHONE_LATER("onboarding_autocapturephone_later", "Onboarding"),

    NTENT_ONBOARDING_SCREEN_SHOWN("ntent_onboarding_screen_shown", "Onboarding"),
    EVENT_ONBOARDING_PAGE_SELECTED("ntent_onboarding_page_selected", "Onboarding", AnalyticsAttr.EVENT_ONBOARDING_PAGE_SELECTED),
    EVENT_ONBOARDING_SHOW_BROWSER("ntent_onboarding_show_browser", "Onboarding"),
    EVENT_ONBOARDING_OVERLAY_SHOWN("ntent_onboarding_overlay_shown", "Onboarding"),

    EVENT_NTENT_BROWSER_ERRORPAGE_NOCONNECTION("ntent_browser_errorpage_noconnection", "Diagnostics"),
	EVENT_NTENT_BROWSER_ERRORPAGE_NODNSRESOLVE("ntent_browser_errorpage_nodnsresolve", "Diagnostics"),
	EVENT_NTENT_CONFIG_SETTINGS_COMPLETED("endpoint_sync_completed", "Diagnostics", AnalyticsAttr.EVENT_NTENT_CONFIG_SETTINGS_COMPLETED),
	EVENT_NTENT_CONFIG_SETTINGS_FAILED("endpoint_sync_failed", "Diagnostics", AnalyticsAttr.EVENT_NTENT_CONFIG_SETTINGS_FAILED),

	/**
	 * This constant uses the default type 2, while the block of constants after it passes type 1
	 * explicitly.
	 */
	EVENT_INITIAL_APP_LAUNCH("Initial App Launch", "GeneralUI"),
	EVENT_SETTINGS_MODIFIED("Settings Modified", "Settings", AnalyticsAttr.EVENT_SETTINGS_MODIFIED, 1L),
	EVENT_SEARCH_INITIATED("Search Initiated", "GeneralUI", AnalyticsAttr.EVENT_SEARCH_INITIATED, 1L),
	/**
	 * Shares its event name with EVENT_CHECK_DEFAULT_BROWSER but has type 1 instead of 2; vetoes
	 * matches by name, so a filter on either constant is consulted for models built from both.
	 */
	EVENT_DEFAULT_APP("default_browser_set", "GeneralUI", AnalyticsAttr.EVENT_DEFAULT_APP, 1L),
	EVENT_HOMEPAGE_LAUNCHED("Homepage Launched", "Quickstart", AnalyticsAttr.EVENT_HOMEPAGE_LAUNCHED, 1L),
	EVENT_HOMEPAGE_DISPLAYED("Homepage Displayed", "GeneralUI", AnalyticsAttr.EVENT_HOMEPAGE_DISPLAYED, 1L),
	EVENT_WEBSITE_INITIATED("Web Site Initiated", "GeneralUI", AnalyticsAttr.EVENT_WEBSITE_INITIATED, 1L),
	EVENT_WEBSITE_LOADED("Web Site Loaded", "GeneralUI", AnalyticsAttr.EVENT_WEBSITE_LOADED, 1L),
	EVENT_FAVORITES("Favorites", "BookMarks", AnalyticsAttr.EVENT_FAVORITES, 1L),
	EVENT_BOOKMARKS("Bookmarks", "BookMarks", AnalyticsAttr.EVENT_BOOKMARKS, 1L),
	EVENT_BOOKMARK_FOLDER_CREATED("Bookmark Folder Created", "BookMarks", AnalyticsAttr.EVENT_BOOKMARK_FOLDER_CREATED, 1L),
	EVENT_HISTORY("History", "History", AnalyticsAttr.EVENT_HISTORY, 1L),
	EVENT_TAB_MANAGEMENT("Tabs Management", "GeneralUI", AnalyticsAttr.EVENT_TAB_MANAGEMENT, 1L),
	EVENT_MAIN_MENU("Main Menu", "GeneralUI", AnalyticsAttr.EVENT_MAIN_MENU, 1L),
	EVENT_NATIGATION("Navigation", "Screens", AnalyticsAttr.EVENT_NATIGATION, 1L),
	EVENT_WEBSITE_ACTIONS("Website Actions", "GeneralUI", AnalyticsAttr.EVENT_WEBSITE_ACTIONS, 1L),
	EVENT_TERMS_AND_CONDITIONS_ACCEPTED("T&Cs Accepted", "GeneralUI", AnalyticsAttr.EVENT_TERMS_AND_CONDITIONS_ACCEPTED, 1L),
	EVENT_USER_FEEDBACK_SENT("user_feedback_sent", "GeneralUI", AnalyticsAttr.EVENT_USER_FEEDBACK_SENT, 1L),
	EVENT_DYNAMIC_CONTENT("Dynamic Content", "GeneralUI", AnalyticsAttr.EVENT_DYNAMIC_CONTENT, 1L),

	/**
	 * A null attribute here gives an empty schema just as the shorter constructors do, so this
	 * event takes no values; type 4 sets a different bit from the default 2.
	 */
	EVENT_SEARCH_INITIATED_FACEBOOK("fb_mobile_search", "GeneralUI", null, 4L),
	EVENT_VIEWED_CONTENT_FACEBOOK("fb_mobile_content_view", "GeneralUI", AnalyticsAttr.EVENT_VIEWED_CONTENT, 4L),
	EVENT_PAGE_VIEWED_FACEBOOK("Page viewed", "GeneralUI",null, 4L),
	/**
	 * Type 8 is yet another bit, so hasType can tell this constant apart from the 1, 2 and 4
	 * groups.
	 */
	EVENT_ADJUST("Adjust", "GeneralUI", AnalyticsAttr.EVENT_ADJUST, 8L);

	/**
	 * Maps each attribute key to its allowed values, where a null or empty array accepts any
	 * value; its iteration order decides which positional value goes to which key in createEvent.
	 */
	private Map<String, String[]> mAttr;
	private String mName;
	private String mGroup;
	/**
	 * Starts as the constructor value but can be changed at runtime through setType, addType and
	 * removeType, and the change is seen by every later createEvent.
	 */
	private long mType;
	/**
	 * Null until the first addFilter call, and null again after clearFilter.
	 */
	private Filter mFilter;
	
	
	Analytics(String name, String group)
	{
		// Passes a null attribute, which the full constructor turns into an empty schema.
		this(name, group, null);
	}


	Analytics(String name, String group, AnalyticsAttr attr)
	{
		// Sets the type mask to 2 for every constant that does not pass one.
		this(name, group, attr, 2L);
	}

	// type is a bit mask selecting where the event gets reported
	Analytics(String name, String group, AnalyticsAttr attr, long type)
	{
		this.mName = name;
		this.mGroup = group;
		
		if (attr == null)
		{
			// A fresh empty map keeps mAttr non-null, so createEvent's size check simply expects
			// zero values.
			this.mAttr = new LinkedHashMap<String, String[]>();
		}
		else
		{
			// Stored as returned by getAttributes without copying here, so that map's ordering
			// sets the positional order of createEvent values.
			this.mAttr = attr.getAttributes();
		}
		
		this.mType = type;
	}
	
	/**
	 * The first filter is stored as given; each later call merges its filter list into that stored
	 * filter, so filters accumulate until clearFilter.
	 */
	public final void addFilter(Filter filter)
	{
		if (mFilter == null)
		{
			mFilter = filter;
		}
		else
		{
			mFilter.addFilters(filter.getFilterList());
		}
	}

	
	public final long getType()
	{
		return mType;
	}
	
	/**
	 * True when the filter of the event's constant vetoes it, which hands it to the filter's
	 * callback; an event without a filter is never vetoed.
	 */
	static boolean vetoes(AnalyticsModel event)
	{
		// Checks every constant rather than one, so all constants sharing the event's name are
		// consulted; the first veto stops the scan.
		for (Analytics analytics : values())
		{
			// The null check runs before veto, so constants without a filter are skipped rather
			// than consulted.
			if (analytics.mName.equals(event.getName()) && analytics.mFilter != null && analytics.mFilter.veto(event))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true as soon as any given value matches the filter, and false when called with no
	 * values. A filter must have been added first, since mFilter is used without a null check.
	 */
	public final boolean shouldFilter(String... values)
	{
		boolean filter = false;
		
		for (String value : values)
		{
			if (mFilter.matchesFilter(value))
			{
				filter = true;
				break;
			}
		}
		
		return filter;
	}
	
	/**
	 * Drops every merged filter at once; afterwards vetoes skips this constant until addFilter is
	 * called again.
	 */
	public final void clearFilter()
	{
		mFilter = null;
	}
	
	/**
	 * Synchronized on the constant, so concurrent calls for the same event run one at a time while
	 * different constants can build events in parallel.
	 */
	public final synchronized AnalyticsModel createEvent(String... values)
	{
		// Stays null if the size check fails, and the returned model then carries a null map.
		Map<String, String> map = null;
		try
		{
			// Values pair with schema keys one-to-one: for a schema with two keys,
			// createEvent("a") throws here and no map is built.
			if (mAttr.size() != values.length)
			{
				throw new InvalidParameterException("Wrong size");
			}

			map = new LinkedHashMap<String, String>();
			
			// Tracks the position in values that matches the current entry of the ordered schema.
			int index = 0;
			for (Map.Entry<String, String[]> entry : mAttr.entrySet())
			{
				// A null or empty allowed-value array means the attribute accepts any string,
				// including null.
				if (entry.getValue() == null || entry.getValue().length == 0)
				{
					map.put(entry.getKey(), values[index]);
				}
				else
				{
					// Only values in the allowed list are stored, matched case-insensitively: with
					// allowed {"on","off"}, "ON" is stored under its key as passed.
					if (stringArrayContains(values[index], entry.getValue()))
					{
						map.put(entry.getKey(), values[index]);
					}
					else
					{
						// Thrown mid-loop, so entries already put stay in the map and later keys
						// are missing from the returned model.
						throw new InvalidParameterException(String.format("Value %s is not valid for %s", values[index], Arrays.toString(entry.getValue())));
					}
				}
				index++;
			}
			
		}
		catch (InvalidParameterException e)
		{
			// Validation errors are only printed; the caller gets no exception and still receives
			// a model.
			e.printStackTrace();
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
		
		// Built on every path, including after a caught exception, with whatever map exists at
		// that point.
		return new AnalyticsModel(mName, mGroup, map, mType);
	}
	
	/**
	 * Case-insensitive membership test; an empty array yields false, though createEvent sends
	 * empty arrays down the any-value branch before ever calling this.
	 */
	private boolean stringArrayContains(String value, String[] values)
	{
		boolean contains = false;		
		if (values.length != 0)
		{
			
			for (String v : values)
			{
				// The first clause lets a null value match a null entry; otherwise
				// equalsIgnoreCase compares, so "Off" matches "off".
				if ((v == null && value == null) || v.equalsIgnoreCase(value))
				{
					contains = true;
					break;
				}
			}
		}
		return contains;
	}
	
	public final void setType(long type)
	{
		// Replaces the whole mask, dropping any bits set earlier by the constructor or addType.
		this.mType = type;
	}
	
	public final void addType(long type)
	{
		// Example: a mask of 2 after addType(4) becomes 6, so both bits are set.
		this.mType = this.mType | type;
	}
	
	public final void removeType(long type)
	{
		// Clears only the given bits: 6 after removeType(2) becomes 4, and bits that were not set
		// stay unchanged.
		this.mType = this.mType & ~type;
	}
	
	public final boolean hasType(long type)
	{
		// True if any bit of the argument is set: with mask 6, hasType(4) and hasType(5) are true
		// while hasType(8) is false.
		return (this.mType & type) > 0;
	}
}
