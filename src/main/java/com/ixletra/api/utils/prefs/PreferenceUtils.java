/*
 * Static wrapper over one shared-preferences file that init opens in multi-process mode; until
 * init runs, the put methods do nothing and the get methods return the supplied default.
 */
package com.ixletra.api.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {
	
	private static SharedPreferences sp = null;

	public static void init(Context context) {
		sp = context.getSharedPreferences("bluedon_api_default", Context.MODE_MULTI_PROCESS);
	}

	public static void putInt2(String name, int value) {
		if (sp != null) {
			// commit writes synchronously on the calling thread, and its success result is
			// discarded.
			sp.edit().putInt(name, value).commit();
		}
	}

	public static void putString2(String name, String value) {
		if (sp != null) {
			sp.edit().putString(name, value).commit();
		}
	}

	public static int getInt(String name, int defaultValue) {
		if (sp != null) {
			return sp.getInt(name, defaultValue);
		}
		return defaultValue;
	}

	public static String getString(String name, String defaultValue) {
		if (sp != null) {
			return sp.getString(name, defaultValue);
		}
		return defaultValue;
	}

}
