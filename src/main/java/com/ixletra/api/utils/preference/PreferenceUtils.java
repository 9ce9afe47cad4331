/*
 * Each method forwards to the PreferenceUtils in the prefs package. putString maps to that class's
 * putString2, and init and getString map to the methods of the same name.
 */
package com.ixletra.api.utils.preference;

import android.content.Context;

/**
 * The same store as utils.prefs.PreferenceUtils, so one init serves both.
 */
public final class PreferenceUtils {

	public static void init(Context context) {
		com.ixletra.api.utils.prefs.PreferenceUtils.init(context);
	}

	public static void putString(String name, String value) {
		com.ixletra.api.utils.prefs.PreferenceUtils.putString2(name, value);
	}

	public static String getString(String name, String defaultValue) {
		return com.ixletra.api.utils.prefs.PreferenceUtils.getString(name, defaultValue);
	}
}
