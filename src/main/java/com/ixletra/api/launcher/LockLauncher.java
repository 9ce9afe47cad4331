/*
 * Static entry points for the pattern lock. init must run before anything else; ApplicationUtil
 * calls it from onCreate to set up preferences and helper modules. startLockPattern opens the
 * pattern screen for a result, in compare mode when a password is already stored. The caller then
 * passes that result to handleUnlockResult, which either opens the app lock or moves on to
 * SecqaaActivity.
 */
package com.ixletra.api.launcher;

import android.app.Activity;
import android.app.Application;

import com.ixletra.api.ui.lock.PatternManager;
import com.ixletra.api.ui.lock.PatternMode;
import com.ixletra.api.ui.lock.PrivacyManager;
import com.ixletra.api.ui.privacyshield.PrivacyShieldLauncher;
import com.ixletra.api.ui.privacyshield.activity.LockPatternActivity;
import com.ixletra.api.ui.privacyshield.activity.SecqaaActivity;
import com.ixletra.api.utils.ActivityLauncher;
import com.ixletra.api.utils.ModuleInitializer;
import com.ixletra.api.utils.preference.PreferenceUtils;

/**
 * Convenience entry class for lock library.
 */
public class LockLauncher{

    /**
     * 开启手势锁，已设置手势时进入比对模式，结果通过 requestCode 返回。
     */
    public static void startLockPattern(Activity activity, int requestCode) {
        if (PrivacyManager.isPasswordSet()) {
            ActivityLauncher.startActivityForResultWithExtra(activity, LockPatternActivity.class,
                    LockPatternActivity.LOCK_TYPE_CLASS_NAME, PatternMode.ComparePattern, requestCode);

        } else {
            // With no stored password, the screen opens without the mode extra.
            ActivityLauncher.startActivityForResult(activity, LockPatternActivity.class, requestCode);
        }
    }

    /**
     * 初始化手势锁，使用手势锁之前必须先执行该初始化动作
     */
    public static void init(Application application) {
        PreferenceUtils.init(application);
        initHelpers(application);
    }

    /**
     * 使用者使用该方法处理锁屏密码验证结果
     */
    public static void handleUnlockResult(Activity activity, int resultCode) {
        // Any result other than RESULT_OK, including a cancel, clears a pattern whose setup has not
        // finished (no security question yet); an active lock keeps its pattern.
        if (Activity.RESULT_OK == resultCode) {
            // 如果组件设置了应用锁，则进入隐私空间，否则进入密码设置界面
            if (PrivacyManager.isLockActive()) {
                PrivacyShieldLauncher.launchAppLock(activity);
            } else {
                // The pattern was accepted but no lock is active yet, so setup continues in
                // SecqaaActivity, with 1 passed to createIntent.
                activity.startActivity(SecqaaActivity.createIntent(activity, 1));
            }
        }else if (!PrivacyManager.isLockActive()){
            PatternManager.clearPattern();
        }
    }


    private static void initHelpers(Application application){
        ModuleInitializer.initialize(application);
    }
}
