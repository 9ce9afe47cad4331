/*
 * Converts dp values to pixels using the display density.
 */
package com.fendaro.volunteerapp.utils;

import android.content.Context;

/**
 * 描述: dp 与 px 的转换
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
