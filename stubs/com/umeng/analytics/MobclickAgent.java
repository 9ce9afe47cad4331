// Stand-in for the Umeng analytics SDK (MobclickAgent), written for this project; not the library itself. It records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
