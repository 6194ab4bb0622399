/*
 * Defines the shared string vocabulary for analytics events: TAG_ event names, GROUP_ group names,
 * ATTR_ keys for an event's attribute map, and VALUE_ texts stored under those keys. All of them
 * are plain strings rather than enums, so matching works by exact, case-sensitive string equality.
 * A static table converts SettingDefinition constant names into the display texts used for
 * settings events. The long constants LOCALYTICS, ANALYTICS, FACEBOOK and ADJUST are single bits
 * (1, 2, 4, 8) that are OR-ed into an AnalyticsModel type to pick target systems. AnalyticsModel
 * tests those bits with a bitwise AND and adds location attributes only when the Localytics or
 * custom bit is set.
 */
package com.fennenex.browser.analytics.AnalyticsDataModel;

import com.fennenex.browser.settings.SettingDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class keeps no instance state, so members are read as
 * AnalyticsEventsConstants.X or through static imports, as AnalyticsModel does for the four bit
 * flags.
 */
public class AnalyticsEventsConstants {
	
	
		
	 // Tags types
    public static final String TAG_INITIAL_APP_LAUNCH = "Initial App Launch";
    /**
     * Each TAG_ constant's text is the literal event name, and the Java identifier and its text
     * differ in places. For example, TAG_DEFAULT_APP is "default_browser_set". Editing a text
     * therefore changes the recorded name while every compile-time reference stays the same.
     */
    public static final String TAG_TV_WATCHED = "TV Watched";
    public static final String TAG_VIDEO_WATCHED = "Video Watched";
    
    public static final String TAG_SEARCH_INITIATED = "Search Initiated";
	public static final String TAG_TERMS_AND_CONDITIONS = "T&Cs Accepted";
    
    public static final String TAG_HISTORY = "History";
    
    public static final String TAG_BOOKMARKS = "Bookmarks";
    
    public static final String TAG_BOOKMARK_FOLDER_CREATED = "Bookmark Folder Created";
    
    public static final String TAG_TABS_MANAEMENT = "Tabs Management";
    
    public static final String TAG_FAVORITES = "Favorites";
    public static final String TAG_HOMEPAGE_DISPLAYED = "Homepage Displayed";
    public static final String TAG_HOMEPAGE_CUSTOMIZED = "Homepage Customized";
    public static final String TAG_HOMEPAGE_LAUNCHED = "Homepage Launched";
    
    public static final String TAG_Website_Actions = "Website Actions";

	/**
	 * The keys recorded with a settings event are ATTR_SETTINGS_SELECTED,
	 * ATTR_PREVIOUS_SETTINGS_VALUE and ATTR_NEW_SETTINGS_VALUE. The selected setting's text comes
	 * from settingsValueMapper below.
	 */
	public static final String TAG_SETTINGS_MODIFIED = "Settings Modified";
    
    public static final String TAG_DYNAMIC_CONTENT = "Dynamic Content";
    
    public static final String TAG_ON_BOARDING = "On-Boarding";
    
    public static final String TAG_BONUS_ENROLLMENT ="Bonus Enrollment";

    public static final String TAG_MAIN_MENU = "Main Menu";

    public static final String TAG_NAVIGATION = "Navigation";
    
    public static final String TAG_WEBSITE_LOADED = "Web Site Loaded";
    
    public static final String TAG_WEBSITE_INITIATED = "Web Site Initiated";
  
    
    public static final String KEY_SEARCHINITIATED_CONTENT_VIEWED = "ContentType";

    //key for user feedback information
    public static final String TAG_USER_FEEDBACK_SENT = "user_feedback_sent";

	/**
	 * Unlike most ATTR_ keys, these are lowercase with underscores, the same style as
	 * TAG_USER_FEEDBACK_SENT. Keys are case-sensitive map keys, so "type" and "Type" would be two
	 * separate entries.
	 */
	public static final String ATTR_USER_FEEDBACK_SENT_TYPE = "type";
	public static final String ATTR_USER_FEEDBACK_SENT_DESCRIPTION = "description";
	public static final String ATTR_USER_FEEDBACK_SENT_DEVICE_INFO = "device_info";

    //key for Default App value
    public static final String TAG_DEFAULT_APP = "default_browser_set";
    
    
    
    /**
     * ATTR_ texts are keys in an event's key/value map. AnalyticsModel writes "latitude" and
     * "longitude" into that same map for Localytics and custom-system events, so no attribute key
     * may use either text, or its value is overwritten.
     */
    public static final String ATTR__TV_WATCHED_CHANNEL_NAME = "Channel Name";
    
