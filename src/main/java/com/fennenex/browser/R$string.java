/*
 * Maps string resource names to the int ids that the Android resource system resolves to text, so
 * other code can pass a field such as R$string.ok to Context.getString or TextView.setText instead
 * of a raw number. The class holds only public static final int constants: there are no methods,
 * no instance state and no required order of calls. Each field is a compile-time constant, so
 * javac copies its value into every class that reads it, and a changed value reaches only callers
 * that are recompiled. A value with no matching entry in the packaged resources makes the lookup
 * throw Resources.NotFoundException.
 */
package com.fennenex.browser;

/**
 * Final, with no instance state, so fields are read statically. Declarations follow ASCII name
 * order, capitalised names first, not value order: abc_font_family_title_material (2131428179)
 * sits directly above abc_search_hint (2131428158). Anyone searching for an id by number should
 * search the values, not scan neighbouring lines. Because the fields are constants, they are also
 * legal case labels in a switch on a resource id.
 */
public final class R$string {
  /**
   * The 170 fields from here through WebRtcUdpPortRangeTitle form 85 Title/Desc pairs spanning
   * 2131428254 to 2131428423. In every pair the Title id is exactly one below its Desc id:
   * AllowedDomainsForAppsTitle is 2131428254 and AllowedDomainsForAppsDesc is 2131428255. The Desc
   * line is declared first only because "D" sorts before "T".
   */
  public static final int AllowedDomainsForAppsDesc = 2131428255;
  
  /**
   * Lower by one than AllowedDomainsForAppsDesc above, although it is declared after it. Any code
   * that steps from a Title id to its Desc id by adding one relies on this offset holding for
   * every pair in the block.
   */
  public static final int AllowedDomainsForAppsTitle = 2131428254;
  
  public static final int AlternateErrorPagesEnabledDesc = 2131428257;
  
  public static final int AlternateErrorPagesEnabledTitle = 2131428256;
  
  public static final int AuthAndroidNegotiateAccountTypeDesc = 2131428259;
  
  public static final int AuthAndroidNegotiateAccountTypeTitle = 2131428258;
  
  public static final int AuthNegotiateDelegateWhitelistDesc = 2131428261;
  
  public static final int AuthNegotiateDelegateWhitelistTitle = 2131428260;
  
  public static final int AuthSchemesDesc = 2131428263;
  
  public static final int AuthSchemesTitle = 2131428262;
  
  public static final int AuthServerWhitelistDesc = 2131428265;
  
  public static final int AuthServerWhitelistTitle = 2131428264;
  
  public static final int AutoFillEnabledDesc = 2131428267;
  
  public static final int AutoFillEnabledTitle = 2131428266;
  
  /**
   * A four-word prefix shared by both members keeps this pair adjacent, 2131428268 for the Title
   * and 2131428269 for the Desc, and the pattern repeats unchanged for the cookie pairs that
   * follow (2131428272 to 2131428277).
   */
  public static final int CertificateTransparencyEnforcementDisabledForUrlsDesc = 2131428269;
  
  public static final int CertificateTransparencyEnforcementDisabledForUrlsTitle = 2131428268;
  
  public static final int ContextualSearchEnabledDesc = 2131428271;
  
  public static final int ContextualSearchEnabledTitle = 2131428270;
  
  public static final int CookiesAllowedForUrlsDesc = 2131428273;
  
  public static final int CookiesAllowedForUrlsTitle = 2131428272;
  
  public static final int CookiesBlockedForUrlsDesc = 2131428275;
  
  public static final int CookiesBlockedForUrlsTitle = 2131428274;
  
  public static final int CookiesSessionOnlyForUrlsDesc = 2131428277;
  
  public static final int CookiesSessionOnlyForUrlsTitle = 2131428276;
  
  /**
   * DHEEnabled sorts after the Cookies names only because uppercase "H" follows "o" in neither
   * case; the ordering is plain string comparison, with "DH" before "Da" since "H" (72) is less
   * than "a" (97). The values still follow the pair rule: Title 2131428278, Desc 2131428279.
   */
  public static final int DHEEnabledDesc = 2131428279;
  
  public static final int DHEEnabledTitle = 2131428278;
  
  public static final int DataCompressionProxyEnabledDesc = 2131428281;
  
  public static final int DataCompressionProxyEnabledTitle = 2131428280;
  
  public static final int DefaultCookiesSettingDesc = 2131428283;
  
  public static final int DefaultCookiesSettingTitle = 2131428282;
  
  public static final int DefaultGeolocationSettingDesc = 2131428285;
  
  public static final int DefaultGeolocationSettingTitle = 2131428284;
  
  public static final int DefaultImagesSettingDesc = 2131428287;
  
  public static final int DefaultImagesSettingTitle = 2131428286;
  
  public static final int DefaultJavaScriptSettingDesc = 2131428289;
  
  public static final int DefaultJavaScriptSettingTitle = 2131428288;
  
  public static final int DefaultKeygenSettingDesc = 2131428291;
  
  public static final int DefaultKeygenSettingTitle = 2131428290;
  
  public static final int DefaultPopupsSettingDesc = 2131428293;
  
  public static final int DefaultPopupsSettingTitle = 2131428292;
  
  /**
   * The sixteen DefaultSearchProvider pairs fill 2131428294 to 2131428325, 32 values. By value
   * each base name precedes its PostParams variant (ImageURL 2131428302/2131428303, then
   * ImageURLPostParams 2131428304/2131428305). By declaration the PostParams pair comes first,
   * because "P" sorts before "T" in the Title/Desc suffix.
   */
  public static final int DefaultSearchProviderAlternateURLsDesc = 2131428295;
  
  public static final int DefaultSearchProviderAlternateURLsTitle = 2131428294;
  
  public static final int DefaultSearchProviderEnabledDesc = 2131428297;
  
  public static final int DefaultSearchProviderEnabledTitle = 2131428296;
  
  public static final int DefaultSearchProviderEncodingsDesc = 2131428299;
  
  public static final int DefaultSearchProviderEncodingsTitle = 2131428298;
  
  public static final int DefaultSearchProviderIconURLDesc = 2131428301;
  
  public static final int DefaultSearchProviderIconURLTitle = 2131428300;
  
  public static final int DefaultSearchProviderImageURLDesc = 2131428303;
  
  /**
   * Its Desc is 2131428305, yet it is declared above DefaultSearchProviderImageURLTitle
   * (2131428302). The same split between declaration order and value order repeats for the
   * InstantURL, SearchURL and SuggestURL pairs below.
   */
  public static final int DefaultSearchProviderImageURLPostParamsDesc = 2131428305;
  
  public static final int DefaultSearchProviderImageURLPostParamsTitle = 2131428304;
  
  public static final int DefaultSearchProviderImageURLTitle = 2131428302;
  
  public static final int DefaultSearchProviderInstantURLDesc = 2131428307;
  
  public static final int DefaultSearchProviderInstantURLPostParamsDesc = 2131428309;
  
  public static final int DefaultSearchProviderInstantURLPostParamsTitle = 2131428308;
  
  public static final int DefaultSearchProviderInstantURLTitle = 2131428306;
  
  /**
   * Keyword, Name and NewTabURL have no PostParams variant, so their pairs run straight through
   * 2131428310 to 2131428315 with declaration order and value order agreeing.
   */
  public static final int DefaultSearchProviderKeywordDesc = 2131428311;
  
  public static final int DefaultSearchProviderKeywordTitle = 2131428310;
  
  public static final int DefaultSearchProviderNameDesc = 2131428313;
  
  public static final int DefaultSearchProviderNameTitle = 2131428312;
  
  public static final int DefaultSearchProviderNewTabURLDesc = 2131428315;
  
  public static final int DefaultSearchProviderNewTabURLTitle = 2131428314;
  
  public static final int DefaultSearchProviderSearchTermsReplacementKeyDesc = 2131428317;
  
  public static final int DefaultSearchProviderSearchTermsReplacementKeyTitle = 2131428316;
  
  public static final int DefaultSearchProviderSearchURLDesc = 2131428319;
  
  public static final int DefaultSearchProviderSearchURLPostParamsDesc = 2131428321;
  
  public static final int DefaultSearchProviderSearchURLPostParamsTitle = 2131428320;
  
  public static final int DefaultSearchProviderSearchURLTitle = 2131428318;
  
  public static final int DefaultSearchProviderSuggestURLDesc = 2131428323;
  
  public static final int DefaultSearchProviderSuggestURLPostParamsDesc = 2131428325;
  
  public static final int DefaultSearchProviderSuggestURLPostParamsTitle = 2131428324;
  
  public static final int DefaultSearchProviderSuggestURLTitle = 2131428322;
  
  /**
   * Closes the DefaultSearchProvider-adjacent run at 2131428326 and 2131428327. The next pair,
   * DisableAuthNegotiateCnameLookup, continues at 2131428328 with no gap.
   */
  public static final int DefaultWebBluetoothGuardSettingDesc = 2131428327;
  
  public static final int DefaultWebBluetoothGuardSettingTitle = 2131428326;
  
  public static final int DisableAuthNegotiateCnameLookupDesc = 2131428329;
  
  public static final int DisableAuthNegotiateCnameLookupTitle = 2131428328;
  
  public static final int DisableSafeBrowsingProceedAnywayDesc = 2131428331;
  
  public static final int DisableSafeBrowsingProceedAnywayTitle = 2131428330;
  
  public static final int DisableSpdyDesc = 2131428333;
  
  public static final int DisableSpdyTitle = 2131428332;
  
  public static final int DnsPrefetchingEnabledDesc = 2131428335;
  
  public static final int DnsPrefetchingEnabledTitle = 2131428334;
  
  public static final int EditBookmarksEnabledDesc = 2131428337;
  
  public static final int EditBookmarksEnabledTitle = 2131428336;
  
  public static final int EnableDeprecatedWebPlatformFeaturesDesc = 2131428339;
  
  public static final int EnableDeprecatedWebPlatformFeaturesTitle = 2131428338;
  
  public static final int EnableMediaRouterDesc = 2131428341;
  
  public static final int EnableMediaRouterTitle = 2131428340;
  
  public static final int EnableSha1ForLocalAnchorsDesc = 2131428343;
  
  public static final int EnableSha1ForLocalAnchorsTitle = 2131428342;
  
  /**
   * Three consecutive safety-related pairs occupy 2131428344 to 2131428349 in declaration order,
   * because their names also sort in that order.
   */
  public static final int ForceGoogleSafeSearchDesc = 2131428345;
  
  public static final int ForceGoogleSafeSearchTitle = 2131428344;
  
  public static final int ForceSafeSearchDesc = 2131428347;
  
  public static final int ForceSafeSearchTitle = 2131428346;
  
  public static final int ForceYouTubeSafetyModeDesc = 2131428349;
  
  public static final int ForceYouTubeSafetyModeTitle = 2131428348;
  
  public static final int ImagesAllowedForUrlsDesc = 2131428351;
  
  public static final int ImagesAllowedForUrlsTitle = 2131428350;
  
  public static final int ImagesBlockedForUrlsDesc = 2131428353;
  
  public static final int ImagesBlockedForUrlsTitle = 2131428352;
  
  public static final int IncognitoEnabledDesc = 2131428355;
  
  public static final int IncognitoEnabledTitle = 2131428354;
  
  public static final int IncognitoModeAvailabilityDesc = 2131428357;
  
  public static final int IncognitoModeAvailabilityTitle = 2131428356;
  
  public static final int JavaScriptAllowedForUrlsDesc = 2131428359;
  
  public static final int JavaScriptAllowedForUrlsTitle = 2131428358;
  
  public static final int JavaScriptBlockedForUrlsDesc = 2131428361;
  
  public static final int JavaScriptBlockedForUrlsTitle = 2131428360;
  
  /**
   * JavascriptEnabled, with a lowercase "s", sorts after JavaScriptBlockedForUrls because "S" (83)
   * is less than "s" (115). Its pair is 2131428362/2131428363, immediately after the JavaScript
   * pairs.
   */
  public static final int JavascriptEnabledDesc = 2131428363;
  
  public static final int JavascriptEnabledTitle = 2131428362;
  
  public static final int KeygenAllowedForUrlsDesc = 2131428365;
  
  public static final int KeygenAllowedForUrlsTitle = 2131428364;
  
  public static final int KeygenBlockedForUrlsDesc = 2131428367;
  
  public static final int KeygenBlockedForUrlsTitle = 2131428366;
  
  public static final int ManagedBookmarksDesc = 2131428369;
  
  public static final int ManagedBookmarksTitle = 2131428368;
  
  public static final int NTPContentSuggestionsEnabledDesc = 2131428371;
  
  public static final int NTPContentSuggestionsEnabledTitle = 2131428370;
  
  public static final int NetworkPredictionOptionsDesc = 2131428373;
  
  public static final int NetworkPredictionOptionsTitle = 2131428372;
  
  public static final int PasswordManagerEnabledDesc = 2131428375;
  
  public static final int PasswordManagerEnabledTitle = 2131428374;
  
  public static final int PopupsAllowedForUrlsDesc = 2131428377;
  
  public static final int PopupsAllowedForUrlsTitle = 2131428376;
  
