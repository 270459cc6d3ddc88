/*
 * Gathers named int constants for dimension-style names (action bar, dialog, text size,
 * notification, tooltip) in one final class, with no methods, no mutable state and no call order
 * to respect. Each field is a static final int set from a literal, so it is a compile-time
 * constant that the Java compiler copies into every class that reads it. A class compiled against
 * one value keeps that value until it is itself recompiled. Values rise in declaration order, and
 * no two fields here share a value.
 */
package app.resources;

/**
 * Declared final so no subclass can add or shadow constants; every member is static, so callers
 * reach each field through the class name and never need an instance.
 */
public final class Dimens {
	
	/**
	 * The abc_ block is an unbroken run from 2131165850 here to 2131165927 at
	 * abc_text_size_title_material_toolbar, each field one higher than the last, which makes 78
	 * constants.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165850;
	public static final int abc_action_bar_content_inset_with_nav = 2131165851;
	public static final int abc_action_bar_default_height_material = 2131165852;
	public static final int abc_action_bar_default_padding_end_material = 2131165853;
	public static final int abc_action_bar_default_padding_start_material = 2131165854;
	public static final int abc_action_bar_elevation_material = 2131165855;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165856;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165857;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165858;
	/**
	 * Split across two lines only for layout: the value 2131165859 is still the next step after
	 * 2131165858, and the field is as constant as the single-line ones.
	 */
	public static final int abc_action_bar_stacked_max_height
			= 2131165859;
	public static final int abc_action_bar_stacked_tab_max_width
			= 2131165860;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165861;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165862;
	public static final int abc_action_button_min_height_material = 2131165863;
	public static final int abc_action_button_min_width_material = 2131165864;
	public static final int abc_action_button_min_width_overflow_material = 2131165865;
	public static final int abc_alert_dialog_button_bar_height = 2131165866;
	public static final int abc_alert_dialog_button_dimen = 2131165867;
	public static final int abc_button_inset_horizontal_material = 2131165868;
	public static final int abc_button_inset_vertical_material = 2131165869;
	public static final int abc_button_padding_horizontal_material = 2131165870;
	public static final int abc_button_padding_vertical_material = 2131165871;
	public static final int abc_cascading_menus_min_smallest_width
			= 2131165872;
	/**
	 * The mixed-case part of this name is kept exactly as written, and callers reference it by
	 * this exact identifier. Renaming it means updating every caller, and because the value is
	 * inlined, callers compiled earlier keep 2131165873 until they are rebuilt.
	 */
	public static final int abc_config_prefDialogWidth
			= 2131165873;

