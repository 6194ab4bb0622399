/*
 * Gives each color-related field name a fixed int, so other code can use a name instead of a bare
 * number. The class has no methods and no mutable state. Each field is a public static final int
 * set from a literal, which makes it a constant variable. Java copies its value into every
 * referencing class at compile time, so a changed number reaches callers only after they are
 * recompiled. Fields are declared in ascending name order, not value order.
 */
package org.chromium.chrome;

/**
 * Declared final, so it cannot be subclassed. It keeps the implicit public no-argument
 * constructor, but an instance has no state of its own.
 */
public final class R$color {
	/**
	 * Values run from 2131558455 (primary_text_disabled_material_light) to 2131558877
	 * (light_mode_tint). The largest is 15,924,770 below Integer.MAX_VALUE (2147483647), so every
	 * literal fits an int without an L suffix.
	 */
	public static final int app_banner_install_button_bg = 2131558539;
	public static final int blue_mode_tint = 2131558870;
	public static final int bottom_bar_shadow_color = 2131558628;
	/**
	 * This field and the _incognito one below hold 2131558558 and 2131558559. Nothing here links
	 * them, so adding 1 to one value is not a defined way to reach the other.
	 */
	public static final int compositor_tab_title_bar_text = 2131558558;
	public static final int compositor_tab_title_bar_text_incognito = 2131558559;
	public static final int connection_info_popup_reset_cert_decisions_button = 2131558540;
	public static final int connection_info_popup_text = 2131558541;
	public static final int dark_mode_tint = 2131558876;
	public static final int default_favicon_background_color = 2131558619;
	public static final int default_primary_color = 2131558514;
	public static final int default_text_color = 2131558513;
	public static final int descriptive_text_color = 2131558521;
	public static final int error_text_color = 2131558522;
	public static final int expandable_group_dark_gray = 2131558554;
	public static final int find_in_page_failed_results_status_color = 2131558608;
	public static final int find_in_page_query_color = 2131558604;
	public static final int find_in_page_query_white_color = 2131558605;
	public static final int find_in_page_results_status_color = 2131558606;
	public static final int find_in_page_results_status_white_color = 2131558607;
	public static final int find_result_bar_active_border_color = 2131558603;
	public static final int find_result_bar_active_color = 2131558602;
	/**
	 * background_border_color is 2131558599, yet background_color, declared after it, is
	 * 2131558598. Name order and value order diverge within one group.
	 */
	public static final int find_result_bar_background_border_color = 2131558599;
	public static final int find_result_bar_background_color = 2131558598;
	public static final int find_result_bar_result_border_color = 2131558601;
	public static final int find_result_bar_result_color = 2131558600;
	public static final int google_green_700 = 2131558525;
	public static final int google_red_700 = 2131558524;
	public static final int incognito_primary_color = 2131558590;
	public static final int infobar_accent_blue = 2131558531;
	public static final int input_underline_error_color = 2131558517;
	public static final int light_active_color = 2131558516;
	public static final int light_background_color = 2131558609;
	/**
	 * light_mode_tint is 2131558877, one above dark_mode_tint and seven above blue_mode_tint. Name
	 * sorting still places the three far apart.
	 */
	public static final int light_mode_tint = 2131558877;
	public static final int light_normal_color = 2131558515;
	public static final int locationbar_dark_hint_text = 2131558591;
	public static final int locationbar_light_hint_text = 2131558592;
	public static final int locationbar_light_selection_color = 2131558593;
	public static final int locationbar_status_color = 2131558594;
	public static final int locationbar_status_color_light = 2131558595;
	public static final int locationbar_status_separator_color = 2131558596;
	public static final int locationbar_status_separator_color_light = 2131558597;
	public static final int ntp_bg = 2131558567;
	public static final int ntp_bg_incognito = 2131558568;
	public static final int ntp_list_header_subtext = 2131558572;
	public static final int ntp_list_header_subtext_active = 2131558573;
	public static final int ntp_list_header_text = 2131558571;
	public static final int ntp_material_design_bg = 2131558574;
	public static final int payments_section_chevron = 2131558631;
	public static final int payments_section_edit_background = 2131558630;
	public static final int payments_section_separator = 2131558632;
	public static final int payments_ui_scrim = 2131558629;
	public static final int physical_web_logo_gray_tint = 2131558624;
	public static final int pref_accent_color = 2131558553;
	public static final int primary_text_disabled_material_light = 2131558455;
	public static final int progress_bar_background = 2131558588;
	public static final int progress_bar_background_white = 2131558589;
	public static final int progress_bar_foreground = 2131558586;
	public static final int progress_bar_foreground_white = 2131558587;
	public static final int resizing_background_color = 2131558610;
	public static final int snackbar_background_color = 2131558533;
	public static final int tab_back = 2131558537;
	public static final int tab_back_incognito = 2131558538;
	public static final int tab_switcher_background = 2131558534;
	public static final int toolbar_shadow_color = 2131558529;
	public static final int url_emphasis_default_text = 2131558548;
	public static final int url_emphasis_domain_and_registry = 2131558546;
	public static final int url_emphasis_light_default_text = 2131558549;
	public static final int url_emphasis_light_domain_and_registry = 2131558547;
	public static final int url_emphasis_light_non_emphasized_text = 2131558545;
	public static final int url_emphasis_non_emphasized_text = 2131558544;
	/**
	 * The four webapp fields hold 2131558611 through 2131558614 in declaration order. The last
	 * field, website_settings_popup_text_link, drops back to 2131558543.
	 */
	public static final int webapp_default_bg = 2131558611;
	public static final int webapp_splash_title_light = 2131558612;
	public static final int webapp_url_bar_bg = 2131558613;
	public static final int webapp_url_bar_separator = 2131558614;
	public static final int website_settings_popup_text_link = 2131558543;
}