    /**
     * The TV and video events use different texts, "Channel Name" and "Video Channel", so their
     * channel attributes never collide even if both are put in one map.
     */
    public static final String ATTR__VIDEO_WATCHED_CHANNEL_NAME = "Video Channel";
    
    /**
     * AnalyticsModel holds attributes as Map<String, String>, so counts like this one must be
     * turned into text before they are stored. For example, 3 screens becomes "3".
     */
    public static final String ATTR_ONBOARDING_NUM_OF_ONBOARDING_SCREENS = "# of on-boarding screens";
    
    /**
     * This is a single key whose text names three screens separated by semicolons. It forms one
     * map entry, not three.
     */
    public static final String ATTR_ONBOARDING_TIME_SPENT_ON_SCREEN = "Time spent on Screen 1; 2; 3";
    
    public static final String ATTR_ONBOARDING_IS_COMPLETED = "Completed";
    
    public static final String ATTR_ONBOARDING_LAST_ONBOARDING_BEFORE_TERMINATION = "Last on-boarding before termination";
    
    public static final String ATTR_SEARCHINITIATED_SEARCH_TYPE = "Search Type";
    
    public static final String ATTR_SEARCHINITIATED_SEARCH_TERM = "Search Term";
    
    public static final String ATTR_SEARCHINITIATED_NUM_OF_CHARACTERS_ENTERED = "# of Characters entered";
    
    /**
     * Like every attribute, this flag's value must be text. YES and NO further down are the shown
     * yes/no strings.
     */
    public static final String ATTR_SEARCHINITIATED_IS_VOICE_SEARCH = "Voice Search"; 
    
    public static final String ATTR_SEARCHINITIATED_IS_AUTOSUGGEST = "Auto Suggest Selected";
    
    public static  final String ATTR_SEARCHINITIATED_AUTOSUGGEST_TYPE = "Auto Suggest Type";
    
    public static  final String ATTR_SEARCHINITIATED_NUM_OF_AUTO_AUGGESTIONS_SHOWN = "# of Auto Suggestions Shown"; 
    
    public static  final String ATTR_SEARCHINITIATED_AUTO_SUGGEST_TERM_SELECTED = "Auto Suggest Term selected";
    
    public static  final String ATTR_SEARCHINITIATED_AUTO_SUGGEST_NUM_SELECTED = "Auto Suggest # Selected"; 
    
    public static  final String ATTR_WEBSITEINITIATED_IS_WEBSITE_NAVIGATION = "Web Site Navigation";
    
    public static  final String ATTR_WEBSITEINITIATED_IS_Favorite_SELECTED = "Favorite Selected";
	    
    public static  final String ATTR_WEBSITEINITIATED_IS_MOST_VISITED_SELECTED = "Most Visited selected";
	   
    public static  final String ATTR_WEBSITEINITIATED_URL_VISITED = "URL Visited";
    
    /**
     * This key has the same text as ATTR_WEBSITEINITIATED_URL_VISITED. Because map keys compare by
     * string value, the two constants address the same entry.
     */
    public static  final String ATTR_WEBSITELOADED_URL_VISITED = "URL Visited";
    
    /**
     * Both load-timing keys take String values, so a measured number has to be formatted first.
     * For example, 250 is stored as "250".
     */
    public static  final String ATTR_WEBSITELOADED_REQUEST_TO_LOAD_STARTED = "Request to Load Started"; 
    
    public static  final String ATTR_WEBSITELOADED_LOAD_STARTED_TO_LOAD_FINISHED = "Load Started to Load Finished";
        
    public static  final String ATTR_WEBSITEACTIONS_SITE_URL = "Site URL";
    
    public static  final String ATTR_WEBSITEACTIONS_ACTION = "Action";
    
    public static  final String ATTR_SETTINGS_SELECTED = "Settings Selected";
    
    public static  final String ATTR_PREVIOUS_SETTINGS_VALUE = "Previous Settings Value";
    
    public static  final String ATTR_NEW_SETTINGS_VALUE = "New Settings Value";
        
    public static  final String ATTR_DEFAULT_APP = "key_default_browser";
    
    public static  final String ATTR_DYNAMIC_CONTENT_CHANNEL = "channel";
    
    public static  final String ATTR_DYNAMIC_CONTENT_FEED = "feed";
    
