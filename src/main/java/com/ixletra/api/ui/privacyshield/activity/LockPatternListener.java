/*
 * Receives each finished gesture from the pattern view and drives LockPatternActivity by writing
 * its fields directly. In create or modify mode it runs a two-step draw-and-confirm flow: a
 * drawing under four characters is rejected, the first valid one is kept, and a matching second
 * one is saved through the view before the activity closes. In any other mode it compares the
 * drawing with savedPattern and counts misses against maxRetry.
 */
package com.ixletra.api.ui.privacyshield.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.ixletra.api.privatesapce.widget.PatternListener;
import com.ixletra.api.resources.LockStringIds;
import com.ixletra.api.ui.lock.PatternMode;
import com.ixletra.api.ui.lock.PrivacyManager;

class LockPatternListener implements PatternListener {

    final LockPatternActivity activity;

    LockPatternListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    // 创建和修改
    @Override
    public void onPatternComplete(String pattern) {
        // 创建手势密码
        if (activity.lockType == PatternMode.CreatePattern ||
                activity.lockType == PatternMode.ModifyPattern) {
            // 手势密码长度不应小于4
            if (pattern.length() < 4) {
                // Too short: the hint asks for more dots, and the view shows an error and resets
                // without changing any step.
                activity.infoText.setText(activity.getString(LockStringIds.bdn_alp_msg_connect_4dots));
                activity.lockPatternView.showErrorAndReset(500, true);
            } else {
                if (activity.firstEntry) {
                    // The first valid drawing is kept and the screen switches to confirmation; the
                    // cancel button ends up with the retry label because that text is set last.
                    activity.pattern = pattern;
                    activity.confirmButton.setEnabled(true);
                    activity.lockPatternView.lockAndReset();
                    activity.firstEntry = false;
                    activity.confirmButton.setText(activity.getString(LockStringIds.bdn_alp_cmd_confirm));
                    activity.cancelButton.setText(activity.getString(LockStringIds.bdn_txt_cancel));
                    activity.infoText.setText("请确认手势密码");
                    activity.cancelButton.setText(activity.getString(LockStringIds.bdn_alp_cmd_retry));
                } else {
                    activity.confirmPattern = pattern;
                    if (activity.confirmPattern.equals(activity.pattern)) {
                        activity.infoText.setText(activity.getString(LockStringIds.bdn_alp_msg_your_new_unlock_pattern));
                        activity.confirmButton.setEnabled(true);
                        activity.lockPatternView.savePassword(activity, activity.confirmPattern);

                        // With the PrivacyManager switch on, RESULT_OK goes straight back;
                        // otherwise security-question setup opens first with action 7.
                        if (PrivacyManager.isSwitchOn()) {
                            activity.setResult(Activity.RESULT_OK);
                        } else { // 设置密保
                            Intent intent = SecqaaActivity.createIntent(activity, 7);
                            // FORWARD_RESULT passes this activity's result target to
                            // SecqaaActivity, so the RESULT_OK it sets for action 7 reaches the
                            // original caller.
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            activity.startActivity(intent);
                        }
                        // The screen finishes in both branches once the pattern is saved.
                        activity.finish();
                    } else {
                        // On a mismatch the error shows, and after 1000 ms RetryRunnable clears
                        // both drawings and returns to the first step.
                        activity.lockPatternView.showErrorAndReset(1000L, true);
                        activity.infoText.setText(activity.getString(LockStringIds.bdn_alp_msg_twice_password_not_same));
                        new Handler().postDelayed(new RetryRunnable(this), 1000L);
                    }
                }
            }
        }
        // 解锁
        else {
            // The unlock check is an exact string match against the loaded pattern.
            if (activity.savedPattern.equals(pattern)) { // 手势密码输入正确
                if (PrivacyManager.isSwitchOn()) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    // 设置密保
                    Intent intent = SecqaaActivity.createIntent(activity, 7);
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.startActivity(intent);
                }
                activity.finish();
            } else { // 手势密码输入错误
                // With maxRetry 5, misses one to four show the try-again hint, and the fifth makes
                // retryCount 5 >= 5 and closes with RESULT_CANCELED.
                activity.retryCount++;
                if (activity.retryCount >= activity.maxRetry) { // 手势密码输入错误已到最大次数
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } else { // 手势密码输入错误尚未达到最大次数
                    activity.infoText.setText(activity.getString(LockStringIds.bdn_alp_msg_try_again));
                    activity.lockPatternView.showErrorAndReset(1000L, true);
                }
            }
        }
    }

    /**
     * Drawings still in progress are ignored; only completed ones are acted on.
     */
    @Override
    public void onPatternChanged(String pattern) {

    }

}
