/*
 * Routes a tap on the scan button: when no user id is stored it opens the login screen, otherwise
 * the QR capture screen.
 */
package com.fendaro.volunteerapp;

import android.content.Intent;
import android.view.View;

import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.qractivity.CaptureActivity;
import com.fendaro.volunteerapp.utils.Tools;

/**
 * 描述: 扫一扫的点击事件
 */
class CaptureClickListener implements View.OnClickListener {
    final MainActivity activity;

    CaptureClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        // Login state is judged only from the persisted user id written by BaseApp.saveUserId.
        if (Tools.isNull(BaseApp.getInstance().getCurrentUserId())){
            intent=new Intent(activity, LoginActivity.class);
        }else{
            intent=new Intent(activity, CaptureActivity.class);
        }
        activity.startActivity(intent);
    }

}