    public static  final String ATTR_DYNAMIC_CONTENT_CARD_ID = "card_id";
    
    public static  final String ATTR_DYNAMIC_CONTENT_CARD_TITLE = "card_title";
    
    public static  final String ATTR_BONUSENROLLMENT_IS_ENROLLMENT_COMPLETED = "Enrollment Completed";
    
    public static  final String ATTR_BONUSENROLLMENT_ENROLLMENT_TIME = "Enrollment Time";
    
    public static  final String ATTR_BONUSENROLLMENT_ENROLLMENT_METHOD = "Enrollment Method";
    
    public static  final String ATTR_BONUSENROLLMENT_LAST_SCREEN_BEFORE_TERMINATING_ENROLLMENT = "Last screen before terminating enrollment";
    
    public static  final String ATTR_BOOKMARKS_NUM_OF_BOOKMARKS = "# of Bookmarks";
    
    public static  final String ATTR_NUM_OF_FOLDERS = "# of folders";
     
    /**
     * ATTR_ACTION_TYPE, ATTR_BOOKMARKS_ACTION_TYPE, ATTR_TABMANAGEMENT_ACTION_TYPE and
     * ATTR_FAVORITES_ACTION_TYPE all hold "Action Type". Putting two of them into one map keeps
     * only the value written last.
     */
    public static  final String ATTR_ACTION_TYPE = "Action Type";
     
    public static  final String ATTR_BOOKMARKS_ACTION_TYPE = "Action Type";
    
    public static  final String ATTR_TABMANAGEMENT_ACTION_TYPE = "Action Type";
    
    public static  final String ATTR_TABMANAGEMENT_ACTION_BY = "Action by";
   
    public static  final String ATTR_TABMANAGEMENT_TAB_TYPE = "Tab Type";
    
    public static  final String ATTR_TABMANAGEMENT_NUMBER_OF_OPEN_TABS = "# of Open Tabs";
    
    public static  final String ATTR_TABMANAGEMENT_SITE_URL = "Site Url";
    
    public static  final String ATTR_MENU_ITEM_SELECTED = "Menu item selected";
    
    public static  final String ATTR_TC_DETAILS_VIEWED = "Details Viewed";
    
    public static  final String ATTR_NAVIGATION_ACTION = "Navigation Action";
    
    public static  final String ATTR_FAVORITES_TITLE = "Title";
	    
    public static  final String ATTR_FAVORITES_FAVORITETYPE = "Favorite Type";
    
    public static  final String ATTR_FAVORITES_NUM_OF_FAVORITES = "# of Favorites";
    
    public static  final String ATTR_FAVORITES_ACTION_TYPE = "Action Type";
    
    /**
     * ATTR_CLEARED and VALUE_ACTION_TYPE_CLEARED share the text "Cleared". Whether it acts as a
     * key or a value depends only on where it is placed in the map.
     */
    public static  final String ATTR_CLEARED = "Cleared";
    
    public static  final String ATTR_HOMEPAGE_LAUNCHED_USER_LAUNCHED = "User Launched";
    
    public static  final String ATTR_HOMEPAGE_DISPLAYED_IS_PUBLIC = "Public";
    
    public static  final String ATTR_NEW_SECTION_ORDER = "New Section_Order";
    
    public static  final String ATTR_PREVIOUS_SECTION_ORDER = "Previous Section Order";
    
    /**
     * VALUE_ strings are stored as values under an ATTR_ key. Several carry the same text under
     * different names, such as "Selected", "Created", "Modified" and "Deleted" for both favorites
     * and bookmarks, so the value alone does not tell which feature produced it.
     */
    public static  final String VALUE_PAGE_VIEWED = "Page viewed";
    
    public static  final String VALUE_ACTION_TYPE_CLEARED = "Cleared";
    
    public static  final String VALUE_ACTION_TYPE_SELECTED = "Selected";
       
    public static  final String VALUE_TABMANAGEMENT_ACTION_TYPE_TAB_CREATED = "Tab Created";
    
    public static  final String VALUE_TABMANAGEMENT_ACTION_TYPE_TAB_CLOSED = "Tab Closed";
    
    public static  final String VALUE_TABMANAGEMENT_ACTION_TYPE_TAB_SWITCHED = "Tab Switched";
    
    public static  final String VALUE__TABMANAGEMENT_ACTION_BY_USER = "User";
    
