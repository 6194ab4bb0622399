/*
 * Maps color resource names to the int ids that Android's generated resource table uses, so other
 * code can pass a name such as R$color.black instead of a raw number. The class holds only public
 * static final int fields and no methods. Every value shares the high bits 0x7F0D and differs only
 * in its low 16 bits. Most fields get their value in the declaration and are compile-time
 * constants; the rest are blank finals set once in the static initializer at the bottom. No field
 * changes after class initialization, so there is no shared mutable state and no call order to
 * follow.
 */
package com.fennenex.browser;

/**
 * Being final, the class cannot be subclassed, and nothing needs an instance since every member is
 * static. The $ is part of the class name itself, so Java source must write R$color to reach these
 * fields.
 */
public final class R$color {
    /**
     * Each field initialized here is a constant expression, so javac copies its value into every
     * class that reads it; changing a value means recompiling those readers, or they keep the old
     * number. As an example of the id layout, 0x7F0D01C4 >>> 24 is 0x7F, (0x7F0D01C4 >>> 16) &
     * 0xFF is 0x0D, and 0x7F0D01C4 & 0xFFFF is 0x01C4, which is 452.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7F0D01C4;
    public static final int abc_background_cache_hint_selector_material_light = 0x7F0D01C5;
    public static final int abc_btn_colored_borderless_text_material = 0x7F0D01C6;
    public static final int abc_color_highlight_material = 0x7F0D01C7;
    /**
     * Ids do not follow name order: this entry has low half 0x0008, while its alphabetical
     * neighbours are in the 0x01C0s. Code must never assume that adjacent fields hold adjacent
     * numbers, or derive one id by adding an offset to another.
     */
    public static final int abc_input_method_navigation_guard = 0x7F0D0008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7F0D01C8;
    public static final int abc_primary_text_disable_only_material_light = 0x7F0D01C9;
    public static final int abc_primary_text_material_dark = 0x7F0D01CA;
    public static final int abc_primary_text_material_light = 0x7F0D01CB;
    /**
     * This id (0x01CC) and the _normal, _pressed and _selected ids below it (0x0009 to 0x000B) are
     * separate entries, and none is computed from another, so each lookup needs its exact field.
     */
    public static final int abc_search_url_text = 0x7F0D01CC;
    public static final int abc_search_url_text_normal = 0x7F0D0009;
    public static final int abc_search_url_text_pressed = 0x7F0D000A;
    public static final int abc_search_url_text_selected = 0x7F0D000B;
    public static final int abc_secondary_text_material_dark = 0x7F0D01CD;
    public static final int abc_secondary_text_material_light = 0x7F0D01CE;
    public static final int abc_tint_btn_checkable = 0x7F0D01CF;
    public static final int abc_tint_default = 0x7F0D01D0;
    public static final int abc_tint_edittext = 0x7F0D01D1;
    public static final int abc_tint_seek_thumb = 0x7F0D01D2;
    public static final int abc_tint_spinner = 0x7F0D01D3;
    public static final int abc_tint_switch_thumb = 0x7F0D01D4;
    public static final int abc_tint_switch_track = 0x7F0D01D5;
    public static final int accent_material_dark = 0x7F0D000C;
    public static final int accent_material_light = 0x7F0D000D;
    public static final int background_floating_material_dark = 0x7F0D000E;
    public static final int background_floating_material_light = 0x7F0D000F;
    public static final int background_material_dark = 0x7F0D0010;
    public static final int background_material_light = 0x7F0D0011;
    /**
     * Names such as black hold an id like every other field here; the number is a key for a
     * resource lookup, and nothing in this class holds the color itself.
     */
    public static final int black = 0x7F0D00ED;
    /**
     * Blank final: the compiler requires exactly one assignment before class initialization
     * completes, and the static block supplies it (0x7F0D00EE). Unlike black_86 beside it,
     * black_30 is not a compile-time constant, so readers fetch it from this class at run time and
     * cannot use it as a switch case label.
     */
    public static final int black_30;
    public static final int black_86 = 0x7F0D00EF;
    /**
     * Blank final set to 0x7F0D019B in the static block, so its number lands among the
     * ntent_view_bottom_bar_* ids (0x0197 to 0x019A), far from its place by name.
     */
    public static final int bottombar_favorites_icon_filled_tint_color;
    /**
     * brand_color_1 is blank and set to 0x7F0D0108 in the static block, while brand_color_1_dark
     * (0x010A) and brand_color_1_light (0x0109) are constants; within that pair, _light has the
     * lower number.
     */
    public static final int brand_color_1;
    public static final int brand_color_1_dark = 0x7F0D010A;
    public static final int brand_color_1_light = 0x7F0D0109;
    public static final int brand_color_2 = 0x7F0D010B;
    public static final int brand_color_3 = 0x7F0D010C;
    public static final int bright_foreground_disabled_material_dark = 0x7F0D0012;
    public static final int bright_foreground_disabled_material_light = 0x7F0D0013;
    public static final int bright_foreground_inverse_material_dark = 0x7F0D0014;
    public static final int bright_foreground_inverse_material_light = 0x7F0D0015;
    public static final int bright_foreground_material_dark = 0x7F0D0016;
    public static final int bright_foreground_material_light = 0x7F0D0017;
    public static final int button_material_dark = 0x7F0D0018;
    public static final int button_material_light = 0x7F0D0019;
    /**
     * The three card_* fields are blank finals given the consecutive ids 0x01BA, 0x01BB and 0x01BC
     * in the static block; card_text_color follows at 0x01BD as a plain constant.
     */
    public static final int card_background;
    public static final int card_background_stamp;
    public static final int card_border;
    public static final int card_text_color = 0x7F0D01BD;
    public static final int cast_media_controller_text = 0x7F0D0070;
    public static final int chrome_refresh_icon_blue = 0x7F0D0107;
    /**
     * color_picker_border_color (0x0004) is the lowest id in the class, and the background entry
     * is one above it at 0x0005, the reverse of their order by name.
     */
    public static final int color_picker_background_color = 0x7F0D0005;
    public static final int color_picker_border_color = 0x7F0D0004;
    /**
     * darkGray (0x0104) and dark_gray (0x0103) are two distinct fields with different ids, so
     * swapping one name for the other changes which resource is looked up.
     */
    public static final int darkGray = 0x7F0D0104;
    public static final int dark_gray = 0x7F0D0103;
    /**
     * The design_* entries fill 0x0066 through 0x006F without a gap, and
     * cast_media_controller_text takes the next value, 0x0070.
     */
    public static final int design_fab_shadow_end_color = 0x7F0D0066;
    public static final int design_fab_shadow_mid_color = 0x7F0D0067;
    public static final int design_fab_shadow_start_color = 0x7F0D0068;
    public static final int design_fab_stroke_end_inner_color = 0x7F0D0069;
    public static final int design_fab_stroke_end_outer_color = 0x7F0D006A;
    public static final int design_fab_stroke_top_inner_color = 0x7F0D006B;
    public static final int design_fab_stroke_top_outer_color = 0x7F0D006C;
    public static final int design_snackbar_background_color = 0x7F0D006D;
    public static final int design_textinput_error_color_dark = 0x7F0D006E;
    public static final int design_textinput_error_color_light = 0x7F0D006F;
    public static final int dim_foreground_disabled_material_dark = 0x7F0D001A;
    public static final int dim_foreground_disabled_material_light = 0x7F0D001B;
    public static final int dim_foreground_material_dark = 0x7F0D001C;
    public static final int dim_foreground_material_light = 0x7F0D001D;
    /**
     * dropdown_divider_color is 0x0006 and the dark variant is 0x0007, directly above the
     * color_picker pair and below abc_input_method_navigation_guard at 0x0008.
     */
    public static final int dropdown_dark_divider_color = 0x7F0D0007;
    public static final int dropdown_divider_color = 0x7F0D0006;
    /**
     * The three error_* ids are scattered (0x00FF, 0x0105, 0x0102) among the gray_*, dark_gray and
     * light_blue ids, so no range check on the low half can tell which name group an id belongs
     * to.
     */
    public static final int error_blue = 0x7F0D00FF;
    public static final int error_gray = 0x7F0D0105;
    public static final int error_white = 0x7F0D0102;
    public static final int feed_subtitle = 0x7F0D01C0;
    public static final int feed_title = 0x7F0D01BF;
    public static final int foreground_material_dark = 0x7F0D001E;
    public static final int foreground_material_light = 0x7F0D001F;
    /**
     * The global_* ids fill 0x010D through 0x0116 with no gap but in a different order than their
     * names; for example, global_inverse_text_color is 0x010D and global_text_color is 0x010E.
     */
    public static final int global_background_color = 0x7F0D0112;
    public static final int global_dialog_background_color = 0x7F0D0113;
    public static final int global_divider_color = 0x7F0D0111;
    public static final int global_hint_text_color = 0x7F0D010F;
    public static final int global_inverse_text_color = 0x7F0D010D;
    public static final int global_row_background_color = 0x7F0D0114;
    public static final int global_setting_background_color = 0x7F0D0116;
    public static final int global_suggestion_background_color = 0x7F0D0115;
    public static final int global_text_color = 0x7F0D010E;
    public static final int global_text_deselected_color = 0x7F0D0110;
    /**
     * The digits in the gray_* names are part of the names only. The values run 0x00F0 to 0x00FE
     * without a gap, and gray_3529 (0x0100) and gray_8627 (0x0101) come after that run even though
     * their names sort inside it; error_blue takes 0x00FF between them.
     */
    public static final int gray_0901 = 0x7F0D00F0;
    public static final int gray_1019 = 0x7F0D00F1;
    public static final int gray_1333 = 0x7F0D00F2;
    public static final int gray_1568 = 0x7F0D00F3;
    public static final int gray_2000 = 0x7F0D00F4;
    public static final int gray_2000_20 = 0x7F0D00F5;
    public static final int gray_2705 = 0x7F0D00F6;
    public static final int gray_3529 = 0x7F0D0100;
    public static final int gray_4000 = 0x7F0D00F7;
    public static final int gray_5440 = 0x7F0D00F8;
    public static final int gray_6000 = 0x7F0D00F9;
    public static final int gray_6000_20 = 0x7F0D00FA;
    public static final int gray_7333 = 0x7F0D00FB;
    public static final int gray_8627 = 0x7F0D0101;
    public static final int gray_8666 = 0x7F0D00FC;
    public static final int gray_9294 = 0x7F0D00FD;
    public static final int gray_9333 = 0x7F0D00FE;
    public static final int highlighted_text_material_dark = 0x7F0D0020;
    public static final int highlighted_text_material_light = 0x7F0D0021;
    public static final int hint_foreground_material_dark = 0x7F0D0022;
    public static final int hint_foreground_material_light = 0x7F0D0023;
    public static final int light_blue = 0x7F0D0106;
    /**
     * The material_* entries take 0x0024 through 0x002F. The primary_*, ripple_*, secondary_* and
     * switch_thumb disabled and normal entries further down continue the same low block up to
     * 0x0041.
     */
    public static final int material_blue_grey_800 = 0x7F0D0024;
    public static final int material_blue_grey_900 = 0x7F0D0025;
    public static final int material_blue_grey_950 = 0x7F0D0026;
    public static final int material_deep_teal_200 = 0x7F0D0027;
    public static final int material_deep_teal_500 = 0x7F0D0028;
    public static final int material_grey_100 = 0x7F0D0029;
    public static final int material_grey_300 = 0x7F0D002A;
    public static final int material_grey_50 = 0x7F0D002B;
    public static final int material_grey_600 = 0x7F0D002C;
    public static final int material_grey_800 = 0x7F0D002D;
    public static final int material_grey_850 = 0x7F0D002E;
    public static final int material_grey_900 = 0x7F0D002F;
    /**
     * The ntent_* fields make up most of the class and span low halves 0x0118 to 0x01B9. Activity,
     * fragment, dialog, row and view names are interleaved rather than grouped; for example,
     * ntent_dialog_clear_search_background_color (0x0162) sits between fragment ids.
     */
    public static final int ntent_activity_add_bookmark_background_color = 0x7F0D0118;
    public static final int ntent_activity_add_folder_background_color = 0x7F0D0125;
    public static final int ntent_activity_add_quick_start_background_color = 0x7F0D012F;
    public static final int ntent_activity_bookmarks_background_color = 0x7F0D013B;
    public static final int ntent_activity_bookmarks_divider_color = 0x7F0D013E;
    public static final int ntent_activity_bookmarks_listview_divider_color = 0x7F0D013F;
    public static final int ntent_activity_bookmarks_title_background_color = 0x7F0D013C;
    public static final int ntent_activity_bookmarks_title_text_color = 0x7F0D013D;
    public static final int ntent_activity_browser_background_color = 0x7F0D0140;
    public static final int ntent_activity_search_history_background_color = 0x7F0D0141;
    public static final int ntent_activity_search_history_clear_data_button_color = 0x7F0D0145;
    public static final int ntent_activity_search_history_clear_data_text_color = 0x7F0D0146;
    public static final int ntent_activity_search_history_listview_divider_color = 0x7F0D0144;
    public static final int ntent_activity_search_history_title_background_color = 0x7F0D0142;
    public static final int ntent_activity_search_history_title_text_color = 0x7F0D0143;
    public static final int ntent_activity_setting_row_privacy_background_color = 0x7F0D0149;
    public static final int ntent_activity_setting_row_privacy_text_color = 0x7F0D014A;
    public static final int ntent_activity_settings_background_color = 0x7F0D0147;
    public static final int ntent_activity_settings_divider_color = 0x7F0D0148;
    public static final int ntent_activity_terms_accept_button_color = 0x7F0D0151;
    public static final int ntent_activity_terms_accept_button_text_color = 0x7F0D0150;
    public static final int ntent_activity_terms_agree_to_use_text_color = 0x7F0D014D;
    public static final int ntent_activity_terms_background_color = 0x7F0D014B;
    public static final int ntent_activity_terms_link = 0x7F0D0152;
    public static final int ntent_activity_terms_message_description_color = 0x7F0D0154;
    public static final int ntent_activity_terms_message_title_color = 0x7F0D0153;
    public static final int ntent_activity_terms_terms_body_text_color = 0x7F0D014F;
    public static final int ntent_activity_terms_terms_of_use_text_color = 0x7F0D014E;
    public static final int ntent_activity_terms_welcome_text_color = 0x7F0D014C;
    public static final int ntent_dialog_clear_search_background_color = 0x7F0D0162;
    public static final int ntent_dialog_edit_delete_background_color = 0x7F0D0166;
    public static final int ntent_dialog_edit_delete_body_text_color = 0x7F0D0169;
    public static final int ntent_dialog_edit_delete_branded_divider_color = 0x7F0D0168;
    public static final int ntent_dialog_edit_delete_button_text_color = 0x7F0D016B;
    public static final int ntent_dialog_edit_delete_divider_color = 0x7F0D016A;
    public static final int ntent_dialog_edit_delete_title_text_color = 0x7F0D0167;
    public static final int ntent_dialog_edit_edit_button_text_color = 0x7F0D016C;
    public static final int ntent_dialog_share_background_color = 0x7F0D016D;
    public static final int ntent_dialog_share_branded_divider_color = 0x7F0D016F;
    public static final int ntent_dialog_share_title_text_color = 0x7F0D016E;
    public static final int ntent_edit_text_cursor_color = 0x7F0D01B5;
    public static final int ntent_feedback_background = 0x7F0D01B8;
    public static final int ntent_feedback_text_color = 0x7F0D01B9;
    public static final int ntent_fragment_add_page_add_to_text_color = 0x7F0D0138;
    public static final int ntent_fragment_add_page_background_color = 0x7F0D0134;
    public static final int ntent_fragment_add_page_bookmark_text_color = 0x7F0D0139;
    public static final int ntent_fragment_add_page_quick_start_text_color = 0x7F0D013A;
    public static final int ntent_fragment_add_page_title_background_color = 0x7F0D0135;
    public static final int ntent_fragment_add_page_title_text_color = 0x7F0D0136;
    public static final int ntent_fragment_add_page_url_text_color = 0x7F0D0137;
    public static final int ntent_fragment_bookmark_background_color = 0x7F0D0119;
    /**
     * Blank final set to 0x7F0D0120 in the static block. With the two blank fields near it (0x0121
     * and 0x0122), it fills the gap between the url edittext ids (0x011D to 0x011F) and
     * parent_folder_name (0x0123).
     */
    public static final int ntent_fragment_bookmark_divider_color;
    public static final int ntent_fragment_bookmark_folder_background_color;
    public static final int ntent_fragment_bookmark_folder_listview_divider_color = 0x7F0D0124;
    public static final int ntent_fragment_bookmark_name_edittext_deselected_color = 0x7F0D011A;
    public static final int ntent_fragment_bookmark_name_edittext_hint_text_color = 0x7F0D011C;
    public static final int ntent_fragment_bookmark_name_edittext_text_color = 0x7F0D011B;
    public static final int ntent_fragment_bookmark_parent_folder_name_text_color = 0x7F0D0123;
    public static final int ntent_fragment_bookmark_selected_folder_background_color;
    public static final int ntent_fragment_bookmark_url_edittext_deselected_color = 0x7F0D011D;
    public static final int ntent_fragment_bookmark_url_edittext_hint_text_color = 0x7F0D011F;
    public static final int ntent_fragment_bookmark_url_edittext_text_color = 0x7F0D011E;
    public static final int ntent_fragment_folder_background_color = 0x7F0D0126;
    /**
     * The folder fragment follows the same pattern: divider (0x012A) and folder background
     * (0x012B) are blank finals from the static block. selected_folder_background_color (0x012C),
     * however, is a plain constant, unlike its bookmark counterpart.
     */
    public static final int ntent_fragment_folder_divider_color;
    public static final int ntent_fragment_folder_folder_background_color;
    public static final int ntent_fragment_folder_folder_listview_divider_color = 0x7F0D012E;
    public static final int ntent_fragment_folder_name_edittext_deselected_color = 0x7F0D0129;
    public static final int ntent_fragment_folder_name_edittext_hint_text_color = 0x7F0D0128;
    public static final int ntent_fragment_folder_name_edittext_text_color = 0x7F0D0127;
    public static final int ntent_fragment_folder_parent_folder_name_text_color = 0x7F0D012D;
    public static final int ntent_fragment_folder_selected_folder_background_color = 0x7F0D012C;
    public static final int ntent_fragment_omnibar_background_color = 0x7F0D0155;
    public static final int ntent_fragment_omnibar_divider_color = 0x7F0D0156;
    /**
     * The omnibar group mixes both kinds of field. search_color_homepage (0x0157) and
     * search_stroke (0x015A) are constants, while search_color (0x0158), search_hint_color
     * (0x0159) and incognito_color (0x015B) are blank finals filled in the static block, so only
     * the first two can appear as switch case labels.
     */
    public static final int ntent_fragment_omnibar_incognito_color;
    public static final int ntent_fragment_omnibar_search_color;
    public static final int ntent_fragment_omnibar_search_color_homepage = 0x7F0D0157;
    public static final int ntent_fragment_omnibar_search_hint_color;
    public static final int ntent_fragment_omnibar_search_stroke = 0x7F0D015A;
    public static final int ntent_fragment_two_button_background_color = 0x7F0D015D;
    /**
     * All four two_button text ids are blank finals. In the static block the left pair runs
     * disabled 0x015E then enabled 0x015F, but the right pair runs enabled 0x0160 before disabled
     * 0x0161, so numeric order cannot be used to pair enabled with disabled.
     */
    public static final int ntent_fragment_two_button_left_button_disabled_text_color;
    public static final int ntent_fragment_two_button_left_button_enabled_text_color;
    public static final int ntent_fragment_two_button_right_button_disabled_text_color;
    public static final int ntent_fragment_two_button_right_button_enabled_text_color;
    /**
     * ntent_homepage_header_color gets 0x0131 in the static block, between the background here
     * (0x0130) and title_row_text_color (0x0132).
     */
    public static final int ntent_homepage_background_color = 0x7F0D0130;
    public static final int ntent_homepage_header_color;
    public static final int ntent_homepage_tab_btn_color = 0x7F0D0133;
    public static final int ntent_homepage_title_row_text_color = 0x7F0D0132;
    /**
     * The error page ids run 0x0170 to 0x0179 with no gap, and error_msg_text_color (0x0178) falls
     * inside that run despite its different name; the no_connection ids continue at 0x017A and
     * 0x017B.
     */
    public static final int ntent_layout_error_msg_text_color = 0x7F0D0178;
    public static final int ntent_layout_error_page_background_color = 0x7F0D0170;
    public static final int ntent_layout_error_page_bold_text_color = 0x7F0D0176;
    public static final int ntent_layout_error_page_button_color = 0x7F0D0179;
    public static final int ntent_layout_error_page_message_text_color = 0x7F0D0172;
    public static final int ntent_layout_error_page_noconnection = 0x7F0D0175;
    public static final int ntent_layout_error_page_refresh_text_color = 0x7F0D0173;
    public static final int ntent_layout_error_page_search_text_color = 0x7F0D0174;
    public static final int ntent_layout_error_page_text_color = 0x7F0D0177;
    public static final int ntent_layout_error_page_title_text_color = 0x7F0D0171;
    public static final int ntent_layout_no_connection_background_color = 0x7F0D017A;
    public static final int ntent_layout_no_connection_body_text_color = 0x7F0D017B;
    public static final int ntent_layout_quick_start_background_color = 0x7F0D017C;
    public static final int ntent_omnibar_tab_btn_color = 0x7F0D015C;
    public static final int ntent_onboarding_background = 0x7F0D0163;
    /**
     * Here background_transparency is 0x017D, background is 0x017E and the scrollbar thumb is
     * 0x017F. overflow_menu_icon_drawable_tint_color further down (0x0182, static block) is
     * numbered between the app menu text id 0x0181 and the bookmark row id 0x0183.
     */
    public static final int ntent_overflow_menu_background_color = 0x7F0D017E;
    public static final int ntent_overflow_menu_background_transparency_color = 0x7F0D017D;
    public static final int ntent_overflow_scrollbar_thumb_vertical_color = 0x7F0D017F;
    public static final int ntent_row_app_menu_background_color = 0x7F0D0180;
    public static final int ntent_row_app_menu_text_color;
    public static final int ntent_row_background_caret_folder_name_text_color = 0x7F0D0187;
    public static final int ntent_row_bookmark_background_color = 0x7F0D0183;
    public static final int ntent_row_bookmark_caret_background_color = 0x7F0D0186;
    public static final int ntent_row_bookmark_name_text_color = 0x7F0D0184;
    public static final int ntent_row_bookmark_url_text_color = 0x7F0D0185;
    public static final int ntent_row_clear_browsing_background_color = 0x7F0D0188;
    public static final int ntent_row_clear_browsing_text_color = 0x7F0D0189;
    public static final int ntent_row_edit_text_deselected_color;
    public static final int ntent_row_edit_text_hint_text_color = 0x7F0D018B;
    public static final int ntent_row_edit_text_text_color = 0x7F0D018A;
    public static final int ntent_row_folder_background_color;
    public static final int ntent_row_folder_text_color = 0x7F0D018E;
    public static final int ntent_row_search_history_background_color = 0x7F0D018F;
    public static final int ntent_row_search_history_date_text_color = 0x7F0D0192;
    public static final int ntent_row_search_history_title_text_color = 0x7F0D0190;
    public static final int ntent_row_search_history_url_text_color = 0x7F0D0191;
    public static final int ntent_row_share_background_color = 0x7F0D0193;
    public static final int ntent_row_share_text_color = 0x7F0D0194;
    public static final int ntent_row_title_text_color = 0x7F0D0195;
    /**
     * The bottom bar button ids are blank finals, with enabled (0x0199) below disabled (0x019A).
     * The trash background (0x0197) and navigation background (0x0198) are constants, and the top
     * bar trash id 0x0196 comes just before them.
     */
    public static final int ntent_view_bottom_bar_button_disabled_color;
    public static final int ntent_view_bottom_bar_button_enabled_color;
    public static final int ntent_view_bottom_bar_view_navigation_background_color = 0x7F0D0198;
    public static final int ntent_view_bottom_bar_view_trash_background_color = 0x7F0D0197;
    public static final int ntent_view_clear_browsing_footer_background_color = 0x7F0D019C;
    public static final int ntent_view_clear_browsing_footer_cancel_text_color = 0x7F0D019E;
    /**
     * The footer clear-text ids are blank finals: enabled is 0x019F and disabled is 0x01A0, right
     * after cancel at 0x019E, and the header ids start at 0x01A1.
     */
    public static final int ntent_view_clear_browsing_footer_clear_text_disabled_color;
    public static final int ntent_view_clear_browsing_footer_clear_text_enabled_color;
    public static final int ntent_view_clear_browsing_footer_divider_color = 0x7F0D019D;
    public static final int ntent_view_clear_browsing_header_background_color = 0x7F0D01A1;
    public static final int ntent_view_clear_browsing_header_branded_divider_color = 0x7F0D01A3;
    public static final int ntent_view_clear_browsing_header_title_text_color = 0x7F0D01A2;
    public static final int ntent_view_history_suggestion_item_background_color = 0x7F0D01A4;
    public static final int ntent_view_history_suggestion_item_divider_color = 0x7F0D01A5;
    public static final int ntent_view_history_suggestion_item_text_color = 0x7F0D01A6;
    /**
     * Blank final set to 0x7F0D01B6 in the static block, between the edit text cursor id 0x01B5
     * and the omnibar search text id 0x01B7.
     */
    public static final int ntent_view_progress_bar_color;
    public static final int ntent_view_quick_start_item_background_color = 0x7F0D01A7;
    public static final int ntent_view_quick_start_item_text_color = 0x7F0D01A8;
    public static final int ntent_view_quick_start_item_unknown_color;
    public static final int ntent_view_setting_boolean_background_color = 0x7F0D01AA;
    public static final int ntent_view_setting_boolean_description_background_color = 0x7F0D01AC;
    public static final int ntent_view_setting_boolean_description_text_color = 0x7F0D01AE;
    public static final int ntent_view_setting_boolean_description_title_text_color = 0x7F0D01AD;
    public static final int ntent_view_setting_boolean_text_color = 0x7F0D01AB;
    public static final int ntent_view_setting_icon_drawable_tint_color;
    public static final int ntent_view_suggestion_item_search_background_color = 0x7F0D01B0;
    public static final int ntent_view_suggestion_item_search_divider_color = 0x7F0D01B1;
    public static final int ntent_view_suggestion_item_search_text_color = 0x7F0D01B2;
    public static final int ntent_view_title_background_color = 0x7F0D01B3;
    public static final int ntent_view_title_text_color = 0x7F0D01B4;
    public static final int ntent_view_top_bar_view_trash_background_color = 0x7F0D0196;
    public static final int ntent_widget_omnibar_search_text_color = 0x7F0D01B7;
    /**
     * The onboarding dot ids 0x0164 and 0x0165 follow ntent_onboarding_background (0x0163) and
     * come before the edit/delete dialog ids starting at 0x0166, so these fields without the ntent
     * prefix sit inside the ntent range.
     */
    public static final int onboarding_dot_selected = 0x7F0D0164;
    public static final int onboarding_dot_unselected = 0x7F0D0165;
    public static final int overflow_menu_icon_drawable_tint_color;
    public static final int primary_dark_material_dark = 0x7F0D0030;
    public static final int primary_dark_material_light = 0x7F0D0031;
    public static final int primary_material_dark = 0x7F0D0032;
    public static final int primary_material_light = 0x7F0D0033;
    public static final int primary_text_default_material_dark = 0x7F0D0034;
    public static final int primary_text_default_material_light = 0x7F0D0035;
    public static final int primary_text_disabled_material_dark = 0x7F0D0036;
    public static final int primary_text_disabled_material_light = 0x7F0D0037;
    public static final int ripple_material_dark = 0x7F0D0038;
    public static final int ripple_material_light = 0x7F0D0039;
    public static final int secondary_text_default_material_dark = 0x7F0D003A;
    public static final int secondary_text_default_material_light = 0x7F0D003B;
    public static final int secondary_text_disabled_material_dark = 0x7F0D003C;
    public static final int secondary_text_disabled_material_light = 0x7F0D003D;
    /**
     * The three showcasepopup_* fields are blank finals. The static block gives background 0x01C1,
     * text 0x01C2 and arrow 0x01C3, which is not their order by name, and the abc_* ids start
     * right after at 0x01C4.
     */
    public static final int showcasepopup_arrow;
    public static final int showcasepopup_background;
    public static final int showcasepopup_text;
    /**
     * swipe_refresh_icon is 0x0117, one below the lowest ntent_* id, 0x0118.
     */
    public static final int swipe_refresh_icon = 0x7F0D0117;
    public static final int switch_thumb_disabled_material_dark = 0x7F0D003E;
    public static final int switch_thumb_disabled_material_light = 0x7F0D003F;
    /**
     * These two ids (0x01DF and 0x01E0) are the highest in the class and lie past the abc_tint_*
     * run that ends at 0x01D5. The disabled and normal switch_thumb variants around them are at
     * 0x003E to 0x0041.
     */
    public static final int switch_thumb_material_dark = 0x7F0D01DF;
    public static final int switch_thumb_material_light = 0x7F0D01E0;
    public static final int switch_thumb_normal_material_dark = 0x7F0D0040;
    public static final int switch_thumb_normal_material_light = 0x7F0D0041;
    /**
     * transparent_100 (0x01BE) sits between card_text_color (0x01BD) and feed_title (0x01BF).
     */
    public static final int transparent_100 = 0x7F0D01BE;
    /**
     * Blank final that the static block fills with 0x7F0D00EA, the lowest of the black and white
     * group. white_20 (0x00EB) and white_40 (0x00EC) follow, then black through black_86 (0x00ED
     * to 0x00EF).
     */
    public static final int white;
    public static final int white_20 = 0x7F0D00EB;
    public static final int white_40 = 0x7F0D00EC;

