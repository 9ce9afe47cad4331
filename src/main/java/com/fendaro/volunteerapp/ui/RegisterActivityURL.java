/*
 * Opens the web registration page in an external viewer with ACTION_VIEW, then finishes itself at
 * once through AppManager, so its own layout is visible only briefly.
 */
package com.fendaro.volunteerapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.utils.AppManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class RegisterActivityURL extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_url);
        initTitleBar();
        openRegisterPage();
    }

    private void openRegisterPage(){
        Uri uri = Uri.parse("http://register.example/WeixinLightApp_New/weixin/volunteerRegister.action");
        // Any installed app that handles this URI may open it; this activity does not wait for a
        // result.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        AppManager.getAppManager().finishActivity(this);
    }

    private void initTitleBar() {
        ViewUtils.inject(this);
        setLeftBtn("");
        setCenter("注册");
    }

    @Override
    @OnClick({R.id.tier_headLeftTv})
    public void onClick(View view) {
        // The header's left button finishes the activity if it is still open.
        switch (view.getId()) {
            case R.id.tier_headLeftTv:
                this.finish();
                break;
            default:
                break;
        }
    }
}
