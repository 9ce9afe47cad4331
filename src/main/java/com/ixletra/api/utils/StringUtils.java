/*
 * String helpers that accept null. Both null and "" count as empty, toSafeString turns null into
 * "", and trim passes null through.
 */
package com.ixletra.api.utils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String toSafeString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	public static String trim(String str) {
		return str == null ? null : str.trim();
	}
}