  public static final int PopupsBlockedForUrlsDesc = 2131428379;
  
  public static final int PopupsBlockedForUrlsTitle = 2131428378;
  
  public static final int PrintingEnabledDesc = 2131428381;
  
  public static final int PrintingEnabledTitle = 2131428380;
  
  /**
   * The six Proxy pairs hold 2131428382 to 2131428393. ProxyServerTitle (2131428388) is declared
   * after the ProxyServerMode pair (2131428390/2131428391) even though its value is lower, for the
   * same suffix-sorting reason as the search-provider pairs.
   */
  public static final int ProxyBypassListDesc = 2131428383;
  
  public static final int ProxyBypassListTitle = 2131428382;
  
  public static final int ProxyModeDesc = 2131428385;
  
  public static final int ProxyModeTitle = 2131428384;
  
  public static final int ProxyPacUrlDesc = 2131428387;
  
  public static final int ProxyPacUrlTitle = 2131428386;
  
  public static final int ProxyServerDesc = 2131428389;
  
  /**
   * Declared between ProxyServerDesc (2131428389) and ProxyServerTitle (2131428388), although its
   * own value is 2131428391. Matching a Title to its Desc by position in this file would pair the
   * wrong entries here.
   */
  public static final int ProxyServerModeDesc = 2131428391;
  
  public static final int ProxyServerModeTitle = 2131428390;
  
  public static final int ProxyServerTitle = 2131428388;
  
  public static final int ProxySettingsDesc = 2131428393;
  
  public static final int ProxySettingsTitle = 2131428392;
  
  /**
   * Upper-case acronym names such as RC4Enabled and SSLVersionMin sort before SafeBrowsingEnabled,
   * because "S" followed by "S" precedes "S" followed by "a". Their values, 2131428394 to
   * 2131428401, still follow that order.
   */
  public static final int RC4EnabledDesc = 2131428395;
  
  public static final int RC4EnabledTitle = 2131428394;
  
  public static final int SSLErrorOverrideAllowedDesc = 2131428397;
  
  public static final int SSLErrorOverrideAllowedTitle = 2131428396;
  
  public static final int SSLVersionFallbackMinDesc = 2131428399;
  
  public static final int SSLVersionFallbackMinTitle = 2131428398;
  
  public static final int SSLVersionMinDesc = 2131428401;
  
  public static final int SSLVersionMinTitle = 2131428400;
  
  public static final int SafeBrowsingEnabledDesc = 2131428403;
  
  public static final int SafeBrowsingEnabledTitle = 2131428402;
  
  public static final int SavingBrowserHistoryDisabledDesc = 2131428405;
  
  public static final int SavingBrowserHistoryDisabledTitle = 2131428404;
  
  public static final int SearchSuggestEnabledDesc = 2131428407;
  
  public static final int SearchSuggestEnabledTitle = 2131428406;
  
  public static final int SigninAllowedDesc = 2131428409;
  
  public static final int SigninAllowedTitle = 2131428408;
  
  public static final int SupervisedUserContentProviderEnabledDesc = 2131428411;
  
  public static final int SupervisedUserContentProviderEnabledTitle = 2131428410;
  
  public static final int TranslateEnabledDesc = 2131428413;
  
  public static final int TranslateEnabledTitle = 2131428412;
  
  /**
   * The URLBlacklist and URLWhitelist pairs hold 2131428414 to 2131428417. Like the rest of the
   * block, each Title is one below its Desc.
   */
  public static final int URLBlacklistDesc = 2131428415;
  
  public static final int URLBlacklistTitle = 2131428414;
  
  public static final int URLWhitelistDesc = 2131428417;
  
  public static final int URLWhitelistTitle = 2131428416;
  
  public static final int VariationsRestrictParameterDesc = 2131428419;
  
  public static final int VariationsRestrictParameterTitle = 2131428418;
  
  public static final int WebRestrictionsAuthorityDesc = 2131428421;
  
  public static final int WebRestrictionsAuthorityTitle = 2131428420;
  
  public static final int WebRtcUdpPortRangeDesc = 2131428423;
  
  /**
   * Last of the 85 pairs. 2131428423 is the top of the policy range; the next declared field,
   * abc_action_bar_home_description, drops back to 2131428148.
   */
  public static final int WebRtcUdpPortRangeTitle = 2131428422;
  
  /**
   * The abc_ ids cover 2131428148 to 2131428179. The one value inside that span held by another
   * name is 2131428167, which belongs to status_bar_notification_info_overflow. Nineteen non-font
   * abc_ ids take 2131428148 to 2131428166, and twelve font-family ids take 2131428168 to
   * 2131428179.
   */
  public static final int abc_action_bar_home_description = 2131428148;
  
  public static final int abc_action_bar_home_description_format = 2131428149;
  
  public static final int abc_action_bar_home_subtitle_description_format = 2131428150;
  
  public static final int abc_action_bar_up_description = 2131428151;
  
  public static final int abc_action_menu_overflow_description = 2131428152;
  
  public static final int abc_action_mode_done = 2131428153;
  
  public static final int abc_activity_chooser_view_see_all = 2131428154;
  
  public static final int abc_activitychooserview_choose_application = 2131428155;
  
  /**
   * The off/on pair is 2131428156 then 2131428157. Alphabetical order happens to agree with value
   * order here, since "f" precedes "n".
   */
  public static final int abc_capital_off = 2131428156;
  
  public static final int abc_capital_on = 2131428157;
  
  /**
   * The twelve abc_font_family_ ids run 2131428168 to 2131428179 in declaration order. They are
   * declared ahead of abc_search_hint (2131428158) even though their values are higher.
   */
  public static final int abc_font_family_body_1_material = 2131428168;
  
  public static final int abc_font_family_body_2_material = 2131428169;
  
  public static final int abc_font_family_button_material = 2131428170;
  
  public static final int abc_font_family_caption_material = 2131428171;
  
  public static final int abc_font_family_display_1_material = 2131428172;
  
  public static final int abc_font_family_display_2_material = 2131428173;
  
  public static final int abc_font_family_display_3_material = 2131428174;
  
  public static final int abc_font_family_display_4_material = 2131428175;
  
  public static final int abc_font_family_headline_material = 2131428176;
  
  public static final int abc_font_family_menu_material = 2131428177;
  
  public static final int abc_font_family_subhead_material = 2131428178;
  
  public static final int abc_font_family_title_material = 2131428179;
  
  /**
   * Together with the five searchview ids below, this takes 2131428158 to 2131428163 in one
   * unbroken run.
   */
  public static final int abc_search_hint = 2131428158;
  
  public static final int abc_searchview_description_clear = 2131428159;
  
  public static final int abc_searchview_description_query = 2131428160;
  
  public static final int abc_searchview_description_search = 2131428161;
  
  public static final int abc_searchview_description_submit = 2131428162;
  
  public static final int abc_searchview_description_voice = 2131428163;
  
  public static final int abc_shareactionprovider_share_with = 2131428164;
  
  public static final int abc_shareactionprovider_share_with_application = 2131428165;
  
  public static final int abc_toolbar_collapse_description = 2131428166;
  
  /**
   * Paired with accept_and_switch_accounts as 2131427677 and 2131427678. Both lie inside the
   * sign-in and sync range that follows, not near the other accept_ name, accept_languages.
   */
  public static final int accept_and_sign_out = 2131427677;
  
  public static final int accept_and_switch_accounts = 2131427678;
  
  /**
   * 2131428253 is one below 2131428254, the lowest id of the policy Title/Desc block declared at
   * the top of the class.
   */
  public static final int accept_languages = 2131428253;
  
  /**
   * The accessibility_ ids are not one block; they run from 2131427357
   * (accessibility_date_picker_month) up to 2131428054. The 32 toolbar, tab-strip, new-tab, find
   * and drawer entries fill 2131428023 (accessibility_toolbar_btn_forward) to 2131428054
   * (accessibility_toolbar_screen_position) one after another.
   */
  public static final int accessibility_bookmark_more_info = 2131428050;
  
  public static final int accessibility_btn_refresh = 2131428036;
  
  public static final int accessibility_btn_stop_loading = 2131428037;
  
  public static final int accessibility_cancel_selection = 2131428051;
  
  public static final int accessibility_collapsed_group = 2131427560;
  
  public static final int accessibility_content_view = 2131427794;
  
  /**
   * The date-picker accessibility ids interleave with dialog ids. month is 2131427357, year
   * 2131427358, date_picker_dialog_set 2131427359, month_picker_dialog_title 2131427360, and week
   * 2131427361. A new picker string inserted by number would land between these.
   */
  public static final int accessibility_date_picker_month = 2131427357;
  
  public static final int accessibility_date_picker_week = 2131427361;
  
  public static final int accessibility_date_picker_year = 2131427358;
  
  public static final int accessibility_datetime_picker_date = 2131427375;
  
  public static final int accessibility_datetime_picker_time = 2131427376;
  
  /**
   * The drawer pair is valued open then close (2131428052, 2131428053), the reverse of its
   * declaration order, since "close" sorts before "open".
   */
  public static final int accessibility_drawer_toggle_btn_close = 2131428053;
  
  public static final int accessibility_drawer_toggle_btn_open = 2131428052;
  
  public static final int accessibility_expanded_group = 2131427559;
  
  public static final int accessibility_find_toolbar_btn_next = 2131428038;
  
  public static final int accessibility_find_toolbar_btn_prev = 2131428039;
  
  public static final int accessibility_google_doodle = 2131427941;
  
  public static final int accessibility_menu_bookmark = 2131427791;
  
  public static final int accessibility_menu_forward = 2131427792;
  
  public static final int accessibility_menu_info = 2131427793;
  
  public static final int accessibility_menu_share_via = 2131427789;
  
  public static final int accessibility_new_incognito_tab_page = 2131428031;
  
  public static final int accessibility_new_tab_page = 2131428030;
  
  public static final int accessibility_ntp_offline_badge = 2131427954;
  
  public static final int accessibility_ntp_toolbar_btn_bookmarks = 2131428047;
  
  public static final int accessibility_ntp_toolbar_btn_recent_tabs = 2131428048;
  
  public static final int accessibility_omnibox_btn_refine = 2131428049;
  
  public static final int accessibility_pause = 2131427933;
  
  public static final int accessibility_play = 2131427932;
  
  public static final int accessibility_stop = 2131427934;
  
  public static final int accessibility_swipe_refresh = 2131427817;
  
  /**
   * The four stack ids go standard 2131427755, incognito 2131427756, standard_selected 2131427757,
   * incognito_selected 2131427758. By value the plain pair comes before the selected pair, unlike
   * the alphabetical order used here.
   */
  public static final int accessibility_tab_switcher_incognito_stack = 2131427756;
  
  public static final int accessibility_tab_switcher_incognito_stack_selected = 2131427758;
  
  public static final int accessibility_tab_switcher_standard_stack = 2131427755;
  
  public static final int accessibility_tab_switcher_standard_stack_selected = 2131427757;
  
  public static final int accessibility_tab_switcher_undo_tab_closed = 2131427759;
  
  public static final int accessibility_tabstrip_btn_close_tab = 2131427761;
  
  public static final int accessibility_tabstrip_btn_empty_new_tab = 2131428040;
  
  public static final int accessibility_tabstrip_btn_incognito_toggle_incognito = 2131428042;
  
  public static final int accessibility_tabstrip_btn_incognito_toggle_standard = 2131428041;
  
  public static final int accessibility_tabstrip_identifier = 2131428043;
  
  public static final int accessibility_tabstrip_identifier_selected = 2131428044;
  
  public static final int accessibility_tabstrip_incognito_identifier = 2131428045;
  
  public static final int accessibility_tabstrip_incognito_identifier_selected = 2131428046;
  
  public static final int accessibility_tabstrip_tab = 2131427760;
  
  /**
   * By value these time-picker ids rise from the largest unit to the smallest: hour 2131427366,
   * minute 2131427367, second 2131427368, milli 2131427369, then ampm 2131427370. The alphabetical
   * order of the declarations does not show this.
   */
  public static final int accessibility_time_picker_ampm = 2131427370;
  
  public static final int accessibility_time_picker_hour = 2131427366;
  
  public static final int accessibility_time_picker_milli = 2131427369;
  
  public static final int accessibility_time_picker_minute = 2131427367;
  
  public static final int accessibility_time_picker_second = 2131427368;
  
  public static final int accessibility_toolbar_btn_back = 2131428024;
  
  public static final int accessibility_toolbar_btn_delete_url = 2131428029;
  
  public static final int accessibility_toolbar_btn_forward = 2131428023;
  
  public static final int accessibility_toolbar_btn_home = 2131428035;
  
  public static final int accessibility_toolbar_btn_menu = 2131428025;
  
  public static final int accessibility_toolbar_btn_menu_update = 2131428026;
  
  public static final int accessibility_toolbar_btn_mic = 2131428028;
  
  public static final int accessibility_toolbar_btn_new_incognito_tab = 2131428033;
  
  public static final int accessibility_toolbar_btn_new_tab = 2131428032;
  
  public static final int accessibility_toolbar_btn_site_info = 2131428027;
  
