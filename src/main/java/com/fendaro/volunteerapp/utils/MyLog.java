/*
 * Wraps android.util.Log behind the static openLog switch, which starts false: while it is off
 * every method skips logging and returns 0, and while it is on each returns the result of the
 * underlying Log call.
 */
package com.fendaro.volunteerapp.utils;

import android.util.Log;

/**
 * sdk logcat的简单封装，主要是是否输出Log<br>
 * <p/>
 * 默认关闭
 */
public class MyLog {
    public static boolean openLog = false;

    public static int d(String tag, String msg) {
        return openLog ? Log.d(tag, msg) : 0;
    }

    public static int e(String tag, String msg) {
        // A null message is skipped here as well, returning 0 even when logging is on.
        return openLog && msg != null ? Log.e(tag, msg) : 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return openLog ? Log.e(tag, msg, tr) : 0;
    }

    public static int e(String tag, Throwable tr) {
        // Logs under the tag "Exception" with the caller's tag as the message; e(tr) routes here,
        // so it logs "Exception" as both tag and message with the throwable.
        return openLog ? e("Exception", tag, tr) : 0;
    }

    public static int e(Throwable tr) {
        return openLog ? e("Exception", tr) : 0;
    }

    public static int i(String tag, String msg) {
        return openLog ? Log.i(tag, msg) : 0;
    }

    public static int v(String tag, String msg) {
        return openLog ? Log.v(tag, msg) : 0;
    }

    public static int w(String tag, String msg) {
        return openLog ? Log.w(tag, msg) : 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return openLog ? Log.w(tag, msg, tr) : 0;
    }

    public static int w(String tag, Throwable tr) {
        return openLog ? Log.w(tag, tr) : 0;
    }
}
