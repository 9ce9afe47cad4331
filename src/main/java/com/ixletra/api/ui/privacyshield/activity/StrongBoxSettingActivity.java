/*
 * Settings screen with two items, one for changing the gesture pattern and one for changing the
 * security question, both handled by one ModifyClickListener. onCreate sets the layout, prepares
 * the title bar, finds and titles the items, then binds the listener, which needs the items
 * already found. A returning result opens SecqaaActivity with action 5 only under the conditions
 * checked in onActivityResult.
 */
package com.ixletra.api.ui.privacyshield.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixletra.api.base.activity.BaseActivity;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.LockStringIds;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.ui.lock.PrivacyManager;
import com.ixletra.api.widget.BaseItem;

/**
 * 隐私保险箱设置页面
 */
public class StrongBoxSettingActivity extends BaseActivity {
    private BaseItem modifyPatternItem;
    private BaseItem modifySecqaaItem;
    /**
     * One shared listener that tells the items apart by view id.
     */
    private View.OnClickListener itemClickListener = new ModifyClickListener(this);

    /**
     * 初始化控件
     */
    private void setupViews() {
        titleView.setText(LockStringIds.bdn_txt_strong_box_setting);
        backButton.setVisibility(View.VISIBLE);
        backButton.setEnabled(true);
        // 修改手势密码
        modifyPatternItem = (BaseItem) viewFinder.findView(ResId.bi_modify_unlock_pattern);
        modifyPatternItem.setTitle(getResources().getString(LockStringIds.bdn_txt_modify_unlock_pattern));
        // 修改密保
        modifySecqaaItem = (BaseItem) viewFinder.findView(ResId.bi_modify_secqaa);
        modifySecqaaItem.setTitle(getResources().getString(LockStringIds.bdn_txt_secqaa));
    }

    /**
     * Must follow setupViews, since the items are only found there.
     */
    private void bindListeners() {
        modifyPatternItem.setOnClickListener(itemClickListener);
        modifySecqaaItem.setOnClickListener(itemClickListener);
    }

    @Override
    protected void setupLayout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // RESULT_OK, request code 134 and the PrivacyManager switch being off must all hold; every
        // other result is ignored.
        if ((resultCode == Activity.RESULT_OK)
                && (requestCode == 134) &&
                !PrivacyManager.isSwitchOn()) {
            Intent intent = SecqaaActivity.createIntent(this, 5);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.bdn_activity_strong_box_setting);
        setupTitleBar();
        setupViews();
        bindListeners();
    }

}