    public static  final String VALUE__TABMANAGEMENT_ACTION_BY_WEBSITE = "Website";
    
    public static  final String VALUE_FAVORITES_ACTION_TYPE_REORDERED = "Reordered";
    
    public static  final String VALUE_FAVORITES_FAVORITETYPE_SYSTEM_CREATED = "System created";
    
    public static  final String VALUE_FAVORITES_FAVORITETYPE_USER_CREATED = "User Created";
    
    public static  final String VALUE_FAVORITES_ACTION_TYPE_CREATED = "Created";
    
    public static  final String VALUE_FAVORITES_ACTION_TYPE_MODIFIED = "Modified";
    
    public static  final String VALUE_FAVORITES_ACTION_TYPE_DELETED = "Deleted";
    
    public static  final String VALUE_FAVORITES_ACTION_TYPE_SELECTED = "Selected";
    
    public static  final String VALUE_CLEARED_INDIVIDUAL = "Individual";
    
    public static  final String VALUE_CLEARED_ALL = "All";
    
    public static  final String VALUE_PRIVATE = "Private";
    
    public static  final String VALUE_PUBLIC = "Public";
       
    /**
     * The seven VALUE_SETTINGS_SELECTED_ texts are exactly the values held in settingsValueMapper.
     * Editing one changes what a lookup there returns.
     */
    public static  final String VALUE_SETTINGS_SELECTED_SHOWSEARCHSUGGESTIONS = "Show search Suggestions";

    public static  final String VALUE_SETTINGS_SELECTED_ALLOWCOOKIES = "Allow Cookies";
    
    public static  final String VALUE_SETTINGS_SELECTED_ALLOW3RDPARTYCOOKIES = "Allow 3rd Party Cookies";

    public static  final String VALUE_SETTINGS_SELECTED_DONOTTRACK = "Do not Track";
    
    public static  final String VALUE_SETTINGS_SELECTED_AUTOFILLFORMS = "Autofill forms";

    public static  final String VALUE_SETTINGS_SELECTED_SAVEPASSWORD = "Save Password";
    
    public static  final String VALUE_SETTINGS_SELECTED_BLOCKPOPUP = "Block pop-up";
    
    public static  final String VALUE_SEARCHINITIATED_SEARCH_TYPE_USER_QUERY = "User Query";
    
    public static  final String VALUE_SEARCHINITIATED_SEARCH_TYPE_DEFAULT_FAVORITE = "Default Favorite";
      
    public static  final String VALUE_BOOKMARKS_ACTION_TYPE_CREATED = "Created";
    
    public static  final String VALUE_BOOKMARKS_ACTION_TYPE_MODIFIED = "Modified";
    
    public static  final String VALUE_BOOKMARKS_ACTION_TYPE_DELETED = "Deleted";
    
    public static  final String VALUE_BOOKMARKS_ACTION_TYPE_SELECTED = "Selected";
    
    public static  final String VALUE_WEBSITE_ACTION_SHARE = "Share";
    
    public static  final String VALUE_WEBSITE_ACTION_COPY = "Copy";
    
    public static  final String VALUE_WEBSITE_ACTION_CROPY = "Cropy";
    
    public static  final String VALUE_WEBSITE_ACTION_SAVED_IMAGE = "Saved Image";
    
    public static  final String VALUE_WEBSITE_ACTION_NEWTAB = "Open in New tab";
    
    public static  final String VALUE_WEBSITE_ACTION_NEWTAB_PRIVATE = "Open in public tab";
    
    public static  final String VALUE_NAVIGATION_ACTION_FORWARD = "Forward";
    
    public static  final String VALUE_NAVIGATION_ACTION_BACK = "Back";
    
    /**
     * Menu item values are compared as exact strings. "Share", "Bookmarks" and "History" here have
     * the same text as VALUE_WEBSITE_ACTION_SHARE, TAG_BOOKMARKS and TAG_HISTORY.
     */
    public static  final String VALUE_MENU_ITEM_SELECTED_REQUEST_DESKTOP = "Request Desktop";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_REQUEST_MOBILE = "Request Mobile";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_PRIVACY_POLICY = "Privacy Policy";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_TERMS_AND_CONDITIONS = "Terms and Conditions";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_LICENSES = "Licenses";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_PRIVACY = "Privacy";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_HELP = "Help";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_SETTINGS = "Settings";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_BOOKMARKS = "Bookmarks";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_HISTORY = "History";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_FAQS = "FAQs";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_FEEDBACK = "Feedback";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_SHARE = "Share";
        
