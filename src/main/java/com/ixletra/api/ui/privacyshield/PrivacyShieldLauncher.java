/*
 * Opens lock-related screens by building an explicit intent for a given activity class and
 * starting it from the supplied context. launchAppLock is a fixed shortcut that sends
 * AppLockActivity down the same path.
 */
package com.ixletra.api.ui.privacyshield;

import android.content.Context;
import android.content.Intent;

import com.ixletra.api.applock.activity.AppLockActivity;
import com.ixletra.api.utils.Logger;

/**
 * 启动锁定相关界面
 */
public class PrivacyShieldLauncher {

    private static final String TAG = PrivacyShieldLauncher.class.getSimpleName();

    /**
     * 启动应用锁定设置界面
     *
     * @param context 上下文
     */
    public static void launchAppLock(Context context) {
        // 应用锁
        launchActivity(context, AppLockActivity.class);
    }

    /**
     * A null context or class is logged and ignored, so the caller gets no exception and nothing
     * starts.
     */
    public static void launchActivity(Context context, Class clazz) {
        if (context == null) {
            Logger.log(TAG, "the context is null.");
            return;
        }
        if (clazz == null) {
            Logger.log(TAG, "the clazz is null.");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, clazz);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP closes activities
        // above an existing instance of the target in its task instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