	public static final int abc_control_corner_material = 2131165874;
	public static final int abc_control_inset_material = 2131165875;
	public static final int abc_control_padding_material = 2131165876;
	public static final int abc_dialog_corner_radius_material = 2131165877;
	public static final int abc_dialog_fixed_height_major = 2131165878;
	public static final int abc_dialog_fixed_height_minor = 2131165879;
	public static final int abc_dialog_fixed_width_major = 2131165880;
	public static final int abc_dialog_fixed_width_minor = 2131165881;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165882;
	public static final int abc_dialog_list_padding_top_no_title = 2131165883;
	public static final int abc_dialog_min_width_major = 2131165884;
	public static final int abc_dialog_min_width_minor = 2131165885;
	public static final int abc_dialog_padding_material = 2131165886;
	public static final int abc_dialog_padding_top_material = 2131165887;
	public static final int abc_dialog_title_divider_material = 2131165888;
	/**
	 * abc_disabled_alpha_material_dark (2131165889) and the unprefixed
	 * disabled_alpha_material_dark further down (2131166013) are separate constants with different
	 * values, so one cannot stand in for the other.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131165889;
	public static final int abc_disabled_alpha_material_light = 2131165890;
	public static final int abc_dropdownitem_icon_width
			= 2131165891;
	public static final int abc_dropdownitem_text_padding_left
			= 2131165892;
	public static final int abc_dropdownitem_text_padding_right = 2131165893;
	public static final int abc_edit_text_inset_bottom_material = 2131165894;
	public static final int abc_edit_text_inset_horizontal_material = 2131165895;
	public static final int abc_edit_text_inset_top_material = 2131165896;
	public static final int abc_floating_window_z = 2131165897;
	public static final int abc_list_item_height_large_material = 2131165898;
	public static final int abc_list_item_height_material = 2131165899;
	public static final int abc_list_item_height_small_material = 2131165900;
	public static final int abc_list_item_padding_horizontal_material = 2131165901;
	public static final int abc_panel_menu_list_width = 2131165902;
	public static final int abc_progress_bar_height_material = 2131165903;
	public static final int abc_search_view_preferred_height
			= 2131165904;
	public static final int abc_search_view_preferred_width
			= 2131165905;
	public static final int abc_seekbar_track_background_height_material = 2131165906;
	public static final int abc_seekbar_track_progress_height_material = 2131165907;
	public static final int abc_select_dialog_padding_start_material = 2131165908;
	public static final int abc_switch_padding = 2131165909;
	public static final int abc_text_size_body_1_material = 2131165910;
	public static final int abc_text_size_body_2_material = 2131165911;
	public static final int abc_text_size_button_material = 2131165912;
	public static final int abc_text_size_caption_material = 2131165913;
	public static final int abc_text_size_display_1_material = 2131165914;
	public static final int abc_text_size_display_2_material = 2131165915;
	public static final int abc_text_size_display_3_material = 2131165916;
	public static final int abc_text_size_display_4_material = 2131165917;
	public static final int abc_text_size_headline_material = 2131165918;
	public static final int abc_text_size_large_material = 2131165919;
	public static final int abc_text_size_medium_material = 2131165920;
	public static final int abc_text_size_menu_header_material = 2131165921;
	public static final int abc_text_size_menu_material = 2131165922;
	public static final int abc_text_size_small_material = 2131165923;
	public static final int abc_text_size_subhead_material = 2131165924;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165925;
	/**
	 * abc_text_size_title_material and its _toolbar variant hold neighbouring values, 2131165926
	 * and 2131165927. Callers must pick the exact name, because a mix-up still compiles and yields
	 * a plausible number.
	 */
	public static final int abc_text_size_title_material = 2131165926;
	public static final int abc_text_size_title_material_toolbar = 2131165927;
	/**
	 * Numbering jumps here from 2131165927 to 2131165941, a gap of 14, and the compat_ group then
	 * runs contiguously through 2131165947. Numbers inside the gap are simply not declared in this
	 * class.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165941;
	public static final int compat_button_inset_vertical_material = 2131165942;
	public static final int compat_button_padding_horizontal_material = 2131165943;
	public static final int compat_button_padding_vertical_material = 2131165944;
	public static final int compat_control_corner_material = 2131165945;
	public static final int compat_notification_large_icon_max_height = 2131165946;
	public static final int compat_notification_large_icon_max_width = 2131165947;
	/**
	 * This dark/light pair sits at 2131166013 and 2131166014, apart from the highlight_ and hint_
	 * run that starts at 2131166048 and climbs by one through 2131166054.
	 */
	public static final int disabled_alpha_material_dark = 2131166013;
	public static final int disabled_alpha_material_light = 2131166014;
	public static final int highlight_alpha_material_colored = 2131166048;
	public static final int highlight_alpha_material_dark = 2131166049;
	public static final int highlight_alpha_material_light = 2131166050;
	public static final int hint_alpha_material_dark = 2131166051;
	public static final int hint_alpha_material_light = 2131166052;
	public static final int hint_pressed_alpha_material_dark = 2131166053;
	public static final int hint_pressed_alpha_material_light = 2131166054;
	/**
	 * The notification_ group is a contiguous run of 15 values, 2131166265 through 2131166279, in
	 * the same alphabetical order as the names.
	 */
	public static final int notification_action_icon_size = 2131166265;
	public static final int notification_action_text_size = 2131166266;
	public static final int notification_big_circle_margin = 2131166267;
	public static final int notification_content_margin_start = 2131166268;
	public static final int notification_large_icon_height = 2131166269;
	public static final int notification_large_icon_width = 2131166270;
	public static final int notification_main_column_padding_top = 2131166271;
	public static final int notification_media_narrow_margin = 2131166272;
	public static final int notification_right_icon_size = 2131166273;
	public static final int notification_right_side_padding_top = 2131166274;
	public static final int notification_small_icon_background_padding = 2131166275;
	public static final int notification_small_icon_size_as_large = 2131166276;
	public static final int notification_subtext_size = 2131166277;
	public static final int notification_top_pad = 2131166278;
	public static final int notification_top_pad_large_text = 2131166279;
	/**
	 * The tooltip_ group closes the table with eight consecutive values, 2131166287 to 2131166294,
	 * so the largest number in this class belongs to tooltip_y_offset_touch.
	 */
	public static final int tooltip_corner_radius = 2131166287;
	public static final int tooltip_horizontal_padding = 2131166288;
	public static final int tooltip_margin = 2131166289;
	public static final int tooltip_precise_anchor_extra_offset
			= 2131166290;
	public static final int tooltip_precise_anchor_threshold
			= 2131166291;
	public static final int tooltip_vertical_padding = 2131166292;
	/**
	 * This _non_touch field (2131166293) and tooltip_y_offset_touch (2131166294) differ by one.
	 * Both can serve as case labels in a switch because each is a compile-time constant, and the
	 * compiler rejects the switch if two labels ever share a value.
	 */
	public static final int tooltip_y_offset_non_touch
			= 2131166293;
	public static final int tooltip_y_offset_touch = 2131166294;


}
