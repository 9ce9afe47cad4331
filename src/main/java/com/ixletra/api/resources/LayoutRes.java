/*
 * Holds the lock module's layout ids as public constants copied from the app's generated R class,
 * so screens such as AppLockActivity pass LayoutRes values to setContentView without touching R.
 * Each constant equals its R counterpart, and a layout removed from the resources stops this class
 * from compiling.
 */
package com.ixletra.api.resources;

import com.fendaro.volunteerapp.R;

/**
 * Layout ids of the lock module, taken from the generated R.
 */
public final class LayoutRes {
	public static final int bdn_activity_optimization = R.layout.bdn_activity_optimization;
	public static final int bdn_fragment_optimization = R.layout.bdn_fragment_optimization;
	public static final int bdn_activity_unlock = R.layout.bdn_activity_unlock;
	public static final int bdn_activity_app_unlock = R.layout.bdn_activity_app_unlock;
	public static final int bdn_activity_alp_lock_pattern = R.layout.bdn_activity_alp_lock_pattern;
	public static final int bdn_activity_secqaa = R.layout.bdn_activity_secqaa;
	public static final int bdn_activity_strong_box_setting = R.layout.bdn_activity_strong_box_setting;
	public static final int bdn_activity_app_lock = R.layout.bdn_activity_app_lock;
	public static final int bdn_item_applock = R.layout.bdn_item_applock;
	public static final int bdn_layout_test_activity = R.layout.bdn_layout_test_activity;
}
