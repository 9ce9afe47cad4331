/*
 * Reads and writes ints and one string in the app's default SharedPreferences, and looks up the
 * installed version name. Each method fetches the preferences anew from the given context; reads
 * give -1 and writes do nothing when the context is null. Writes use apply() on API 9 and above
 * and commit() below.
 */
package com.fendaro.volunteerapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.fendaro.volunteerapp.BaseApp;

public class PrefConstants {

    public static final String VERSION_CODE = "version_code";

    /**
     * Reassigned at the start of every use, so no call relies on what an earlier call left here.
     */
    private static SharedPreferences sharedPreferences;

    public static int getAppPrefInt(Context context, String tag) {
        int s = -1;
        if (context != null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPreferences != null) {
                // -1 is also the result for an absent key, so a stored -1 cannot be told apart
                // from a missing value.
                s = sharedPreferences.getInt(tag, -1);
            }
        }
        return s;
    }

    /**
     * Same lookup as getAppPrefInt under another name; both read the same preference file, so the
     * same key gives the same value.
     */
    public static int getTuisong(Context context, String tag) {
        int s = -1;
        if (context != null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPreferences != null) {
                s = sharedPreferences.getInt(tag, -1);
            }
        }
        return s;
    }

    public static void putAppPrefInt(Context context, String tag, int value) {
        if (context != null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(tag, value);
            // apply() exists from API level 9 and writes to disk asynchronously; commit() is the
            // blocking path for older devices.
            if (Build.VERSION.SDK_INT >= 9) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }



    public static void putAppPrefString(Context context, String m) {
        if (context != null) {
            // The key is the application's package name, so each call overwrites the one stored
            // string.
            String tag = BaseApp.getInstance().getPackageName();
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(tag, m);
            if (Build.VERSION.SDK_INT >= 9) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public static void putTuisong(Context context, String tag, int value) {
        if (context != null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(tag, value);
            if (Build.VERSION.SDK_INT >= 9) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    private static String versionName;

    public static String getAppVersionCode() {
        PackageManager packageManager = BaseApp.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
            // On NameNotFoundException the field is not updated, so the method returns the name
            // from an earlier successful call, or null if there was none.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
