/*
 * Holds public static final int constants under colour names, read as ResColor.name without an
 * instance. Each initializer is a literal, so each field is a compile-time constant that the Java
 * compiler copies into any class using it; a changed value reaches such classes only when they are
 * recompiled. Values mostly rise with declaration order but not everywhere. Within each pair of
 * fields named _dark and _light, the dark one is always one less than its light partner.
 */
package com.ixletra.api.resources;

public final class ResColor {

	public ResColor() {
	}

	/**
	 * The abc_search_url_text_ fields take 2131558401 to 2131558403 and stay separate from
	 * abc_search_url_text near the end, which holds 2131558571, so a shared prefix does not mean a
	 * shared range.
	 */
	public static final int abc_input_method_navigation_guard =
			2131558400;

	public static final int abc_search_url_text_normal =
			2131558401;

	public static final int abc_search_url_text_pressed =
			2131558402;

	public static final int abc_search_url_text_selected =
			2131558403;

	public static final int accent_material_dark =
			2131558404;

	public static final int accent_material_light =
			2131558405;

	/**
	 * Numbers are not contiguous: accent_material_light holds 2131558405 and this field holds
	 * 2131558410, so 2131558406 through 2131558409 are unused in this class, and a neighbour's
	 * value cannot be found by adding one.
	 */
	public static final int background_floating_material_dark =
			2131558410;

	public static final int background_floating_material_light =
			2131558411;

	public static final int background_material_dark =
			2131558412;

	public static final int background_material_light =
			2131558413;

	/**
	 * The bdn_ fields form an unbroken run in alphabetical order, from bdn_black at 2131558416 to
	 * bdn_white at 2131558430, fifteen fields for fifteen values.
	 */
	public static final int bdn_black =
			2131558416;

	public static final int bdn_gray =
			2131558417;

	public static final int bdn_gray2 =
			2131558418;

	public static final int bdn_grey =
			2131558419;

	public static final int bdn_light_grey =
			2131558420;

	public static final int bdn_lightblue1 =
			2131558421;

	public static final int bdn_orange =
			2131558422;

	public static final int bdn_rippelColor =
			2131558423;

	public static final int bdn_statusbar_bg =
			2131558424;

	public static final int bdn_title_bg =
			2131558425;

	public static final int bdn_transparent =
			2131558426;

	public static final int bdn_txt_color =
			2131558427;

	public static final int bdn_txt_describe_bg =
			2131558428;

	public static final int bdn_txt_title_bg =
			2131558429;

	public static final int bdn_white =
			2131558430;

	public static final int bright_foreground_disabled_material_dark =
			2131558436;

	public static final int bright_foreground_disabled_material_light =
			2131558437;

	public static final int bright_foreground_inverse_material_dark =
			2131558438;

	public static final int bright_foreground_inverse_material_light =
			2131558439;

	public static final int bright_foreground_material_dark =
			2131558440;

	public static final int bright_foreground_material_light =
			2131558441;

	/**
	 * The two button_material fields show the pairing rule in numbers: 2131558443 for dark and
	 * 2131558444 for light, dark first, as with every other dark and light pair here.
	 */
	public static final int button_material_dark =
			2131558443;

	public static final int button_material_light =
			2131558444;

	public static final int dim_foreground_disabled_material_dark =
			2131558463;

	public static final int dim_foreground_disabled_material_light =
			2131558464;

	public static final int dim_foreground_material_dark =
			2131558465;

	public static final int dim_foreground_material_light =
			2131558466;

	public static final int foreground_material_dark =
			2131558474;

	public static final int foreground_material_light =
			2131558475;

	public static final int highlighted_text_material_dark =
			2131558482;

	public static final int highlighted_text_material_light =
			2131558483;

	public static final int hint_foreground_material_dark =
			2131558484;

	public static final int hint_foreground_material_light =
			2131558485;

	/**
	 * The material_ run from 2131558504 to 2131558515 follows character order, not numeric order:
	 * material_grey_50 gets 2131558511, after material_grey_300 at 2131558510, because the
	 * character 5 sorts after 3.
	 */
	public static final int material_blue_grey_800 =
			2131558504;

	public static final int material_blue_grey_900 =
			2131558505;

	public static final int material_blue_grey_950 =
			2131558506;

	public static final int material_deep_teal_200 =
			2131558507;

	public static final int material_deep_teal_500 =
			2131558508;

	public static final int material_grey_100 =
			2131558509;

	public static final int material_grey_300 =
			2131558510;

	public static final int material_grey_50 =
			2131558511;

	public static final int material_grey_600 =
			2131558512;

	public static final int material_grey_800 =
			2131558513;

	public static final int material_grey_850 =
			2131558514;

	public static final int material_grey_900 =
			2131558515;

	public static final int primary_dark_material_dark =
			2131558526;

	public static final int primary_dark_material_light =
			2131558527;

	public static final int primary_material_dark =
			2131558528;

	public static final int primary_material_light =
			2131558529;

	public static final int primary_text_default_material_dark =
			2131558530;

	public static final int primary_text_default_material_light =
			2131558531;

	public static final int primary_text_disabled_material_dark =
			2131558532;

	public static final int primary_text_disabled_material_light =
			2131558533;

	public static final int ripple_material_dark =
			2131558537;

	public static final int ripple_material_light =
			2131558538;

	public static final int secondary_text_default_material_dark =
			2131558540;

	public static final int secondary_text_default_material_light =
			2131558541;

	public static final int secondary_text_disabled_material_dark =
			2131558542;

	public static final int secondary_text_disabled_material_light =
			2131558543;

	public static final int switch_thumb_disabled_material_dark =
			2131558549;

	public static final int switch_thumb_disabled_material_light =
			2131558550;

	/**
	 * These two break the ascending order: they hold 2131558576 and 2131558577 but are declared
	 * between switch_thumb_disabled_material_light at 2131558550 and
	 * switch_thumb_normal_material_dark at 2131558551.
	 */
	public static final int switch_thumb_material_dark =
			2131558576;

	public static final int switch_thumb_material_light =
			2131558577;

	public static final int switch_thumb_normal_material_dark =
			2131558551;

	public static final int switch_thumb_normal_material_light =
			2131558552;

	/**
	 * The abc_ fields from here to the end rise from 2131558564 to 2131558573. Only
	 * abc_color_highlight_material at 2131558566 and abc_search_url_text at 2131558571 are
	 * unpaired. The class's highest value, 2131558577, belongs to switch_thumb_material_light
	 * above.
	 */
	public static final int abc_background_cache_hint_selector_material_dark =
			2131558564;

	public static final int abc_background_cache_hint_selector_material_light =
			2131558565;

	public static final int abc_color_highlight_material =
			2131558566;

	public static final int abc_primary_text_disable_only_material_dark =
			2131558567;

	public static final int abc_primary_text_disable_only_material_light =
			2131558568;

	public static final int abc_primary_text_material_dark =
			2131558569;

	public static final int abc_primary_text_material_light =
			2131558570;

	public static final int abc_search_url_text =
			2131558571;

	public static final int abc_secondary_text_material_dark =
			2131558572;

	public static final int abc_secondary_text_material_light =
			2131558573;
}