  public static final int accessibility_toolbar_btn_tabswitcher_toggle_default = 2131428034;
  
  public static final int accessibility_toolbar_screen_position = 2131428054;
  
  /**
   * accessible_find_in_page_count (2131428008) and accessible_find_in_page_no_results (2131428009)
   * sit just above the plain find_in_page_count (2131428007), not near the other accessibility_
   * ids.
   */
  public static final int accessible_find_in_page_count = 2131428008;
  
  public static final int accessible_find_in_page_no_results = 2131428009;
  
  /**
   * The twelve account_management_ ids occupy 2131427638 to 2131427650. They are interleaved with
   * kids_account at 2131427642, between account_management_sign_out (2131427641) and
   * account_management_parental_settings (2131427643).
   */
  public static final int account_management_add_account_title = 2131427638;
  
  public static final int account_management_child_content_all = 2131427649;
  
  public static final int account_management_child_content_approved = 2131427648;
  
  public static final int account_management_child_content_title = 2131427647;
  
  public static final int account_management_child_safe_sites_title = 2131427650;
  
  public static final int account_management_no_parental_data = 2131427644;
  
  public static final int account_management_one_parent_name = 2131427645;
  
  public static final int account_management_parental_settings = 2131427643;
  
  public static final int account_management_sign_out = 2131427641;
  
  public static final int account_management_sync_summary = 2131427640;
  
  public static final int account_management_title = 2131427639;
  
  public static final int account_management_two_parent_names = 2131427646;
  
  /**
   * Holds 2131427328, the smallest value in the class. actionbar_web_search (2131427329) and
   * actionbar_textselection_title (2131427330) follow it by value.
   */
  public static final int actionbar_share = 2131427328;
  
  public static final int actionbar_textselection_title = 2131427330;
  
  public static final int actionbar_web_search = 2131427329;
  
  public static final int add = 2131427408;
  
  public static final int add_folder = 2131427998;
  
  public static final int added_to_homescreen = 2131427836;
  
  public static final int adjust_event_food_token = 2131428508;
  
  public static final int adjust_event_movie_token = 2131428507;
  
  public static final int adjust_event_news_token = 2131428509;
  
  public static final int adjust_event_page_view_token = 2131428511;
  
  public static final int adjust_event_search_token = 2131428510;
  
  public static final int adjust_event_shopping_token = 2131428512;
  
  public static final int adjust_event_weather_token = 2131428506;
  
  public static final int ago_string = 2131428659;
  
  public static final int all_sites = 2131427525;
  
  public static final int allow_third_party_cookies_summary = 2131427529;
  
  public static final int allow_third_party_cookies_title = 2131427528;
  
  public static final int android_location_also_off_globally = 2131427589;
  
  public static final int android_location_off = 2131427585;
  
  public static final int android_location_off_globally = 2131427588;
  
  public static final int android_permission_off = 2131427587;
  
  public static final int android_permission_off_plural = 2131427586;
  
  /**
   * The app_banner_ ids are consecutive, 2131427818 to 2131427822, and their declaration order
   * matches their value order.
   */
  public static final int app_banner_installing = 2131427818;
  
  public static final int app_banner_open = 2131427819;
  
  public static final int app_banner_view_native_app_accessibility = 2131427820;
  
  public static final int app_banner_view_native_app_install_accessibility = 2131427821;
  
  public static final int app_banner_view_web_app_accessibility = 2131427822;
  
  /**
   * These three, appbar_scrolling_view_behavior 2131428424, bottom_sheet_behavior 2131428425 and
   * character_counter_pattern 2131428426, start directly after the policy block ends at
   * 2131428423.
   */
  public static final int appbar_scrolling_view_behavior = 2131428424;
  
  public static final int application_version_title = 2131427634;
  
  public static final int audio_call_notification_text_2 = 2131428056;
  
  /**
   * The six autofill_card_unmask_ ids take 2131428231 to 2131428236. By value the storage checkbox
   * and tooltip come first and the separator and new-card link last, the reverse of their
   * alphabetical placement.
   */
  public static final int autofill_card_unmask_expiration_date_separator = 2131428235;
  
  public static final int autofill_card_unmask_new_card_link = 2131428236;
  
  public static final int autofill_card_unmask_prompt_storage_checkbox = 2131428231;
  
  public static final int autofill_card_unmask_prompt_storage_tooltip = 2131428232;
  
  public static final int autofill_card_unmask_verification_in_progress = 2131428233;
  
  public static final int autofill_card_unmask_verification_success = 2131428234;
  
  /**
   * The seven autofill_cc_ ids run 2131428224 to 2131428230 in declaration order.
   * autofill_clear_local_copy_button at 2131428223 sits directly below them, and the card-unmask
   * ids continue at 2131428231.
   */
  public static final int autofill_cc_amex = 2131428224;
  
  public static final int autofill_cc_diners = 2131428225;
  
  public static final int autofill_cc_discover = 2131428226;
  
  public static final int autofill_cc_jcb = 2131428227;
  
  public static final int autofill_cc_mastercard = 2131428228;
  
  public static final int autofill_cc_union_pay = 2131428229;
  
  public static final int autofill_cc_visa = 2131428230;
  
  public static final int autofill_clear_local_copy_button = 2131428223;
  
  /**
   * The autofill editor ids cluster from 2131427426 (autofill_profiles_title) to 2131427443.
   * Create ids come just before edit ids: 2131427428/2131427429 for profiles and
   * 2131427430/2131427431 for cards.
   */
  public static final int autofill_create_credit_card = 2131427430;
  
  public static final int autofill_create_profile = 2131427428;
  
  public static final int autofill_credit_card_editor_billing_address = 2131427438;
  
  public static final int autofill_credit_card_editor_expiration_date = 2131427437;
  
  public static final int autofill_credit_card_editor_name = 2131427435;
  
  public static final int autofill_credit_card_editor_number = 2131427436;
  
  public static final int autofill_credit_cards_title = 2131427427;
  
  public static final int autofill_describe_local_copy = 2131427439;
  
  public static final int autofill_edit_credit_card = 2131427431;
  
  public static final int autofill_edit_profile = 2131427429;
  
  public static final int autofill_from_google_account = 2131428143;
  
  public static final int autofill_from_google_account_long = 2131427443;
  
  public static final int autofill_keyboard_accessory_content_description = 2131427382;
  
  public static final int autofill_manage_wallet_addresses_url = 2131427442;
  
  public static final int autofill_manage_wallet_cards_url = 2131427441;
  
  public static final int autofill_popup_content_description = 2131427380;
  
  public static final int autofill_profile_editor_country = 2131427432;
  
  public static final int autofill_profile_editor_email_address = 2131427433;
  
  public static final int autofill_profile_editor_phone_number = 2131427434;
  
  public static final int autofill_profiles_title = 2131427426;
  
  public static final int autofill_wallet_management_link_text = 2131427440;
  
  public static final int autoplay_title = 2131427526;
  
  public static final int background_sync_permission_title = 2131427538;
  
  /**
   * Paired with unreachable_navigation_warning as 2131428073 and 2131428074, next to close_tab at
   * 2131428075.
   */
  public static final int blocked_navigation_warning = 2131428073;
  
  /**
   * The thirteen bluetooth_ ids fill 2131427727 to 2131427739. bluetooth_dialog_title is the
   * lowest at 2131427727 and bluetooth_need_location_permission_help the highest at 2131427739.
   */
  public static final int bluetooth_adapter_off = 2131427734;
  
  public static final int bluetooth_adapter_off_help = 2131427735;
  
  public static final int bluetooth_confirm_button = 2131427729;
  
  public static final int bluetooth_dialog_title = 2131427727;
  
  public static final int bluetooth_need_location_permission = 2131427736;
  
  public static final int bluetooth_need_location_permission_and_services_on = 2131427738;
  
  public static final int bluetooth_need_location_permission_help = 2131427739;
  
  public static final int bluetooth_need_location_services_on = 2131427737;
  
  public static final int bluetooth_not_found = 2131427733;
  
  public static final int bluetooth_not_seeing_it = 2131427730;
  
  public static final int bluetooth_not_seeing_it_idle_none_found = 2131427731;
  
  public static final int bluetooth_not_seeing_it_idle_some_found = 2131427732;
  
  public static final int bluetooth_searching = 2131427728;
  
  /**
   * The bookmark ids cluster from 2131427976 (bookmarks) to 2131428004 (bookmark_missing_url). The
   * action-bar entries hold 2131427991 to 2131427995, with edit_folder lowest and search highest.
   */
  public static final int bookmark_action_bar_close = 2131427994;
  
  public static final int bookmark_action_bar_delete = 2131427993;
  
  public static final int bookmark_action_bar_edit_folder = 2131427991;
  
  public static final int bookmark_action_bar_move = 2131427992;
  
  public static final int bookmark_action_bar_search = 2131427995;
  
  public static final int bookmark_add_folder = 2131427989;
  
  public static final int bookmark_choose_folder = 2131427990;
  
  public static final int bookmark_drawer_all_items = 2131427981;
  
  public static final int bookmark_drawer_folders = 2131427982;
  
  public static final int bookmark_folder = 2131428002;
  
  public static final int bookmark_item_delete = 2131427988;
  
  public static final int bookmark_item_edit = 2131427986;
  
  public static final int bookmark_item_move = 2131427987;
  
  public static final int bookmark_item_select = 2131427985;
  
  public static final int bookmark_missing_title = 2131428003;
  
  public static final int bookmark_missing_url = 2131428004;
  
  public static final int bookmark_name = 2131428000;
  
  public static final int bookmark_no_result = 2131427996;
  
  public static final int bookmark_page_failed = 2131427980;
  
  public static final int bookmark_page_saved = 2131427978;
  
  public static final int bookmark_page_saved_folder = 2131427979;
  
  public static final int bookmark_parent_folder = 2131427984;
  
  public static final int bookmark_sign_in_promo_description = 2131427680;
  
  public static final int bookmark_title_bar_all_items = 2131427983;
  
  public static final int bookmark_url = 2131428001;
  
  public static final int bookmarks = 2131427976;
  
  public static final int bookmarks_folder_empty = 2131427977;
  
  public static final int bookmarks_sync_promo_enable_sync = 2131427684;
  
  public static final int bottom_bar_screen_position = 2131427765;
  
  public static final int bottom_sheet_behavior = 2131428425;
  
  public static final int brand_name = 2131428501;
  
  public static final int button_new_tab = 2131427957;
  
  /**
   * camera_permission_title (2131427592) and mic_permission_title (2131427593) are adjacent, just
   * below protected_content at 2131427594.
   */
  public static final int camera_permission_title = 2131427592;
  
  public static final int cancel = 2131427386;
  
  public static final int cancel_talkback_alert = 2131427832;
  
  /**
   * The three card_unmask_ hints are consecutive: input 2131427906, month 2131427907, year
   * 2131427908.
   */
  public static final int card_unmask_input_hint = 2131427906;
  
  public static final int card_unmask_month_hint = 2131427907;
  
  public static final int card_unmask_year_hint = 2131427908;
  
  public static final int cast_casting_video = 2131427930;
  
  public static final int cast_error_playing_video = 2131427931;
  
  public static final int certtitle = 2131427666;
  
  public static final int character_counter_pattern = 2131428426;
  
  public static final int choose_account_sign_in = 2131427918;
  
  public static final int chrome_privacy_notice_url = 2131427661;
  
  public static final int chrome_terms_of_service_url = 2131427662;
  
  /**
   * The clear_browsing_data_ ids span 2131427492 (title) to 2131427516. The four footnote ids hold
   * 2131427494 to 2131427497, and the important-sites dialog pair ends the span with text
   * 2131427515 before button 2131427516.
   */
  public static final int clear_browsing_data_footnote_signed = 2131427496;
  
  public static final int clear_browsing_data_footnote_signed_and_other_forms_of_history = 2131427497;
  
  public static final int clear_browsing_data_footnote_site_settings = 2131427494;
  
  public static final int clear_browsing_data_footnote_sync_and_site_settings = 2131427495;
  
  public static final int clear_browsing_data_history_dialog_data_text = 2131427499;
  
  public static final int clear_browsing_data_history_dialog_title = 2131427498;
  
  public static final int clear_browsing_data_important_dialog_button = 2131427516;
  
  public static final int clear_browsing_data_important_dialog_text = 2131427515;
  
  /**
   * By value the period ids rise with the length of the period: hour 2131427510, day 2131427511,
   * week 2131427512, four_weeks 2131427513, everything 2131427514. The title sits just below them
   * at 2131427509.
   */
  public static final int clear_browsing_data_period_day = 2131427511;
  
  public static final int clear_browsing_data_period_everything = 2131427514;
  
  public static final int clear_browsing_data_period_four_weeks = 2131427513;
  
  public static final int clear_browsing_data_period_hour = 2131427510;
  
  public static final int clear_browsing_data_period_title = 2131427509;
  
  public static final int clear_browsing_data_period_week = 2131427512;
  
  public static final int clear_browsing_data_progress_message = 2131427508;
  
  public static final int clear_browsing_data_progress_title = 2131427506;
  
