/*
 * Reads the installed package's versionCode from the PackageManager and returns 0 if the package
 * cannot be found.
 */
package com.fendaro.volunteerapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述: 应用信息
 */
public class SAppUtil {

    /**
     * 当前安装包的 versionCode, 取不到时为 0
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace goes only to standard error; callers see nothing but the 0.
            e.printStackTrace();
            return 0;
        }
    }
}
