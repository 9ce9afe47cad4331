/*
 * Holds public static final int constants under dimension names. Each literal initializer makes a
 * compile-time constant that the compiler copies into the classes using it, so an edit takes
 * effect there only after those classes are recompiled. Declaration order is not numeric order:
 * the last thirteen fields carry the lowest values, 2131296256 to 2131296268. Together with the
 * first three fields, they cover every value from 2131296256 to 2131296271 without a gap.
 */
package com.ixletra.api.resources;

public final class ResDimen {

	public ResDimen() {
	}

	public static final int abc_action_bar_content_inset_material =
			2131296269;

	public static final int abc_action_bar_default_padding_end_material =
			2131296270;

	public static final int abc_action_bar_default_padding_start_material =
			2131296271;

	/**
	 * After abc_action_bar_default_padding_start_material at 2131296271 the values jump to
	 * 2131296282. Values 2131296272 through 2131296278 and 2131296280 through 2131296281 are
	 * unused here, while 2131296279 goes to abc_switch_padding further down.
	 */
	public static final int abc_action_bar_icon_vertical_padding_material =
			2131296282;

	public static final int abc_action_bar_overflow_padding_end_material =
			2131296283;

	public static final int abc_action_bar_overflow_padding_start_material =
			2131296284;

	public static final int abc_action_bar_stacked_max_height =
			2131296285;

	public static final int abc_action_bar_stacked_tab_max_width =
			2131296286;

	public static final int abc_action_bar_subtitle_bottom_margin_material =
			2131296287;

	public static final int abc_action_bar_subtitle_top_margin_material =
			2131296288;

	public static final int abc_action_button_min_height_material =
			2131296289;

	public static final int abc_action_button_min_width_material =
			2131296290;

	public static final int abc_action_button_min_width_overflow_material =
			2131296291;

	public static final int abc_button_inset_horizontal_material =
			2131296292;

	public static final int abc_button_inset_vertical_material =
			2131296293;

	public static final int abc_button_padding_horizontal_material =
			2131296294;

	public static final int abc_button_padding_vertical_material =
			2131296295;

	public static final int abc_control_corner_material =
			2131296296;

	public static final int abc_control_inset_material =
			2131296297;

	public static final int abc_control_padding_material =
			2131296298;

	public static final int abc_dialog_list_padding_vertical_material =
			2131296299;

	public static final int abc_dialog_padding_material =
			2131296300;

	public static final int abc_dialog_padding_top_material =
			2131296301;

	/**
	 * abc_disabled_alpha_material_dark and _light, at 2131296302 and 2131296303, are separate
	 * fields from disabled_alpha_material_dark and _light at 2131296395 and 2131296396; changing
	 * one pair leaves the other as it is.
	 */
	public static final int abc_disabled_alpha_material_dark =
			2131296302;

	public static final int abc_disabled_alpha_material_light =
			2131296303;

	public static final int abc_dropdownitem_icon_width =
			2131296304;

	public static final int abc_dropdownitem_text_padding_left =
			2131296305;

	public static final int abc_dropdownitem_text_padding_right =
			2131296306;

	public static final int abc_edit_text_inset_bottom_material =
			2131296307;

	public static final int abc_edit_text_inset_horizontal_material =
			2131296308;

	public static final int abc_edit_text_inset_top_material =
			2131296309;

	public static final int abc_floating_window_z =
			2131296310;

	public static final int abc_list_item_padding_horizontal_material =
			2131296311;

	public static final int abc_panel_menu_list_width =
			2131296312;

	public static final int abc_search_view_preferred_width =
			2131296313;

	public static final int abc_seekbar_track_background_height_material =
			2131296314;

	public static final int abc_seekbar_track_progress_height_material =
			2131296315;

	public static final int abc_select_dialog_padding_start_material =
			2131296316;

	/**
	 * Declared between two ascending runs yet holding 2131296279, well below its neighbours
	 * 2131296316 and 2131296317, so finding a value by its position in the file can mislead.
	 */
	public static final int abc_switch_padding =
			2131296279;

	/**
	 * The abc_text_size_ fields run unbroken from 2131296317 to 2131296331. The two toolbar text
	 * sizes at the end of the class share the prefix but hold 2131296259 and 2131296260.
	 */
	public static final int abc_text_size_body_1_material =
			2131296317;

	public static final int abc_text_size_body_2_material =
			2131296318;

	public static final int abc_text_size_button_material =
			2131296319;

	public static final int abc_text_size_caption_material =
			2131296320;

	public static final int abc_text_size_display_1_material =
			2131296321;

	public static final int abc_text_size_display_2_material =
			2131296322;

	public static final int abc_text_size_display_3_material =
			2131296323;

	public static final int abc_text_size_display_4_material =
			2131296324;