  public static final int clear_browsing_data_summary = 2131427493;
  
  public static final int clear_browsing_data_title = 2131427492;
  
  /**
   * The per-item clear titles run cache 2131427500, history 2131427501, cookies title 2131427502
   * and summary 2131427503, passwords 2131427504, form data 2131427505.
   */
  public static final int clear_cache_title = 2131427500;
  
  public static final int clear_cookies_and_site_data_summary = 2131427503;
  
  public static final int clear_cookies_and_site_data_title = 2131427502;
  
  public static final int clear_data_delete = 2131427507;
  
  public static final int clear_form_data_title = 2131427505;
  
  public static final int clear_history_title = 2131427501;
  
  public static final int clear_passwords_title = 2131427504;
  
  public static final int client_cert_unsupported_message = 2131428095;
  
  public static final int client_cert_unsupported_title = 2131428094;
  
  public static final int close = 2131427397;
  
  public static final int close_all_incognito_notification = 2131427905;
  
  public static final int close_tab = 2131428075;
  
  public static final int close_tab_and_return = 2131427763;
  
  /**
   * The color_picker_ ids fill 2131427341 to 2131427355. The control ids (more, hue, saturation,
   * value, set, cancel, dialog title) come first, and the eight colour buttons follow from red at
   * 2131427348 to white at 2131427355.
   */
  public static final int color_picker_button_black = 2131427354;
  
  public static final int color_picker_button_blue = 2131427350;
  
  public static final int color_picker_button_cancel = 2131427346;
  
  public static final int color_picker_button_cyan = 2131427349;
  
  public static final int color_picker_button_green = 2131427351;
  
  public static final int color_picker_button_magenta = 2131427352;
  
  public static final int color_picker_button_more = 2131427341;
  
  public static final int color_picker_button_red = 2131427348;
  
  public static final int color_picker_button_set = 2131427345;
  
  public static final int color_picker_button_white = 2131427355;
  
  public static final int color_picker_button_yellow = 2131427353;
  
  public static final int color_picker_dialog_title = 2131427347;
  
  public static final int color_picker_hue = 2131427342;
  
  public static final int color_picker_saturation = 2131427343;
  
  public static final int color_picker_value = 2131427344;
  
  /**
   * Holds 2131428670, the largest value in the class, one above
   * homepage_favorites_tap_icon_spannable_text at 2131428669.
   */
  public static final int com_crashlytics_android_build_id = 2131428670;
  
  public static final int config_endpoint = 2131428503;
  
  public static final int content_provider_search_description = 2131428021;
  
  /**
   * The sixteen contextmenu_ ids from contextmenu_open_in_other_window (2131427801) to
   * contextmenu_save_video (2131427816) are consecutive. contextmenu_copy_url stands apart at
   * 2131428014.
   */
  public static final int contextmenu_copy_email_address = 2131427804;
  
  public static final int contextmenu_copy_link_address = 2131427805;
  
  public static final int contextmenu_copy_link_text = 2131427806;
  
  public static final int contextmenu_copy_url = 2131428014;
  
  public static final int contextmenu_load_images = 2131427812;
  
  public static final int contextmenu_load_original_image = 2131427813;
  
  public static final int contextmenu_open_image = 2131427810;
  
  public static final int contextmenu_open_image_in_new_tab = 2131427811;
  
  public static final int contextmenu_open_in_incognito_tab = 2131427803;
  
  public static final int contextmenu_open_in_new_tab = 2131427802;
  
  public static final int contextmenu_open_in_other_window = 2131427801;
  
  public static final int contextmenu_save_image = 2131427809;
  
  public static final int contextmenu_save_link = 2131427807;
  
  public static final int contextmenu_save_offline = 2131427808;
  
  public static final int contextmenu_save_video = 2131427816;
  
  public static final int contextmenu_search_web_for_image = 2131427814;
  
  public static final int contextmenu_share_image = 2131427815;
  
  /**
   * The main contextual_search_ ids run title 2131427476 through peek_promo_new 2131427482.
   * contextual_search_error (2131428064) and network_unavailable (2131428063) lie far above them.
   */
  public static final int contextual_search_allow_button = 2131427479;
  
  public static final int contextual_search_description = 2131427477;
  
  public static final int contextual_search_error = 2131428064;
  
  public static final int contextual_search_network_unavailable = 2131428063;
  
  public static final int contextual_search_no_thanks_button = 2131427480;
  
  public static final int contextual_search_peek_promo_new = 2131427482;
  
  public static final int contextual_search_peek_promo_text = 2131427481;
  
  public static final int contextual_search_short_description = 2131427478;
  
  public static final int contextual_search_title = 2131427476;
  
  public static final int continue_button = 2131427401;
  
  public static final int continue_sign_in = 2131427919;
  
  public static final int cookies_title = 2131427527;
  
  public static final int copy_to_clipboard_failure_message = 2131427356;
  
  /**
   * Each crash-dump choice id is three below its _value partner: never 2131427484 and 2131427487,
   * always 2131427485 and 2131427488, only_with_wifi 2131427486 and 2131427489. The shared title
   * sits below all six at 2131427483.
   */
  public static final int crash_dump_always_upload = 2131427485;
  
  public static final int crash_dump_always_upload_value = 2131427488;
  
  public static final int crash_dump_never_upload = 2131427484;
  
  public static final int crash_dump_never_upload_value = 2131427487;
  
  public static final int crash_dump_only_with_wifi = 2131427486;
  
  public static final int crash_dump_only_with_wifi_value = 2131427489;
  
  public static final int crash_dump_upload_title = 2131427483;
  
  public static final int dark_mode = 2131427823;
  
  /**
   * The data_reduction_ ids span 2131427610 to 2131427631. The four lo-fi snackbar ids open the
   * range at 2131427610 to 2131427613, and the three promo infobar ids close it at 2131427629 to
   * 2131427631.
   */
  public static final int data_reduction_caveats_description = 2131427622;
  
  public static final int data_reduction_compressed_size_label = 2131427619;
  
  public static final int data_reduction_description = 2131427615;
  
  public static final int data_reduction_disabled_switch = 2131427627;
  
  public static final int data_reduction_enable_button = 2131427625;
  
  public static final int data_reduction_enabled_switch = 2131427626;
  
  public static final int data_reduction_enabled_toast = 2131427628;
  
  public static final int data_reduction_lo_fi_preview_snackbar_action = 2131427613;
  
  public static final int data_reduction_lo_fi_preview_snackbar_message = 2131427612;
  
  public static final int data_reduction_lo_fi_snackbar_action = 2131427611;
  
  public static final int data_reduction_lo_fi_snackbar_message = 2131427610;
  
  public static final int data_reduction_menu_item_summary = 2131427616;
  
  public static final int data_reduction_original_size_label = 2131427618;
  
  public static final int data_reduction_promo_infobar_button = 2131427631;
  
  public static final int data_reduction_promo_infobar_text = 2131427630;
  
  public static final int data_reduction_promo_infobar_title = 2131427629;
  
  public static final int data_reduction_promo_summary = 2131427624;
  
  public static final int data_reduction_promo_title = 2131427623;
  
  public static final int data_reduction_proxy_unreachable_warn = 2131427620;
  
  public static final int data_reduction_stats_title = 2131427617;
  
  public static final int data_reduction_title = 2131427614;
  
  /**
   * date_picker_dialog_clear is 2131427379, the highest of the picker-dialog ids, directly above
   * date_picker_dialog_title (2131427378) and date_picker_dialog_other_button_label (2131427377).
   */
  public static final int date_picker_dialog_clear = 2131427379;
  
  public static final int date_picker_dialog_other_button_label = 2131427377;
  
  public static final int date_picker_dialog_set = 2131427359;
  
  public static final int date_picker_dialog_title = 2131427378;
  
  public static final int date_time_picker_dialog_title = 2131427374;
  
  /**
   * days_string, hours_string, minutes_string and seconds_string hold 2131428655 to 2131428658 in
   * descending unit order, and ago_string follows at 2131428659.
   */
  public static final int days_string = 2131428655;
  
  public static final int deep_link_scheme = 2131428502;
  
  public static final int delete = 2131427389;
  
  public static final int deprecation_warning = 2131427637;
  
  public static final int do_not_track_description = 2131427491;
  
  public static final int do_not_track_title = 2131427490;
  
  public static final int done = 2131427388;
  
  public static final int download_activity_name = 2131428654;
  
  public static final int download_cant_open_file = 2131427861;
  
  public static final int download_cant_share_deleted = 2131427862;
  
  /**
   * The seven download_failed_reason_ ids are consecutive, 2131427865 to 2131427871, and here
   * declaration order and value order agree.
   */
  public static final int download_failed_reason_file_already_exists = 2131427865;
  
  public static final int download_failed_reason_file_system_error = 2131427866;
  
  public static final int download_failed_reason_insufficient_space = 2131427867;
  
  public static final int download_failed_reason_network_failures = 2131427868;
  
  public static final int download_failed_reason_server_issues = 2131427869;
  
  public static final int download_failed_reason_storage_not_found = 2131427870;
  
  public static final int download_failed_reason_unknown_error = 2131427871;
  
  /**
   * The download_manager_ui_ ids run 2131427893 to 2131427904. By value the space_available and
   * space_used ids come first, then all_downloads, pages, video, audio, images, documents and
   * other (2131427895 to 2131427901), then deleted and empty after download_page at 2131427902.
   */
  public static final int download_manager_ui_all_downloads = 2131427895;
  
  public static final int download_manager_ui_audio = 2131427898;
  
  public static final int download_manager_ui_deleted = 2131427903;
  
  public static final int download_manager_ui_documents = 2131427900;
  
  public static final int download_manager_ui_empty = 2131427904;
  
  public static final int download_manager_ui_images = 2131427899;
  
  public static final int download_manager_ui_other = 2131427901;
  
  public static final int download_manager_ui_pages = 2131427896;
  
  public static final int download_manager_ui_space_available = 2131427893;
  
  public static final int download_manager_ui_space_used = 2131427894;
  
  public static final int download_manager_ui_video = 2131427897;
  
  /**
   * The download_notification_ ids split in two: cancel, completed, failed and paused at
   * 2131427857 to 2131427860, and the pause and resume buttons at 2131427863 and 2131427864, with
   * the two download_cant_ ids between them.
   */
  public static final int download_notification_cancel_button = 2131427857;
  
  public static final int download_notification_completed = 2131427858;
  
  public static final int download_notification_failed = 2131427859;
  
  public static final int download_notification_pause_button = 2131427863;
  
  public static final int download_notification_paused = 2131427860;
  
  public static final int download_notification_resume_button = 2131427864;
  
  /**
   * By value the overwrite infobar runs text 2131427766, replace 2131427767, create_new_file
   * 2131427768, the reverse of declaration order.
   */
  public static final int download_overwrite_infobar_create_new_file_button = 2131427768;
  
  public static final int download_overwrite_infobar_replace_file_button = 2131427767;
  
  public static final int download_overwrite_infobar_text = 2131427766;
  
  public static final int download_page = 2131427902;
  
  public static final int download_pending = 2131427872;
  
  public static final int download_succeeded_message = 2131427873;
  
  public static final int edit_bookmark = 2131427997;
  
  public static final int edit_folder = 2131427999;
  
  public static final int enable = 2131427399;
  
  public static final int enable_notifications_vibrate_summary = 2131427536;
  
  public static final int enable_notifications_vibrate_title = 2131427535;
  
  public static final int enable_sync_button = 2131427682;
  
  public static final int error_printing_failed = 2131427790;
  
  public static final int example_url = 2131427547;
  
  public static final int external_app_leave_incognito_warning = 2131427928;
  
  public static final int external_app_leave_incognito_warning_title = 2131427929;
  
  /**
   * favorites_activity_dialog_edit_text_hint (2131428652) and favorites_activity_name (2131428653)
   * are directly followed by download_activity_name at 2131428654.
   */
  public static final int favorites_activity_dialog_edit_text_hint = 2131428652;
  
  public static final int favorites_activity_name = 2131428653;
  
  public static final int favorites_activity_showcase_tv_title = 2131428641;
  
  public static final int favorites_bottombar_showcase_tv_title = 2131428640;
  
  public static final int find_in_page_count = 2131428007;
  
  public static final int font_fontFamily_light = 2131428500;
  
  public static final int font_fontFamily_medium = 2131428499;
  
  public static final int font_size = 2131427520;
  
  public static final int font_size_preview_text = 2131427521;
  
  public static final int force_enable_zoom_summary = 2131427523;
  
  public static final int force_enable_zoom_title = 2131427522;
  
  /**
   * The fre_ ids other than fre_label run fre_skip_text 2131427912 to fre_welcome 2131427917, with
   * lightweight_fre_tos_and_privacy at 2131427914 inside that run. fre_label is separate at
   * 2131428020.
   */
  public static final int fre_accept_continue = 2131427916;
  
  public static final int fre_label = 2131428020;
  
  public static final int fre_send_report_check = 2131427915;
  
  public static final int fre_skip_text = 2131427912;
  
  public static final int fre_tos_and_privacy = 2131427913;
  
  public static final int fre_welcome = 2131427917;
  