    public static  final String VALUE_MENU_ITEM_SELECTED_ABOUT = "About";
    
    public static  final String VALUE_MENU_ITEM_SELECTED_VERSION = "Version";
    
    /**
     * Since attribute values are Strings, yes/no attributes are written with these texts instead
     * of booleans.
     */
    public static final String YES = "Yes";
    
    public static final String NO = "No";
    
    /**
     * Lets a caller store an explicit text in the String map instead of leaving an attribute
     * absent or null.
     */
    public static final String NOT_AVAILABLE = "N/A";
    
 	public static final String mIncognito = "<private>";
    
    /*****Event Groups****/
    public static final String GROUP_ONBOARDING = "Onboarding";
    /**
     * GROUP_ texts are case-sensitive. GROUP_BOOKMARKS is "BookMarks", while TAG_BOOKMARKS is
     * "Bookmarks", so the two strings are not equal.
     */
    public static final String GROUP_SCREENS = "Screens";
    public static final String GROUP_HISTORY = "History";
    public static final String GROUP_BOOKMARKS = "BookMarks";
    public static final String GROUP_SHARE = "Share";
    public static final String GROUP_SETTINGS = "Settings";
    public static final String GROUP_RECENTS = "Recents";
    public static final String GROUP_GENERAL_UI = "GeneralUI";
	public static final String GROUP_BONUS = "Bonus";
	public static final String GROUP_QUICKSTART = "Quickstart";
	public static final String GROUP_QUICKSTART_EDIT = "QuickstartEdit";
	public static final String GROUP_PUSH_NOTIFICATIONS = "PushNotifications";
	public static final String GROUP_DIAGNOSTICS = "Diagnostics";
    
    
    /*
     * The settings name is different from its use in analytics code.
     * this map stores the mapper.
     */
	public static final Map<String,String> settingsValueMapper = new HashMap<String,String>();
	
 	static {
 		// Keys are the name() of SettingDefinition constants. For example, "ALLOW_COOKIES" maps to
 		// "Allow Cookies". A setting not listed in the seven put calls, such as LOCATION_LATITUDE,
 		// gives null from get, so callers must handle that case.
 		settingsValueMapper.put(SettingDefinition.ALLOW_SAVING_PASSWORDS.name(), VALUE_SETTINGS_SELECTED_SAVEPASSWORD);
 		settingsValueMapper.put(SettingDefinition.ALLOW_AUTOFILL.name(), VALUE_SETTINGS_SELECTED_AUTOFILLFORMS);
 		settingsValueMapper.put(SettingDefinition.BLOCK_POPUPS.name(), VALUE_SETTINGS_SELECTED_BLOCKPOPUP);
 		settingsValueMapper.put(SettingDefinition.ALLOW_COOKIES.name(), VALUE_SETTINGS_SELECTED_ALLOWCOOKIES);
 		settingsValueMapper.put(SettingDefinition.REQUEST_DO_NOT_TRACK.name(), VALUE_SETTINGS_SELECTED_DONOTTRACK);
 		settingsValueMapper.put(SettingDefinition.SHOW_SEARCH_SUGGESTIONS.name(), VALUE_SETTINGS_SELECTED_SHOWSEARCHSUGGESTIONS);
 		settingsValueMapper.put(SettingDefinition.ALLOW_THIRD_PARTY_COOKIES.name(), VALUE_SETTINGS_SELECTED_ALLOW3RDPARTYCOOKIES);
 	}
 	
 	
 	//long bitmask values for supported analytics systems

 	/**
 	 * Localytics system
 	 */
 	public static final long LOCALYTICS = 1;
 	
 	
 	/**
 	 * Custom made analytics system
 	 */
 	public static final long ANALYTICS = 2;
 	
 	
 	/**
 	 * Facebook analytics system
 	 */
 	public static final long FACEBOOK = 4; 	
 	
 	/**
 	 * Adjust analytics system
 	 */
 	public static final long ADJUST = 8; 
 	
	/** Name of the Adjust Event.* */
 	public static final String ADJUST_EVENT = "Adjust";

 	/** Token defining the "Search" event. */
 	public static final String ADJUST_SEARCH_TOKEN = "search";

 	/** Token defining the "Page View" event.* */
 	public static final String ADJUST_PAGE_VIEW_TOKEN = "page_view";
 	
}
