/*
 * Holds the lock module's drawable ids as constants copied from the app's generated R class, so
 * module code can use DrawableRes instead of R. Each value equals its R counterpart, and a
 * drawable removed from the resources stops this class from compiling.
 */
package com.ixletra.api.resources;

import com.fendaro.volunteerapp.R;

/**
 * Drawable ids of the lock module, taken from the generated R.
 */
public final class DrawableRes {
	public static final int bdn_alp_btn_code_lock_default_holo = R.drawable.bdn_alp_btn_code_lock_default_holo;
	public static final int bdn_alp_indicator_code_lock_point_area_green_holo = R.drawable.bdn_alp_indicator_code_lock_point_area_green_holo;
	public static final int bdn_alp_indicator_code_lock_point_area_red_holo = R.drawable.bdn_alp_indicator_code_lock_point_area_red_holo;
	public static final int bdn_nine_point_line = R.drawable.bdn_nine_point_line;
	public static final int bdn_ic_launcher = R.drawable.bdn_ic_launcher;
	public static final int bdn_icon_choice_selected = R.drawable.bdn_icon_choice_selected;
}