  public static final int fullscreen_api_notification = 2131427856;
  
  public static final int fullscreen_permission_title = 2131427606;
  
  public static final int geolocation_permission_title = 2131427584;
  
  public static final int google_translate = 2131427599;
  
  public static final int help = 2131427404;
  
  public static final int hint_android_sync_disabled = 2131427741;
  
  public static final int hint_client_out_of_date = 2131427745;
  
  public static final int hint_find_in_page = 2131428006;
  
  public static final int hint_other_sync_errors = 2131427744;
  
  public static final int hint_passphrase_required = 2131427743;
  
  public static final int hint_sync_auth_error = 2131427742;
  
  public static final int homepage_favorites_tap_icon_spannable_text = 2131428669;
  
  public static final int hours_string = 2131428656;
  
  public static final int http_post_warning = 2131428237;
  
  public static final int http_post_warning_resend = 2131428238;
  
  public static final int iam_listening = 2131428533;
  
  /**
   * immersive_fullscreen_api_notification (2131427855) is one below fullscreen_api_notification
   * (2131427856).
   */
  public static final int immersive_fullscreen_api_notification = 2131427855;
  
  public static final int incompatible_libraries = 2131427910;
  
  public static final int infobar_close = 2131427764;
  
  /**
   * The four infobar_missing_ ids are consecutive from camera 2131427795 through multiple
   * 2131427798, with microphone (2131427796) before location (2131427797) by value.
   */
  public static final int infobar_missing_camera_permission_text = 2131427795;
  
  public static final int infobar_missing_location_permission_text = 2131427797;
  
  public static final int infobar_missing_microphone_permission_text = 2131427796;
  
  public static final int infobar_missing_multiple_permissions_text = 2131427798;
  
  public static final int infobar_update_permissions_button_text = 2131428141;
  
  public static final int instant_apps_info_bar_label = 2131428139;
  
  public static final int instant_apps_open_in_app = 2131428140;
  
  public static final int item_chooser_item_name_with_id = 2131428138;
  
  public static final int javascript_permission_title = 2131427530;
  
  public static final int just_now = 2131427944;
  
  public static final int key_adjust_environment = 2131428513;
  
  public static final int keygen_permission_title = 2131427531;
  
  public static final int kids_account = 2131427642;
  
  public static final int learn_more = 2131427395;
  
  public static final int leave = 2131427663;
  
  public static final int legal_information_summary = 2131427633;
  
  public static final int legal_information_title = 2131427656;
  
  public static final int light_mode = 2131427824;
  
  public static final int lightweight_fre_tos_and_privacy = 2131427914;
  
  public static final int localytics_sender_id = 2131428505;
  
  public static final int location_bar_verbose_status_offline = 2131428011;
  
  /**
   * By value the login dialog ids run title 2131428239, username 2131428240, password 2131428241,
   * ok button 2131428242, which is top-to-bottom form order rather than the alphabetical order
   * used here.
   */
  public static final int login_dialog_ok_button_label = 2131428242;
  
  public static final int login_dialog_password_field = 2131428241;
  
  public static final int login_dialog_title = 2131428239;
  
  public static final int login_dialog_username_field = 2131428240;
  
  public static final int low_memory_error = 2131427339;
  
  public static final int manage_passwords_text = 2131427450;
  
  public static final int managed_by_your_administrator = 2131427412;
  
  public static final int managed_by_your_parent = 2131427414;
  
  public static final int managed_by_your_parents = 2131427413;
  
  public static final int media_feed_channel_nocontent = 2131428642;
  
  public static final int media_feed_done = 2131428643;
  
  public static final int media_notification_link_text = 2131428058;
  
  public static final int media_permission_title = 2131427532;
  
  public static final int media_player_error_button = 2131427334;
  
  /**
   * The media_player_error_ ids run title 2131427331, invalid_progressive_playback 2131427332,
   * unknown 2131427333, button 2131427334.
   */
  public static final int media_player_error_text_invalid_progressive_playback = 2131427332;
  
  public static final int media_player_error_text_unknown = 2131427333;
  
  public static final int media_player_error_title = 2131427331;
  
  /**
   * The menu_ ids are spread out. The tab, bookmark, history and preferences entries fill
   * 2131427958 (menu_update) to 2131427975 (menu_close_all_incognito_tabs). menu_print
   * (2131427786), menu_share_page (2131427787) and menu_add_to_homescreen (2131427835) sit
   * elsewhere.
   */
  public static final int menu_add_to_homescreen = 2131427835;
  
  public static final int menu_bookmarks = 2131427964;
  
  public static final int menu_close_all_incognito_tabs = 2131427975;
  
  public static final int menu_close_all_tabs = 2131427974;
  
  public static final int menu_downloads = 2131427967;
  
  public static final int menu_find_in_page = 2131427968;
  
  public static final int menu_help = 2131427411;
  
  public static final int menu_history = 2131427966;
  
  public static final int menu_move_to_other_window = 2131427961;
  
  public static final int menu_new_incognito_tab = 2131427963;
  
  public static final int menu_new_tab = 2131427962;
  
  public static final int menu_open_in_chrome = 2131428015;
  
  public static final int menu_open_in_product = 2131428016;
  
  public static final int menu_open_in_product_default = 2131428017;
  
  public static final int menu_preferences = 2131427973;
  
  public static final int menu_print = 2131427786;
  
  public static final int menu_reader_mode_prefs = 2131427972;
  
  public static final int menu_recent_tabs = 2131427965;
  
  /**
   * The three request-desktop-site ids go plain 2131427969, on 2131427970, off 2131427971 by
   * value, while "off" is declared before "on".
   */
  public static final int menu_request_desktop_site = 2131427969;
  
  public static final int menu_request_desktop_site_off = 2131427971;
  
  public static final int menu_request_desktop_site_on = 2131427970;
  
  public static final int menu_share_page = 2131427787;
  
  public static final int menu_update = 2131427958;
  
  public static final int menu_update_summary_default = 2131427959;
  
  public static final int menu_update_summary_new_features = 2131427960;
  
  public static final int mic_permission_title = 2131427593;
  
  public static final int midi_sysex_permission_title = 2131427537;
  
  public static final int minutes_string = 2131428657;
  
  public static final int missing_storage_permission_download_education_text = 2131427799;
  
  public static final int monospace = 2131427828;
  
  public static final int month_picker_dialog_title = 2131427360;
  
  public static final int more = 2131427396;
  
  public static final int most_visited_item_removed = 2131427939;
  
  public static final int most_visited_placeholder_summary = 2131427938;
  
  public static final int most_visited_placeholder_title = 2131427937;
  
  /**
   * The sixteen mr_ ids are consecutive, 2131428427 to 2131428442, and their declaration order
   * matches their value order.
   */
  public static final int mr_button_content_description = 2131428427;
  
  public static final int mr_chooser_searching = 2131428428;
  
  public static final int mr_chooser_title = 2131428429;
  
  public static final int mr_controller_album_art = 2131428430;
  
  public static final int mr_controller_casting_screen = 2131428431;
  
  public static final int mr_controller_close_description = 2131428432;
  
  public static final int mr_controller_collapse_group = 2131428433;
  
  public static final int mr_controller_disconnect = 2131428434;
  
  public static final int mr_controller_expand_group = 2131428435;
  
  public static final int mr_controller_no_info_available = 2131428436;
  
  public static final int mr_controller_no_media_selected = 2131428437;
  
  public static final int mr_controller_pause = 2131428438;
  
  public static final int mr_controller_play = 2131428439;
  
  public static final int mr_controller_stop = 2131428440;
  
  public static final int mr_system_route_name = 2131428441;
  
  public static final int mr_user_route_category_name = 2131428442;
  
  public static final int native_startup_failed = 2131427911;
  
  public static final int navigation_error_summary = 2131427468;
  
  public static final int navigation_error_title = 2131427467;
  
  public static final int network_predictions_title = 2131427475;
  
  public static final int new_tab_incognito_header = 2131428059;
  
  public static final int new_tab_incognito_message = 2131428060;
  
  public static final int next = 2131427400;
  
  public static final int nfc_beam_error_bad_url = 2131427834;
  
  public static final int nfc_beam_error_overlay_active = 2131427833;
  
  public static final int no_saved_website_settings = 2131427582;
  
  public static final int no_thanks = 2131427398;
  
  public static final int notification_site_settings_button = 2131427853;
  
  public static final int notification_work_profile_badge_content_description = 2131427854;
  
  /**
   * The ntent_ ids lie between 2131428465 (ntent_default_search_url) and 2131428668
   * (ntent_terms_body), interleaved with unprefixed names. For example,
   * settings_activity_section_general (2131428613) follows ntent_settings_title (2131428612).
   */
  public static final int ntent_activity_max_tabs_reached = 2131428568;
  
  public static final int ntent_analytics = 2131428472;
  
  public static final int ntent_app_name = 2131428515;
  
  public static final int ntent_asgs = 2131428470;
  
  public static final int ntent_bookmark_folder_root_name = 2131428538;
  
  public static final int ntent_bookmark_name = 2131428535;
  
  public static final int ntent_bookmark_save_error = 2131428539;
  
  public static final int ntent_bookmark_saved = 2131428537;
  
  public static final int ntent_bookmark_url = 2131428536;
  
  public static final int ntent_cancel = 2131428516;
  
  public static final int ntent_carrierid = 2131428473;
  
  public static final int ntent_clear = 2131428517;
  
  public static final int ntent_clear_now = 2131428603;
  
  /**
   * The first twelve ntent_ values, 2131428465 to 2131428476, hold the default URLs, locale, query
   * parameter and related settings. ntent_feedback_email (2131428474) sits there, apart from the
   * other feedback ids at 2131428485 to 2131428498.
   */
  public static final int ntent_config_locale = 2131428468;
  
  public static final int ntent_default_app_failed = 2131428605;
  
  public static final int ntent_default_app_set = 2131428604;
  
  public static final int ntent_default_homepage_url = 2131428466;
  
  public static final int ntent_default_new_tab = 2131428467;
  
  public static final int ntent_default_queryparameter = 2131428469;
  
  public static final int ntent_default_search_url = 2131428465;
  
  public static final int ntent_default_timer = 2131428565;
  
  public static final int ntent_delete = 2131428519;
  
  public static final int ntent_edit = 2131428520;
  
  public static final int ntent_edit_delete_bookmark_body = 2131428609;
  
  public static final int ntent_edit_delete_folder_body = 2131428610;
  
  /**
   * The error-page ids fill 2131428582 to 2131428593, starting with ntent_error_page_message and
   * ending with ntent_error_page_try_connection. The two ntent_error_ ids without "page",
   * no_connection (2131428587) and timeout (2131428589), sit inside that run.
   */
  public static final int ntent_error_no_connection = 2131428587;
  
  public static final int ntent_error_page_message = 2131428582;
  
  public static final int ntent_error_page_no_connection = 2131428590;
  
  public static final int ntent_error_page_refresh = 2131428585;
  
  public static final int ntent_error_page_reload = 2131428591;
  
  public static final int ntent_error_page_search = 2131428584;
  
  public static final int ntent_error_page_text_title = 2131428586;
  
  public static final int ntent_error_page_title = 2131428583;
  
  public static final int ntent_error_page_try_connection = 2131428593;
  
  public static final int ntent_error_site_cant_bereached = 2131428592;
  
  public static final int ntent_error_timeout = 2131428589;
  
  /**
   * As in the policy pairs, the title id is one below its description: additional_info title
   * 2131428496 and description 2131428497, screenshot title 2131428494 and description 2131428495.
   */
  public static final int ntent_feedback_additional_info_switch_description = 2131428497;
  
  public static final int ntent_feedback_additional_info_switch_title = 2131428496;
  
  public static final int ntent_feedback_complaint = 2131428487;
  
  public static final int ntent_feedback_description_hint = 2131428493;
  
  public static final int ntent_feedback_email = 2131428474;
  
  public static final int ntent_feedback_email_phrase = 2131428490;
  
  public static final int ntent_feedback_intent_chooser_title = 2131428498;
  
  public static final int ntent_feedback_no_email = 2131428491;
  
  public static final int ntent_feedback_page_title = 2131428485;
  
  public static final int ntent_feedback_screenshot_switch_description = 2131428495;
  
  public static final int ntent_feedback_screenshot_switch_title = 2131428494;
  
  public static final int ntent_feedback_send = 2131428489;
  
  public static final int ntent_feedback_suggestion = 2131428488;
  
  public static final int ntent_feedback_suggestion_title = 2131428492;
  
  public static final int ntent_feedback_title = 2131428486;
  
  /**
   * The four ntent_folder_ ids run saved 2131428542, name 2131428543, folders 2131428544,
   * save_error 2131428545, just after private_browser_close_all at 2131428541.
   */
  public static final int ntent_folder_folders = 2131428544;
  
  public static final int ntent_folder_name = 2131428543;
  
  public static final int ntent_folder_save_error = 2131428545;
  
  public static final int ntent_folder_saved = 2131428542;
  
  public static final int ntent_homepage_native_title = 2131428484;
  
  public static final int ntent_homepage_quick_links_title = 2131428482;
  
