/*
 * Converts dp to pixels rounding to nearest: 10 dp at 1.5 gives 15.
 */
package com.ixletra.api.utils;

public class DimenUtils {

	public static int dpToPx(float density, int dpValue) {
		return (int) (dpValue * density + 0.5);
	}

}
