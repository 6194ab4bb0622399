/*
 * Gives dimension-related field names fixed int values, so other code refers to a name rather than
 * a number. The class has no methods and no mutable state. Each field is a public static final int
 * with a literal initializer, which makes it a constant variable. Java copies such a value into
 * each referencing class at compile time and allows it as a switch case label, so a renumbered
 * field reaches callers only after they are recompiled. Fields are sorted by name in ASCII order,
 * where '_' sorts before lowercase letters. Values follow no such order.
 */
package org.chromium.chrome;

/**
 * Final, so it cannot be subclassed. Its implicit public constructor yields instances with no
 * state, so all use goes through the static fields.
 */
public final class R$dimen {
	/**
	 * Values lie between 2131624077 (connection_info_padding_wide) and 2131624304
	 * (dialog_width_unit), which are 227 apart. The top value is 15,859,343 under
	 * Integer.MAX_VALUE, so no literal needs an L suffix.
	 */
	public static final int accessibility_tab_height = 2131624083;
	public static final int auto_scroll_full_velocity = 2131624105;
	public static final int autofill_card_unmask_tooltip_horizontal_padding = 2131624165;
	public static final int autofill_card_unmask_tooltip_vertical_padding = 2131624166;
	/**
	 * badge_radius sorts after badge_border_size, yet its value 2131624150 is one lower.
	 * Neighbouring declarations carry no ordered values.
	 */
	public static final int badge_border_size = 2131624151;
	public static final int badge_radius = 2131624150;
	public static final int badged_user_picture_height = 2131624148;
	public static final int badged_user_picture_width = 2131624149;
	public static final int bookmark_drawer_drawable_padding = 2131624268;
	public static final int bookmark_folder_item_left = 2131624266;
	public static final int bookmark_item_popup_width = 2131624265;
	public static final int border_texture_title_fade = 2131624098;
	public static final int clear_browsing_data_checkbox_height = 2131624286;
	public static final int compositor_button_slop = 2131624146;
	public static final int compositor_tab_title_favicon_size = 2131624145;
	public static final int compositor_tab_title_text_size = 2131624144;
	public static final int connection_info_padding_thin = 2131624078;
	public static final int connection_info_padding_wide = 2131624077;
	public static final int contextual_search_peek_promo_height = 2131624125;
	public static final int contextual_search_peek_promo_padding = 2131624126;
	public static final int control_container_height = 2131624170;
	/**
	 * The three container heights hold separate values: control_container_height above is
	 * 2131624170, this field is 2131624171, and webapp_control_container_height near the end is
	 * 2131624172. Editing one never changes the others.
	 */
	public static final int custom_tabs_control_container_height = 2131624171;
	public static final int custom_tabs_title_text_size = 2131624276;
	public static final int custom_tabs_toolbar_vertical_padding = 2131624272;
	public static final int custom_tabs_url_text_size = 2131624275;
	public static final int data_reduction_promo_illustration_margin_bottom = 2131624143;
	public static final int data_reduction_promo_screen_width = 2131624138;
	public static final int data_reduction_promo_screen_width_horizontal = 2131624139;
	public static final int default_favicon_corner_radius = 2131624279;
	public static final int default_favicon_icon_text_size = 2131624280;
	public static final int default_favicon_min_size = 2131624281;
	public static final int default_favicon_size = 2131624278;
	public static final int dialog_width_unit = 2131624304;
	public static final int even_out_scrolling = 2131624090;
	public static final int find_in_page_popup_margin_end = 2131624184;
	public static final int find_in_page_popup_width = 2131624182;
	public static final int find_in_page_separator_width = 2131624181;
	/**
	 * The seven find_result_bar values span 2131624174 to 2131624180. By name, touch_width
	 * (2131624174) comes last in the group and draw_width (2131624175) comes earlier. Index
	 * arithmetic over these numbers has no backing here, so each must be used by name.
	 */
	public static final int find_result_bar_active_min_height = 2131624177;
	public static final int find_result_bar_draw_width = 2131624175;
	public static final int find_result_bar_min_gap_between_stacks = 2131624179;
	public static final int find_result_bar_result_min_height = 2131624176;
	public static final int find_result_bar_stacked_result_height = 2131624180;
	public static final int find_result_bar_touch_width = 2131624174;
	public static final int find_result_bar_vertical_padding = 2131624178;
	public static final int fre_button_padding = 2131624155;
	public static final int fre_image_height = 2131624160;
	public static final int fre_margin = 2131624156;
	public static final int fre_title_text_size = 2131624157;
	public static final int fre_vertical_spacing = 2131624153;
	/**
	 * infobar_big_icon_message_size is 2131624107, apart from the other infobar values, which lie
	 * from 2131624109 to 2131624124. A shared prefix says nothing about a shared value range.
	 */
	public static final int infobar_big_icon_margin = 2131624124;
	public static final int infobar_big_icon_message_size = 2131624107;
	public static final int infobar_big_icon_size = 2131624123;
	public static final int infobar_control_margin_between_columns = 2131624120;
	public static final int infobar_control_margin_between_items = 2131624118;
	public static final int infobar_control_margin_between_rows = 2131624119;
	public static final int infobar_margin_above_button_row = 2131624117;
	public static final int infobar_margin_above_control_groups = 2131624116;
	public static final int infobar_margin_between_stacked_buttons = 2131624110;
	public static final int infobar_max_width = 2131624112;
	public static final int infobar_min_width = 2131624111;
	public static final int infobar_padding = 2131624109;
	public static final int infobar_peeking_height = 2131624115;
	public static final int infobar_shadow_height = 2131624114;
	public static final int infobar_shadow_width = 2131624113;
	public static final int infobar_small_icon_margin = 2131624122;
	public static final int infobar_small_icon_size = 2131624121;
	/**
	 * The five location_bar fields are declared in exactly reverse value order: corner_radius is
	 * 2131624203, and each following field is one lower, ending with vertical_margin at
	 * 2131624199.
	 */
	public static final int location_bar_corner_radius = 2131624203;
	public static final int location_bar_icon_width = 2131624202;
	public static final int location_bar_incognito_badge_padding = 2131624201;
	public static final int location_bar_url_text_size = 2131624200;
	public static final int location_bar_vertical_margin = 2131624199;
	public static final int menu_badge_translation_y_distance = 2131624104;
	public static final int menu_negative_software_vertical_offset = 2131624102;
	public static final int menu_vertical_fade_distance = 2131624103;
	public static final int menu_width = 2131624101;
	public static final int min_spacing = 2131624088;
	public static final int min_toolbar_icon_side_padding = 2131624274;
	/**
	 * most_visited values fill 2131624224 to 2131624230. max_width, at 2131624224, is the lowest
	 * even though bleed is declared first at 2131624227.
	 */
	public static final int most_visited_layout_bleed = 2131624227;
	public static final int most_visited_layout_max_width = 2131624224;
	public static final int most_visited_layout_no_logo_padding_top = 2131624226;
	public static final int most_visited_layout_padding_top = 2131624225;
	public static final int most_visited_max_horizontal_spacing = 2131624230;
	public static final int most_visited_min_horizontal_spacing = 2131624229;
	public static final int most_visited_vertical_spacing = 2131624228;
	public static final int ntp_min_bottom_spacing_recycler_view = 2131624250;
	public static final int ntp_search_box_material_extra_width = 2131624240;
	public static final int ntp_search_box_material_height = 2131624239;
	/**
	 * The margins ascend in the order left, right, top, bottom (2131624235 to 2131624238). The
	 * paddings further down ascend in the order top, bottom, left, right (2131624241 to
	 * 2131624244). No side maps to a fixed offset.
	 */
	public static final int ntp_search_box_material_margin_bottom = 2131624238;
	public static final int ntp_search_box_material_margin_left = 2131624235;
	public static final int ntp_search_box_material_margin_right = 2131624236;
	public static final int ntp_search_box_material_margin_top = 2131624237;
	public static final int ntp_search_box_material_padding_bottom = 2131624242;
	public static final int ntp_search_box_material_padding_left = 2131624243;
	public static final int ntp_search_box_material_padding_right = 2131624244;
	public static final int ntp_search_box_material_padding_top = 2131624241;
	public static final int ntp_search_box_transition_length = 2131624245;
	public static final int ntp_shadow_height = 2131624249;
	public static final int ntp_wide_card_lateral_margins = 2131624246;
	public static final int omnibox_suggestion_answer_height = 2131624210;
	public static final int omnibox_suggestion_answer_image_horizontal_spacing = 2131624217;
	public static final int omnibox_suggestion_answer_image_vertical_spacing = 2131624216;
	public static final int omnibox_suggestion_answer_line2_vertical_spacing = 2131624215;
	public static final int omnibox_suggestion_first_line_text_size = 2131624213;
	public static final int omnibox_suggestion_height = 2131624209;
	public static final int omnibox_suggestion_list_padding_bottom = 2131624212;
	public static final int omnibox_suggestion_list_padding_top = 2131624211;
	public static final int omnibox_suggestion_multiline_text_vertical_padding = 2131624222;
	public static final int omnibox_suggestion_phone_url_bar_left_offset = 2131624218;
	public static final int omnibox_suggestion_phone_url_bar_left_offset_rtl = 2131624219;
	public static final int omnibox_suggestion_refine_width = 2131624220;
	public static final int omnibox_suggestion_second_line_text_size = 2131624214;
	public static final int omnibox_suggestion_text_vertical_padding = 2131624221;
	/**
	 * over_scroll (2131624089) and over_scroll_slide (2131624093) are four apart despite adjacent
	 * names. overlay_panel_bar_height sorts right after them because '_' precedes 'l' in ASCII.
	 */
	public static final int over_scroll = 2131624089;
	public static final int over_scroll_slide = 2131624093;
	public static final int overlay_panel_bar_height = 2131624128;
	public static final int password_generation_horizontal_margin = 2131624132;
	public static final int payments_editor_icon_list_size = 2131624299;
	public static final int payments_favicon_size = 2131624300;
	public static final int payments_section_add_button_height = 2131624296;
	public static final int payments_section_checking_spacing = 2131624291;
	public static final int payments_section_descriptive_item_spacing = 2131624292;
	public static final int payments_section_large_spacing = 2131624289;
	public static final int payments_section_logo_height = 2131624294;
	public static final int payments_section_logo_width = 2131624295;
	public static final int payments_section_separator_height = 2131624293;
	public static final int payments_section_small_spacing = 2131624288;
	/**
	 * payments_section_vertical_spacing holds 2131624287, the lowest payments value. The group
	 * climbs to 2131624300 at payments_favicon_size, which is declared near its top.
	 */
	public static final int payments_section_vertical_spacing = 2131624287;
	public static final int payments_ui_translation = 2131624298;
	public static final int signin_image_carousel_width = 2131624162;
	public static final int signin_screen_top_padding = 2131624164;
	public static final int site_setttings_icon_padding = 2131624135;
	public static final int snackbar_margin_tablet = 2131624261;
	public static final int snackbar_width_tablet = 2131624260;
	public static final int snippets_article_header_height = 2131624255;
	public static final int snippets_card_9_patch_adjustment = 2131624254;
	public static final int snippets_padding_and_peeking_card_height = 2131624253;
	public static final int snippets_publisher_margin_top_with_article_snippet = 2131624256;
	public static final int snippets_publisher_margin_top_without_article_snippet = 2131624257;
	public static final int snippets_thumbnail_size = 2131624252;
	public static final int stack_buffer_height = 2131624086;
	public static final int stack_buffer_width = 2131624087;
	public static final int stacked_tab_visible_size = 2131624085;
	public static final int swipe_commit_distance = 2131624084;
	public static final int tab_strip_height = 2131624169;
	public static final int tab_title_favicon_end_padding = 2131624100;
	public static final int tab_title_favicon_start_padding = 2131624099;
	public static final int tablet_toolbar_end_padding = 2131624206;
	public static final int tablet_toolbar_start_padding = 2131624204;
	public static final int tablet_toolbar_start_padding_no_buttons = 2131624205;
	public static final int tabswitcher_border_frame_padding_left = 2131624094;
	public static final int tabswitcher_border_frame_padding_top = 2131624095;
	public static final int tabswitcher_border_frame_transparent_side = 2131624097;
	public static final int tabswitcher_border_frame_transparent_top = 2131624096;
	public static final int toolbar_button_width = 2131624197;
	public static final int toolbar_edge_padding = 2131624198;
	public static final int toolbar_height_no_shadow = 2131624195;
	public static final int toolbar_icon_height = 2131624273;
	public static final int toolbar_progress_bar_height = 2131624196;
	public static final int toolbar_swipe_commit_distance = 2131624092;
	public static final int toolbar_swipe_space_between_tabs = 2131624091;
	/**
	 * The 1_digit and 2_digit sizes are 2131624193 and 2131624194. This class only supplies both
	 * ints; choosing one by digit count happens in the calling code.
	 */
	public static final int toolbar_tab_count_text_size_1_digit = 2131624193;
	public static final int toolbar_tab_count_text_size_2_digit = 2131624194;
	public static final int user_picture_size = 2131624147;
	public static final int webapp_control_container_height = 2131624172;
	public static final int webapp_home_screen_icon_size = 2131624185;
	/**
	 * ideal, minimum and threshold hold 2131624187, 2131624189 and 2131624188. Name order puts
	 * minimum before threshold although its int is larger. These ints tell nothing about which
	 * size is larger.
	 */
	public static final int webapp_splash_image_size_ideal = 2131624187;
	public static final int webapp_splash_image_size_minimum = 2131624189;
	public static final int webapp_splash_image_size_threshold = 2131624188;
}