  public static final int ntent_homepage_recent_tabs_title = 2131428480;
  
  public static final int ntent_homepage_recents_title = 2131428481;
  
  public static final int ntent_homepage_tagline = 2131428483;
  
  /**
   * The location prompt ids run title 2131428556, body 2131428557, positive button 2131428558,
   * negative button 2131428559, so by value the positive button precedes the negative one.
   */
  public static final int ntent_location_prompt_body = 2131428557;
  
  public static final int ntent_location_prompt_negative_button = 2131428559;
  
  public static final int ntent_location_prompt_positive_button = 2131428558;
  
  public static final int ntent_location_prompt_title = 2131428556;
  
  public static final int ntent_media_feed_subdir = 2131428476;
  
  public static final int ntent_media_feed_url = 2131428475;
  
  /**
   * The ntent_menu_ ids hold 2131428522 (favorites) to 2131428532 (help_and_feedback) in an order
   * unrelated to their names. ntent_menu_settings is 2131428530 and ntent_menu_feedback is
   * 2131428531.
   */
  public static final int ntent_menu_bookmarks = 2131428523;
  
  public static final int ntent_menu_downloads = 2131428524;
  
  public static final int ntent_menu_favorites = 2131428522;
  
  public static final int ntent_menu_feedback = 2131428531;
  
  public static final int ntent_menu_help_and_feedback = 2131428532;
  
  public static final int ntent_menu_qa_settings = 2131428526;
  
  public static final int ntent_menu_remote_desktop = 2131428528;
  
  public static final int ntent_menu_remote_mobile = 2131428529;
  
  public static final int ntent_menu_search_history = 2131428525;
  
  public static final int ntent_menu_settings = 2131428530;
  
  public static final int ntent_menu_share = 2131428527;
  
  public static final int ntent_no_connection_bullet_list = 2131428588;
  
  /**
   * Each onboarding title is one below its body, for example page1_title1 2131428644 and
   * page1_body1 2131428645. The two next-button ids close the run, with generic_next at 2131428650
   * and bonus_next at 2131428651.
   */
  public static final int ntent_onboarding_bonus_next = 2131428651;
  
  public static final int ntent_onboarding_generic_next = 2131428650;
  
  public static final int ntent_onboarding_page1_body1 = 2131428645;
  
  public static final int ntent_onboarding_page1_title1 = 2131428644;
  
  public static final int ntent_onboarding_page2_body1 = 2131428647;
  
  public static final int ntent_onboarding_page2_title1 = 2131428646;
  
  public static final int ntent_onboarding_page3_body1 = 2131428649;
  
  public static final int ntent_onboarding_page3_title1 = 2131428648;
  
  /**
   * The QA ids run ntent_qa_settings_title 2131428560, search_url 2131428561, prod 2131428562, stg
   * 2131428563, qa 2131428564. ntent_qa_tr stands apart at 2131428514.
   */
  public static final int ntent_qa_prod = 2131428562;
  
  public static final int ntent_qa_qa = 2131428564;
  
  public static final int ntent_qa_search_url = 2131428561;
  
  public static final int ntent_qa_settings_title = 2131428560;
  
  public static final int ntent_qa_stg = 2131428563;
  
  public static final int ntent_qa_tr = 2131428514;
  
  /**
   * The add-page ids hold 2131428594 to 2131428599 with quick_start_remove_page at 2131428597
   * inside them, between add_page (2131428596) and add_page_choose_from_history (2131428598).
   */
  public static final int ntent_quick_start_add_page = 2131428596;
  
  public static final int ntent_quick_start_add_page_choose_from_history = 2131428598;
  
  public static final int ntent_quick_start_add_page_error = 2131428599;
  
  public static final int ntent_quick_start_add_page_title = 2131428594;
  
  public static final int ntent_quick_start_add_page_url = 2131428595;
  
  /**
   * The seven category ids fill 2131428569 to 2131428575 (food, news, weather, shopping, jobs,
   * movies, flights). Search-term ids are declared for weather, food, news, movies and flights, at
   * 2131428576 to 2131428580, and ntent_quick_start_title follows at 2131428581.
   */
  public static final int ntent_quick_start_flights = 2131428575;
  
  public static final int ntent_quick_start_food = 2131428569;
  
  public static final int ntent_quick_start_jobs = 2131428573;
  
  public static final int ntent_quick_start_movies = 2131428574;
  
  public static final int ntent_quick_start_news = 2131428570;
  
  public static final int ntent_quick_start_search_term_flights = 2131428580;
  
  public static final int ntent_quick_start_search_term_food = 2131428577;
  
  public static final int ntent_quick_start_search_term_movies = 2131428579;
  
  public static final int ntent_quick_start_search_term_news = 2131428578;
  
  public static final int ntent_quick_start_search_term_weather = 2131428576;
  
  public static final int ntent_quick_start_shopping = 2131428572;
  
  public static final int ntent_quick_start_title = 2131428581;
  
  public static final int ntent_quick_start_weather = 2131428571;
  
  public static final int ntent_save = 2131428518;
  
  public static final int ntent_search = 2131428521;
  
  /**
   * The ten search-history ids occupy 2131428546 to 2131428555, with the two popup buttons last:
   * clear 2131428554 and cancel 2131428555.
   */
  public static final int ntent_search_history_clear_browsing_data_title = 2131428550;
  
  public static final int ntent_search_history_clear_browsing_history = 2131428546;
  
  public static final int ntent_search_history_clear_cache = 2131428547;
  
  public static final int ntent_search_history_clear_cookies = 2131428548;
  
  public static final int ntent_search_history_clear_data = 2131428553;
  
  public static final int ntent_search_history_clear_form_data = 2131428552;
  
  public static final int ntent_search_history_clear_passwords = 2131428551;
  
  public static final int ntent_search_history_popup_button_cancel = 2131428555;
  
  public static final int ntent_search_history_popup_button_clear = 2131428554;
  
  public static final int ntent_search_history_title = 2131428549;
  
  public static final int ntent_set_as_default = 2131428600;
  
  public static final int ntent_set_as_default_settings_title = 2131428602;
  
  public static final int ntent_set_as_default_title = 2131428601;
  
  /**
   * The settings ids run from ntent_settings_title (2131428612) to
   * ntent_settings_privacy_policy_link (2131428636). The three _link ids come last by value,
   * licenses 2131428634, terms 2131428635, privacy policy 2131428636, after their label ids at
   * 2131428631 to 2131428633.
   */
  public static final int ntent_settings_about = 2131428629;
  
  public static final int ntent_settings_allow_cookies_name = 2131428617;
  
  public static final int ntent_settings_allow_cookies_third_party_description = 2131428619;
  
  public static final int ntent_settings_allow_cookies_third_party_name = 2131428618;
  
  public static final int ntent_settings_autofill_name = 2131428623;
  
  public static final int ntent_settings_block_popup = 2131428624;
  
  public static final int ntent_settings_do_not_track_name = 2131428620;
  
  public static final int ntent_settings_faqs = 2131428628;
  
  public static final int ntent_settings_licenses = 2131428633;
  
  public static final int ntent_settings_licenses_link = 2131428634;
  
  public static final int ntent_settings_privacy = 2131428627;
  
  public static final int ntent_settings_privacy_policy = 2131428632;
  
  public static final int ntent_settings_privacy_policy_link = 2131428636;
  
  public static final int ntent_settings_save_password_name = 2131428622;
  
  public static final int ntent_settings_show_search_suggestions_name = 2131428621;
  
  public static final int ntent_settings_terms_and_conditions = 2131428631;
  
  public static final int ntent_settings_terms_and_conditions_link = 2131428635;
  
  public static final int ntent_settings_title = 2131428612;
  
  public static final int ntent_settings_version = 2131428630;
  
  public static final int ntent_share_title = 2131428611;
  
  public static final int ntent_short_timer = 2131428566;
  
  public static final int ntent_sub_id = 2131428471;
  
  /**
   * The terms ids run welcome 2131428660 to body 2131428668. The period variant of terms_of_use
   * (2131428665) is one below the plain one (2131428666).
   */
  public static final int ntent_terms_accept_and_continue = 2131428667;
  
  public static final int ntent_terms_agree_to_use = 2131428663;
  
  public static final int ntent_terms_agree_to_use2 = 2131428664;
  
  public static final int ntent_terms_body = 2131428668;
  
  public static final int ntent_terms_message_description = 2131428662;
  
  public static final int ntent_terms_message_title = 2131428661;
  
  public static final int ntent_terms_terms_of_use = 2131428666;
  
  public static final int ntent_terms_terms_of_use_period = 2131428665;
  
  public static final int ntent_terms_welcome = 2131428660;
  
  public static final int ntent_timer_title = 2131428567;
  
  public static final int ntent_url_hint = 2131428540;
  
  public static final int ntent_web_add_page_add_to = 2131428606;
  
  public static final int ntent_web_add_page_bookmarks = 2131428608;
  
  public static final int ntent_web_add_page_quick_start = 2131428607;
  
  public static final int ntp_accessibility_item_removed = 2131427940;
  
  public static final int ntp_bookmarks = 2131427935;
  
  public static final int ntp_learn_more_about_suggested_content = 2131427955;
  
  public static final int ntp_recent_tabs_accessibility_collapsed_group = 2131427945;
  
  public static final int ntp_recent_tabs_accessibility_expanded_group = 2131427946;
  
  public static final int ntp_recent_tabs_last_synced = 2131427943;
  
  public static final int ntp_recent_tabs_sync_promo_instructions = 2131427687;
  
  public static final int ntp_recent_tabs_sync_promo_title = 2131427942;
  
  /**
   * Each ntp_status_card_ title id is one below its text id: no_bookmarks title 2131428249 and
   * text 2131428250, no_articles title 2131428251 and text 2131428252.
   */
  public static final int ntp_status_card_no_articles = 2131428252;
  
  public static final int ntp_status_card_no_bookmarks = 2131428250;
  
  public static final int ntp_status_card_title_no_articles = 2131428251;
  
  public static final int ntp_status_card_title_no_bookmarks = 2131428249;
  
  public static final int offline_pages_viewing_offline_page = 2131428005;
  
  /**
   * The generic button and label ids cluster from ok (2131427384) to menu_help (2131427411):
   * ok_got_it, cancel, save, done, delete, remove, reset, title, text_on, text_off, and on through
   * add, share and preferences in one unbroken run.
   */
  public static final int ok = 2131427384;
  
  public static final int ok_got_it = 2131427385;
  
  public static final int old_talkback_title = 2131427830;
  
  /**
   * The oma_download_ ids run insufficient_memory 2131427884 to description_label 2131427891.
   * proceed_oma_download_message (2131427882), open_url_post_oma_download (2131427883) and
   * open_downloaded_label (2131427892) border that run on each side.
   */
  public static final int oma_download_description_label = 2131427891;
  
  public static final int oma_download_failed = 2131427886;
  
  public static final int oma_download_insufficient_memory = 2131427884;
  
  public static final int oma_download_name_label = 2131427887;
  
  public static final int oma_download_non_acceptable_content = 2131427885;
  
  public static final int oma_download_size_label = 2131427889;
  
  public static final int oma_download_type_label = 2131427890;
  
  public static final int oma_download_vendor_label = 2131427888;
  
  public static final int omnibox_confirm_delete = 2131428067;
  
  public static final int omnibox_geolocation_disclosure = 2131427800;
  
  public static final int open_downloaded_label = 2131427892;
  
  public static final int open_in_new_tab_toast = 2131428013;
  
  public static final int open_settings_button = 2131427683;
  
  public static final int open_source_license_title = 2131427657;
  
  public static final int open_source_license_url = 2131427658;
  
  public static final int open_tabs = 2131427956;
  
  public static final int open_url_post_oma_download = 2131427883;
  
  public static final int opening_file_error = 2131427340;
  
  public static final int options_homepage_edit_label = 2131427465;
  
  public static final int options_homepage_edit_title = 2131427464;
  
  public static final int options_homepage_title = 2131428142;
  
  public static final int origin_settings_storage_usage_brief = 2131427604;
  
  public static final int os_version_missing_features = 2131427909;
  
  public static final int os_version_title = 2131427636;
  
  /**
   * The page_info_ ids fill 2131427837 (site_settings_button) to 2131427851 (domain_hidden). The
   * connection states go https, http, mixed, sha1, broken, internal_page, offline, from 2131427843
   * to 2131427849.
   */
  public static final int page_info_android_location_blocked = 2131427841;
  
  public static final int page_info_android_permission_blocked = 2131427840;
  
  public static final int page_info_connection_broken = 2131427847;
  
  public static final int page_info_connection_http = 2131427844;
  
  public static final int page_info_connection_https = 2131427843;
  
  public static final int page_info_connection_internal_page = 2131427848;
  
  public static final int page_info_connection_mixed = 2131427845;
  
  public static final int page_info_connection_offline = 2131427849;
  
  public static final int page_info_connection_sha1 = 2131427846;
  
  public static final int page_info_details_link = 2131427842;
  
  public static final int page_info_domain_hidden = 2131427851;
  
  public static final int page_info_offline_icon = 2131427850;
  