	public static final int abc_text_size_headline_material =
			2131296325;

	public static final int abc_text_size_large_material =
			2131296326;

	public static final int abc_text_size_medium_material =
			2131296327;

	public static final int abc_text_size_menu_material =
			2131296328;

	public static final int abc_text_size_small_material =
			2131296329;

	public static final int abc_text_size_subhead_material =
			2131296330;

	public static final int abc_text_size_title_material =
			2131296331;

	/**
	 * The digits in dimen_ names are not the field values: dimen_10 holds 2131296360. The names
	 * follow character order, so dimen_1, dimen_10, dimen_100 and dimen_12 come before dimen_2,
	 * which gets 2131296367 right after dimen_16 at 2131296366.
	 */
	public static final int dimen_1 =
			2131296359;

	public static final int dimen_10 =
			2131296360;

	public static final int dimen_100 =
			2131296361;

	public static final int dimen_12 =
			2131296362;

	public static final int dimen_120 =
			2131296363;

	public static final int dimen_14 =
			2131296364;

	public static final int dimen_15 =
			2131296365;

	public static final int dimen_16 =
			2131296366;

	public static final int dimen_2 =
			2131296367;

	public static final int dimen_20 =
			2131296368;

	public static final int dimen_200 =
			2131296369;

	public static final int dimen_24 =
			2131296370;

	public static final int dimen_240 =
			2131296371;

	public static final int dimen_25 =
			2131296372;

	public static final int dimen_3 =
			2131296373;

	public static final int dimen_30 =
			2131296374;

	public static final int dimen_32 =
			2131296375;

	public static final int dimen_34 =
			2131296376;

	/**
	 * This run has two holes: dimen_34 holds 2131296376 and dimen_36 holds 2131296378, skipping
	 * 2131296377, and dimen_50 at 2131296385 and dimen_6 at 2131296387 skip 2131296386.
	 */
	public static final int dimen_36 =
			2131296378;

	public static final int dimen_4 =
			2131296379;

	public static final int dimen_40 =
			2131296380;

	public static final int dimen_45 =
			2131296381;

	public static final int dimen_46 =
			2131296382;

	public static final int dimen_48 =
			2131296383;

	public static final int dimen_5 =
			2131296384;

	public static final int dimen_50 =
			2131296385;

	public static final int dimen_6 =
			2131296387;

	public static final int dimen_60 =
			2131296388;

	public static final int dimen_7 =
			2131296389;

	public static final int dimen_70 =
			2131296390;

	public static final int dimen_8 =
			2131296391;

	public static final int dimen_80 =
			2131296392;

	public static final int dimen_90 =
			2131296393;

	public static final int dimen_dot =
			2131296394;

	public static final int disabled_alpha_material_dark =
			2131296395;

	public static final int disabled_alpha_material_light =
			2131296396;

	/**
	 * Past dimen_dot at 2131296394, only the disabled_alpha pair at 2131296395 and 2131296396 is
	 * used before these fields at 2131296403. The notification_ fields then take the three highest
	 * values, 2131296414 to 2131296416.
	 */
	public static final int highlight_alpha_material_colored =
			2131296403;

	public static final int highlight_alpha_material_dark =
			2131296404;

	public static final int highlight_alpha_material_light =
			2131296405;

	public static final int notification_large_icon_height =
			2131296414;

	public static final int notification_large_icon_width =
			2131296415;

	public static final int notification_subtext_size =
			2131296416;

	/**
	 * Declared last but numbered lowest, and not in order among themselves:
	 * abc_alert_dialog_button_bar_height below holds 2131296256, one less than this field's
	 * 2131296257.
	 */
	public static final int abc_action_bar_default_height_material =
			2131296257;

	public static final int abc_action_bar_progress_bar_size =
			2131296258;

	public static final int abc_alert_dialog_button_bar_height =
			2131296256;

	public static final int abc_config_prefDialogWidth =
			2131296261;

	/**
	 * The four abc_dialog_fixed_ fields take 2131296262 to 2131296265, major before minor, height
	 * before width. abc_dialog_min_width_ follows with 2131296266 and 2131296267.
	 */
	public static final int abc_dialog_fixed_height_major =
			2131296262;

	public static final int abc_dialog_fixed_height_minor =
			2131296263;

	public static final int abc_dialog_fixed_width_major =
			2131296264;

	public static final int abc_dialog_fixed_width_minor =
			2131296265;

	public static final int abc_dialog_min_width_major =
			2131296266;

	public static final int abc_dialog_min_width_minor =
			2131296267;

	public static final int abc_search_view_text_min_width =
			2131296268;

	public static final int abc_text_size_subtitle_material_toolbar =
			2131296259;

	public static final int abc_text_size_title_material_toolbar =
			2131296260;
}
