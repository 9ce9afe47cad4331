/*
 * Handles taps on the two items of StrongBoxSettingActivity, telling them apart by view id. The
 * pattern item opens LockPatternActivity in ModifyPattern mode through ActivityLauncher, and the
 * security-question item opens SecqaaActivity with action 2. Any other id does nothing.
 */
package com.ixletra.api.ui.privacyshield.activity;

import android.content.Intent;
import android.view.View;

import com.ixletra.api.resources.ResId;
import com.ixletra.api.ui.lock.PatternMode;
import com.ixletra.api.utils.ActivityLauncher;

class ModifyClickListener implements View.OnClickListener {
    final StrongBoxSettingActivity activity;

    ModifyClickListener(StrongBoxSettingActivity strongBoxSettingActivity) {
        activity = strongBoxSettingActivity;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ResId.bi_modify_unlock_pattern) {
            // 修改手势密码
            ActivityLauncher.startActivityWithExtra(activity, LockPatternActivity.class,
                    LockPatternActivity.LOCK_TYPE_CLASS_NAME, PatternMode.ModifyPattern);
        } else if (vId == ResId.bi_modify_secqaa) {
            // 修改密保
            Intent intent = SecqaaActivity.createIntent(activity, 2);
            activity.startActivity(intent);
        }

    }

}