  public static final int page_info_permission_allowed = 2131427838;
  
  public static final int page_info_permission_blocked = 2131427839;
  
  public static final int page_info_site_settings_button = 2131427837;
  
  /**
   * The password_entry_editor_ ids hold 2131427454 (title) to 2131427463 (delete_stored_password).
   * The copy actions for site, username and password are at 2131427458 to 2131427460, in that
   * order by value.
   */
  public static final int password_entry_editor_copy_stored_password = 2131427460;
  
  public static final int password_entry_editor_copy_stored_site = 2131427458;
  
  public static final int password_entry_editor_copy_stored_username = 2131427459;
  
  public static final int password_entry_editor_delete_stored_password = 2131427463;
  
  public static final int password_entry_editor_delete_stored_password_action_title = 2131427462;
  
  public static final int password_entry_editor_password = 2131427457;
  
  public static final int password_entry_editor_site_title = 2131427455;
  
  public static final int password_entry_editor_title = 2131427454;
  
  public static final int password_entry_editor_username_title = 2131427456;
  
  public static final int password_entry_editor_view_stored_password = 2131427461;
  
  public static final int password_generation_popup_content_description = 2131427381;
  
  public static final int passwords_auto_signin_description = 2131427447;
  
  public static final int passwords_auto_signin_title = 2131427446;
  
  /**
   * The payments_ ids fill 2131428113 to 2131428135, apart from payments_integration at 2131427699
   * among the sync ids.
   */
  public static final int payments_accepted_cards_label = 2131428114;
  
  public static final int payments_add_contact = 2131428132;
  
  public static final int payments_add_contact_details_label = 2131428117;
  
  public static final int payments_card_number_invalid_validation_message = 2131428131;
  
  public static final int payments_checking_option = 2131428134;
  
  public static final int payments_contact_details_label = 2131428116;
  
  public static final int payments_edit_button = 2131428123;
  
  public static final int payments_edit_contact_details_label = 2131428118;
  
  public static final int payments_email_invalid_validation_message = 2131428130;
  
  public static final int payments_error_message = 2131428126;
  
  public static final int payments_field_required_validation_message = 2131428128;
  
  public static final int payments_integration = 2131427699;
  
  public static final int payments_loading_message = 2131428125;
  
  public static final int payments_method_of_payment_label = 2131428115;
  
  public static final int payments_order_summary_label = 2131428122;
  
  public static final int payments_pay_button = 2131428124;
  
  public static final int payments_phone_invalid_validation_message = 2131428129;
  
  public static final int payments_required_field_message = 2131428127;
  
  public static final int payments_save_card_to_device_checkbox = 2131428113;
  
  public static final int payments_select_shipping_address_for_shipping_methods = 2131428133;
  
  public static final int payments_shipping_address_label = 2131428120;
  
  public static final int payments_shipping_option_label = 2131428121;
  
  public static final int payments_shipping_summary_label = 2131428119;
  
  public static final int payments_unsupported_shipping_address = 2131428135;
  
  public static final int permission_infobar_persist_text = 2131427769;
  
  /**
   * The physical_web_ ids run pref_title 2131428096 to bottom_bar 2131428108, directly after the
   * client-cert pair (2131428094, 2131428095) and before the usb_chooser_ ids.
   */
  public static final int physical_web_bottom_bar = 2131428108;
  
  public static final int physical_web_empty_list = 2131428104;
  
  public static final int physical_web_empty_list_scanning = 2131428105;
  
  public static final int physical_web_launch_button = 2131428107;
  
  public static final int physical_web_list_urls_activity_title = 2131428100;
  
  public static final int physical_web_notification_title = 2131428101;
  
  public static final int physical_web_optin_description = 2131428099;
  
  public static final int physical_web_optin_notification_text = 2131428103;
  
  public static final int physical_web_optin_notification_title = 2131428102;
  
  public static final int physical_web_optin_title = 2131428098;
  
  public static final int physical_web_pref_description = 2131428097;
  
  public static final int physical_web_pref_title = 2131428096;
  
  public static final int physical_web_refresh = 2131428106;
  
  public static final int policy_dialog_proceed = 2131427752;
  
  public static final int popup_permission_title = 2131427533;
  
  public static final int powered_by_chrome_message = 2131427651;
  
  public static final int preferences = 2131427410;
  
  public static final int prefs_about_chrome = 2131427632;
  
  public static final int prefs_accessibility = 2131427519;
  
  public static final int prefs_autofill = 2131427425;
  
  public static final int prefs_privacy = 2131427466;
  
  public static final int prefs_saved_passwords = 2131427444;
  
  public static final int prefs_search_engine = 2131427422;
  
  public static final int prefs_section_advanced = 2131427416;
  
  public static final int prefs_section_basics = 2131427415;
  
  public static final int prefs_site_settings = 2131427524;
  
  public static final int prefs_smart_lock_for_passwords = 2131427445;
  
  public static final int print_share_activity_title = 2131428066;
  
  public static final int privacy_notice_title = 2131427660;
  
  public static final int private_browser_close_all = 2131428541;
  
  public static final int proceed_oma_download_message = 2131427882;
  
  /**
   * By value the profiler toasts run started 2131427335, stopped 2131427336, no_storage
   * 2131427337, error 2131427338.
   */
  public static final int profiler_error_toast = 2131427338;
  
  public static final int profiler_no_storage_toast = 2131427337;
  
  public static final int profiler_started_toast = 2131427335;
  
  public static final int profiler_stopped_toast = 2131427336;
  
  /**
   * protected_content (2131427594) and its reset entries run to 2131427598, with
   * reset_device_credentials at 2131427596 between reset_failed and reset_title.
   */
  public static final int protected_content = 2131427594;
  
  public static final int protected_content_reset_failed = 2131427595;
  
  public static final int protected_content_reset_message = 2131427598;
  
  public static final int protected_content_reset_title = 2131427597;
  
  public static final int push_notifications_permission_title = 2131427534;
  
  public static final int quick_start_remove_page = 2131428597;
  
  public static final int read_it_later = 2131428061;
  
  public static final int reader_mode_maximized_title = 2131428019;
  
  public static final int reader_view_text = 2131428018;
  
  public static final int recent_tabs = 2131427936;
  
  public static final int recent_tabs_hide_menu_option = 2131427948;
  
  public static final int recent_tabs_open_all_menu_option = 2131427947;
  
  public static final int recent_tabs_show_more = 2131427950;
  
  public static final int recent_tabs_sign_in_promo_description = 2131427681;
  
  public static final int recent_tabs_sync_promo_enable_android_sync = 2131427686;
  
  public static final int recent_tabs_sync_promo_enable_chrome_sync = 2131427685;
  
  public static final int recent_tabs_this_device = 2131427949;
  
  public static final int recently_closed = 2131427951;
  
  public static final int redirect_to_passwords_link = 2131427452;
  
  public static final int redirect_to_passwords_text = 2131427451;
  
  public static final int reload = 2131427664;
  
  /**
   * Each plural duration id is one below its singular: days 2131427874 and one_day 2131427875,
   * through seconds 2131427880 and one_second 2131427881.
   */
  public static final int remaining_duration_days = 2131427874;
  
  public static final int remaining_duration_hours = 2131427876;
  
  public static final int remaining_duration_minutes = 2131427878;
  
  public static final int remaining_duration_one_day = 2131427875;
  
  public static final int remaining_duration_one_hour = 2131427877;
  
  public static final int remaining_duration_one_minute = 2131427879;
  
  public static final int remaining_duration_one_second = 2131427881;
  
  public static final int remaining_duration_seconds = 2131427880;
  
  public static final int remove = 2131427390;
  
  public static final int remove_all = 2131427953;
  
  public static final int reset = 2131427391;
  
  public static final int reset_device_credentials = 2131427596;
  
  public static final int reset_translate_defaults = 2131427602;
  
  /**
   * The sad_tab_ ids run title 2131428243, message 2131428244, oom_message 2131428245,
   * reload_label 2131428246. sad_tab_suggestions is separate at 2131427852.
   */
  public static final int sad_tab_message = 2131428244;
  
  public static final int sad_tab_oom_message = 2131428245;
  
  public static final int sad_tab_reload_label = 2131428246;
  
  public static final int sad_tab_suggestions = 2131427852;
  
  public static final int sad_tab_title = 2131428243;
  
  public static final int safe_browsing_description = 2131427621;
  
  public static final int safe_browsing_extended_reporting_summary = 2131427472;
  
  public static final int safe_browsing_extended_reporting_title = 2131427471;
  
  public static final int safe_browsing_summary = 2131427474;
  
  public static final int safe_browsing_title = 2131427473;
  
  public static final int sans_serif = 2131427826;
  
  public static final int save = 2131427387;
  
  public static final int saved_passwords_none_text = 2131427453;
  
  public static final int search_engine_location_allowed = 2131427423;
  
  public static final int search_engine_location_blocked = 2131427424;
  
  public static final int search_or_type_url = 2131428010;
  
  public static final int search_suggestions_summary = 2131427470;
  
  public static final int search_suggestions_title = 2131427469;
  
  public static final int seconds_string = 2131428658;
  
  public static final int section_saved_passwords = 2131427448;
  
  public static final int section_saved_passwords_exceptions = 2131427449;
  
  public static final int select = 2131427407;
  
  public static final int sepia_mode = 2131427825;
  
  public static final int serif = 2131427827;
  
  /**
   * The four section ids sit at 2131428613 to 2131428616, inside the ntent_settings_ range,
   * between ntent_settings_title and ntent_settings_allow_cookies_name (2131428617).
   */
  public static final int settings_activity_section_about = 2131428616;
  
  public static final int settings_activity_section_general = 2131428613;
  
  public static final int settings_activity_section_homepage = 2131428614;
  
  public static final int settings_activity_section_privacy_and_security = 2131428615;
  
  public static final int settings_allow_favorites = 2131428626;
  
  public static final int settings_allow_mostvisited = 2131428625;
  
  public static final int share = 2131427409;
  
  public static final int share_link_chooser_title = 2131427788;
  
  public static final int show_full_history = 2131427952;
  
  public static final int sign_in_button = 2131427671;
  
  public static final int sign_in_google_account = 2131427707;
  
  public static final int sign_in_google_activity_controls = 2131427419;
  
  public static final int sign_in_google_activity_controls_message = 2131427420;
  
  public static final int sign_in_managed_account = 2131427673;
  
  public static final int sign_in_managed_account_description = 2131427674;
  
  public static final int sign_in_sync = 2131427688;
  
  public static final int sign_in_sync_error_widget = 2131427421;
  
  public static final int sign_in_to_chrome = 2131427417;
  
  public static final int sign_in_to_chrome_summary = 2131427418;
  
  public static final int sign_out_managed_account = 2131427672;
  
  public static final int sign_out_managed_account_description = 2131427675;
  
  /**
   * The signin_ ids hold 2131427920 to 2131427927. choose_account_sign_in (2131427918) and
   * continue_sign_in (2131427919) sit directly below them.
   */
  public static final int signin_accept = 2131427921;
  
  public static final int signin_account_choice_description = 2131427920;
  
  public static final int signin_add_account = 2131427922;
  
  public static final int signin_hi_name = 2131427925;
  
  public static final int signin_open_add_google_account_page_failed = 2131427923;
  
  public static final int signin_open_settings_accounts = 2131427924;
  
  public static final int signin_signed_in_description_uca_addendum = 2131427926;
  
  public static final int signin_signed_in_settings_description = 2131427927;
  
  /**
   * By value the sign-out dialog runs title 2131427667, message 2131427668, managed message
   * 2131427669, positive button 2131427670.
   */
  public static final int signout_dialog_positive_button = 2131427670;
  
  public static final int signout_managed_account_message = 2131427669;
  
  public static final int signout_message = 2131427668;
  
  public static final int signout_title = 2131427667;
  
  public static final int snippets_disabled_generic_prompt = 2131428248;
  
  public static final int snippets_disabled_signed_out_instructions = 2131428247;
  
  public static final int status_bar_notification_info_overflow = 2131428167;
  
  public static final int storage_clear_button_title = 2131428091;
  
  public static final int storage_clear_dialog_clear_storage_option = 2131428093;
  
  public static final int storage_clear_dialog_text = 2131428092;
  
  public static final int storage_clear_site_storage_title = 2131428077;
  
  public static final int storage_management_activity_label = 2131428076;
  
  public static final int storage_management_all_storage_description = 2131428087;
  
  public static final int storage_management_clear_all_data_button = 2131428088;
  
  public static final int storage_management_clear_unimportant_dialog_text = 2131428081;
  
  public static final int storage_management_clear_unimportant_site_data_button = 2131428080;
  
  public static final int storage_management_computing_size = 2131428083;
  
  public static final int storage_management_manage_site_data_button = 2131428086;
  
  public static final int storage_management_reset_app_dialog_text = 2131428090;
  
  public static final int storage_management_reset_app_dialog_title = 2131428089;
  
  public static final int storage_management_site_data_description = 2131428082;
  
  public static final int storage_management_site_data_size_label = 2131428085;
  
  public static final int storage_management_startup_failure = 2131428084;
  