    static {
        // Runs once, when the JVM initializes this class. A read of any field assigned here
        // triggers that initialization, but a read of a constant field does not, because its value
        // was copied into the reader at compile time. Each blank final above needs exactly one
        // assignment in this block: dropping a line leaves that field unassigned, and assigning
        // the same field twice is rejected, both as compile errors.
        black_30 = 0x7F0D00EE;
        bottombar_favorites_icon_filled_tint_color = 0x7F0D019B;
        brand_color_1 = 0x7F0D0108;
        card_background = 0x7F0D01BA;
        card_background_stamp = 0x7F0D01BB;
        card_border = 0x7F0D01BC;
        ntent_fragment_bookmark_divider_color = 0x7F0D0120;
        ntent_fragment_bookmark_folder_background_color = 0x7F0D0121;
        ntent_fragment_bookmark_selected_folder_background_color = 0x7F0D0122;
        ntent_fragment_folder_divider_color = 0x7F0D012A;
        ntent_fragment_folder_folder_background_color = 0x7F0D012B;
        ntent_fragment_omnibar_incognito_color = 0x7F0D015B;
        ntent_fragment_omnibar_search_color = 0x7F0D0158;
        ntent_fragment_omnibar_search_hint_color = 0x7F0D0159;
        ntent_fragment_two_button_left_button_disabled_text_color = 0x7F0D015E;
        ntent_fragment_two_button_left_button_enabled_text_color = 0x7F0D015F;
        ntent_fragment_two_button_right_button_disabled_text_color = 0x7F0D0161;
        ntent_fragment_two_button_right_button_enabled_text_color = 0x7F0D0160;
        ntent_homepage_header_color = 0x7F0D0131;
        ntent_row_app_menu_text_color = 0x7F0D0181;
        ntent_row_edit_text_deselected_color = 0x7F0D018C;
        ntent_row_folder_background_color = 0x7F0D018D;
        ntent_view_bottom_bar_button_disabled_color = 0x7F0D019A;
        ntent_view_bottom_bar_button_enabled_color = 0x7F0D0199;
        ntent_view_clear_browsing_footer_clear_text_disabled_color = 0x7F0D01A0;
        ntent_view_clear_browsing_footer_clear_text_enabled_color = 0x7F0D019F;
        // Every right-hand side in this block is a literal, and no assignment reads another field,
        // so the lines can be reordered without changing any resulting value.
        ntent_view_progress_bar_color = 0x7F0D01B6;
        ntent_view_quick_start_item_unknown_color = 0x7F0D01A9;
        ntent_view_setting_icon_drawable_tint_color = 0x7F0D01AF;
        overflow_menu_icon_drawable_tint_color = 0x7F0D0182;
        showcasepopup_arrow = 0x7F0D01C3;
        showcasepopup_background = 0x7F0D01C1;
        showcasepopup_text = 0x7F0D01C2;
        // white is the last blank final assigned, and once this line runs, every field of the
        // class holds its final id.
        white = 0x7F0D00EA;
    }
}