  public static final int storage_management_unimportant_site_data_description = 2131428078;
  
  public static final int storage_management_unimportant_site_data_size_label = 2131428079;
  
  public static final int submit = 2131427402;
  
  public static final int suppress_js_modal_dialogs = 2131427665;
  
  public static final int switch_from_managed_account_description = 2131427676;
  
  /**
   * The sync_ ids are spread from 2131427652 (sync_android_master_sync_disabled) to 2131427751
   * (sync_error_service_unavailable). The sync_confirmation_ ids at 2131428144 to 2131428147 lie
   * far above them.
   */
  public static final int sync_android_master_sync_disabled = 2131427652;
  
  public static final int sync_autofill = 2131427693;
  
  public static final int sync_bookmarks = 2131427694;
  
  public static final int sync_confirmation_chrome_sync_message = 2131428145;
  
  public static final int sync_confirmation_chrome_sync_title = 2131428144;
  
  public static final int sync_confirmation_personalize_services_body = 2131428147;
  
  public static final int sync_confirmation_personalize_services_title = 2131428146;
  
  public static final int sync_custom_passphrase = 2131427708;
  
  public static final int sync_dashboard_url = 2131427709;
  
  public static final int sync_data_types = 2131427691;
  
  public static final int sync_description = 2131427689;
  
  public static final int sync_encryption = 2131427700;
  
  public static final int sync_enter_custom_passphrase_hint = 2131427710;
  
  public static final int sync_enter_custom_passphrase_hint_confirm = 2131427711;
  
  /**
   * The sync error card title is 2131427740. The five hint_ ids follow at 2131427741 to
   * 2131427745, then the sync_error_ messages from generic 2131427746 to service_unavailable
   * 2131427751.
   */
  public static final int sync_error_card_title = 2131427740;
  
  public static final int sync_error_connection = 2131427748;
  
  public static final int sync_error_domain = 2131427749;
  
  public static final int sync_error_ga = 2131427747;
  
  public static final int sync_error_generic = 2131427746;
  
  public static final int sync_error_service_unavailable = 2131427751;
  
  public static final int sync_error_upgrade_client = 2131427750;
  
  public static final int sync_everything_pref = 2131427692;
  
  public static final int sync_history = 2131427695;
  
  public static final int sync_import_data_prompt_existing_data = 2131427721;
  
  public static final int sync_import_data_prompt_switching_accounts = 2131427720;
  
  public static final int sync_import_data_title = 2131427719;
  
  public static final int sync_import_existing_data = 2131427722;
  
  public static final int sync_import_existing_data_subtext = 2131427723;
  
  public static final int sync_is_disabled = 2131427653;
  
  public static final int sync_keep_existing_data_separate = 2131427724;
  
  public static final int sync_keep_existing_data_separate_subtext_existing_data = 2131427725;
  
  public static final int sync_keep_existing_data_separate_subtext_switching_accounts = 2131427726;
  
  public static final int sync_loading = 2131427718;
  
  public static final int sync_manage_data = 2131427701;
  
  public static final int sync_need_passphrase = 2131427654;
  
  public static final int sync_passphrase_cannot_be_blank = 2131427712;
  
  public static final int sync_passphrase_encryption_reset_instructions = 2131427715;
  
  public static final int sync_passphrase_incorrect = 2131427716;
  
  public static final int sync_passphrase_reset_instructions = 2131427713;
  
  /**
   * The passphrase-type ids go title 2131427702, keystore 2131427703, frozen 2131427704, custom
   * 2131427705, custom_dialog_title 2131427706.
   */
  public static final int sync_passphrase_type_custom = 2131427705;
  
  public static final int sync_passphrase_type_custom_dialog_title = 2131427706;
  
  public static final int sync_passphrase_type_frozen = 2131427704;
  
  public static final int sync_passphrase_type_keystore = 2131427703;
  
  public static final int sync_passphrase_type_title = 2131427702;
  
  public static final int sync_passphrases_do_not_match = 2131427714;
  
  public static final int sync_passwords = 2131427696;
  
  public static final int sync_recent_tabs = 2131427697;
  
  public static final int sync_settings = 2131427698;
  
  public static final int sync_setup_progress = 2131427655;
  
  public static final int sync_to_account_header = 2131427690;
  
  public static final int sync_verifying = 2131427717;
  
  public static final int sync_your_bookmarks = 2131427679;
  
  public static final int tab_loading_default_title = 2131427762;
  
  public static final int tab_sent_to_background = 2131428062;
  
  public static final int tab_switcher_callout_body = 2131428137;
  
  public static final int tab_switcher_callout_header = 2131428136;
  
  public static final int terms_of_service_title = 2131427659;
  
  public static final int text_off = 2131427394;
  
  public static final int text_on = 2131427393;
  
  public static final int text_size_signifier = 2131427829;
  
  /**
   * The three picker separator ids are consecutive, 2131427371 to 2131427373, from hour-minute
   * down to second-subsecond.
   */
  public static final int time_picker_dialog_am = 2131427363;
  
  public static final int time_picker_dialog_hour_minute_separator = 2131427371;
  
  public static final int time_picker_dialog_minute_second_separator = 2131427372;
  
  public static final int time_picker_dialog_pm = 2131427364;
  
  public static final int time_picker_dialog_second_subsecond_separator = 2131427373;
  
  public static final int time_picker_dialog_title = 2131427365;
  
  public static final int title = 2131427392;
  
  public static final int today = 2131427405;
  
  /**
   * The translate_ ids fill 2131427770 (translate_infobar_text) to 2131427785
   * (translate_never_translate_language). translate_prefs_description (2131427600) and
   * translate_prefs_toast_description (2131427601) sit far below them.
   */
  public static final int translate_always_text = 2131427775;
  
  public static final int translate_button = 2131427777;
  
  public static final int translate_button_done = 2131427783;
  
  public static final int translate_infobar_change_languages = 2131427771;
  
  public static final int translate_infobar_error = 2131427774;
  
  public static final int translate_infobar_text = 2131427770;
  
  public static final int translate_infobar_translating = 2131427773;
  
  public static final int translate_infobar_translation_done = 2131427772;
  
  public static final int translate_never_translate_language = 2131427785;
  
  public static final int translate_never_translate_message_text = 2131427776;
  
  public static final int translate_never_translate_site = 2131427784;
  
  public static final int translate_nope = 2131427778;
  
  public static final int translate_options_source_hint = 2131427781;
  
  public static final int translate_options_target_hint = 2131427782;
  
  public static final int translate_prefs_description = 2131427600;
  
  public static final int translate_prefs_toast_description = 2131427601;
  
  public static final int translate_retry = 2131427780;
  
  public static final int translate_show_original = 2131427779;
  
  public static final int undo = 2131427403;
  
  /**
   * The undo_bar_ ids are close 2131428068, close_all 2131428069, delete 2131428070,
   * multiple_delete 2131428071.
   */
  public static final int undo_bar_close_all_message = 2131428069;
  
  public static final int undo_bar_close_message = 2131428068;
  
  public static final int undo_bar_delete_message = 2131428070;
  
  public static final int undo_bar_multiple_delete_message = 2131428071;
  
  public static final int unreachable_navigation_warning = 2131428074;
  
  public static final int unsupported_number_of_windows = 2131428072;
  
  public static final int update_from_market = 2131427831;
  
  public static final int updating_chrome = 2131427383;
  
  public static final int url_copied = 2131428022;
  
  public static final int usage_and_crash_reports_description = 2131427518;
  
  public static final int usage_and_crash_reports_title = 2131427517;
  
  /**
   * The four usb_chooser_dialog_ ids run prompt 2131428109, no_devices_found_prompt 2131428110,
   * connect_button_text 2131428111, footnote_text 2131428112.
   */
  public static final int usb_chooser_dialog_connect_button_text = 2131428111;
  
  public static final int usb_chooser_dialog_footnote_text = 2131428112;
  
  public static final int usb_chooser_dialog_no_devices_found_prompt = 2131428110;
  
  public static final int usb_chooser_dialog_prompt = 2131428109;
  
  public static final int user_agent_brand_name = 2131428504;
  
  public static final int version_with_update_time = 2131427635;
  
  public static final int video_audio_call_notification_text_2 = 2131428057;
  
  public static final int video_call_notification_text_2 = 2131428055;
  
  /**
   * By value the three visibility_ ids go privacypolicy 2131428477, tandc 2131428478, lic
   * 2131428479, the reverse of declaration order.
   */
  public static final int visibility_lic = 2131428479;
  
  public static final int visibility_privacypolicy = 2131428477;
  
  public static final int visibility_tandc = 2131428478;
  
  public static final int voice_error = 2131428534;
  
  public static final int voice_search_error = 2131428012;
  
  /**
   * The voice showcase ids go title 2131428637, content 2131428638, dismiss_on_touch 2131428639.
   * The two favorites showcase titles follow at 2131428640 and 2131428641.
   */
  public static final int voice_showcase_tv_content = 2131428638;
  
  public static final int voice_showcase_tv_dismiss_on_touch = 2131428639;
  
  public static final int voice_showcase_tv_title = 2131428637;
  
  public static final int webapp_activity_title = 2131428065;
  
  public static final int website_reset = 2131427576;
  
  public static final int website_reset_confirmation = 2131427577;
  
  /**
   * The website_settings_ ids spread from 2131427539 (website_settings_add_site) to 2131427609
   * (website_settings_usb_no_devices). The add-site dialog ids hold 2131427539 to 2131427546, and
   * example_url is at 2131427547 right after them.
   */
  public static final int website_settings_add_site = 2131427539;
  
  public static final int website_settings_add_site_add_button = 2131427541;
  
  public static final int website_settings_add_site_description_autoplay = 2131427543;
  
  public static final int website_settings_add_site_description_background_sync = 2131427545;
  
  public static final int website_settings_add_site_description_javascript = 2131427544;
  
  public static final int website_settings_add_site_dialog_title = 2131427540;
  
  public static final int website_settings_add_site_site_url = 2131427546;
  
  public static final int website_settings_add_site_toast = 2131427542;
  
  public static final int website_settings_allowed_group_heading = 2131427557;
  
  public static final int website_settings_blocked_group_heading = 2131427556;
  
  public static final int website_settings_category_allowed = 2131427551;
  
  public static final int website_settings_category_allowed_except_third_party = 2131427553;
  
  public static final int website_settings_category_allowed_recommended = 2131427562;
  
  public static final int website_settings_category_always_allowed = 2131427554;
  
  public static final int website_settings_category_ask = 2131427555;
  
  public static final int website_settings_category_autoplay_allowed = 2131427564;
  
  public static final int website_settings_category_autoplay_disabled_data_saver = 2131427565;
  
  public static final int website_settings_category_blocked = 2131427552;
  
  public static final int website_settings_category_blocked_recommended = 2131427561;
  
  public static final int website_settings_category_camera_ask = 2131427570;
  
  public static final int website_settings_category_cookie_allowed = 2131427563;
  
  public static final int website_settings_category_javascript_allowed = 2131427566;
  
  public static final int website_settings_category_location_ask = 2131427568;
  
  public static final int website_settings_category_mic_ask = 2131427571;
  
  public static final int website_settings_category_notifications_ask = 2131427569;
  
  public static final int website_settings_category_popups_blocked = 2131427567;
  
  public static final int website_settings_device_location = 2131427583;
  
  public static final int website_settings_embedded_in = 2131427581;
  
  public static final int website_settings_exceptions_group_heading = 2131427558;
  
  public static final int website_settings_fullscreen = 2131427605;
  
  public static final int website_settings_permissions_allow = 2131427572;
  
  public static final int website_settings_permissions_allow_dse = 2131427574;
  
  public static final int website_settings_permissions_block = 2131427573;
  
  public static final int website_settings_permissions_category = 2131427550;
  
  public static final int website_settings_revoke_device_permission = 2131427608;
  
  public static final int website_settings_search = 2131427575;
  
  public static final int website_settings_site_category = 2131427548;
  
  public static final int website_settings_storage = 2131427603;
  
  public static final int website_settings_usage_category = 2131427549;
  
  public static final int website_settings_usb = 2131427607;
  
  public static final int website_settings_usb_no_devices = 2131427609;
  
  public static final int website_settings_use_camera = 2131427590;
  
  public static final int website_settings_use_mic = 2131427591;
  
  /**
   * By value the webstorage clear-data dialog runs title 2131427578, message 2131427579, ok button
   * 2131427580.
   */
  public static final int webstorage_clear_data_dialog_message = 2131427579;
  
  public static final int webstorage_clear_data_dialog_ok_button = 2131427580;
  
  public static final int webstorage_clear_data_dialog_title = 2131427578;
  
  public static final int week_picker_dialog_title = 2131427362;
  
  /**
   * Paired with wiping_profile_data_title, one lower at 2131427753. This is the same
   * title-below-message offset seen in many groups here.
   */
  public static final int wiping_profile_data_message = 2131427754;
  
  public static final int wiping_profile_data_title = 2131427753;
  
  /**
   * Last declaration. Its value, 2131427406, is one above today (2131427405), inside the generic
   * label run.
   */
  public static final int yesterday = 2131427406;
}
