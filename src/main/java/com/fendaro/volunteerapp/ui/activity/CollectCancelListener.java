/*
 * Click handler for the cancel-collect dialog button. It always dismisses the dialog first. It
 * then asks the activity to cancel the collect only when the mission is non-null and flagged as
 * collected (value 1); otherwise it shows a toast.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;

class CollectCancelListener implements View.OnClickListener {

    final LikedCollectedActivity activity;
    final Dialog dialog;
    final MissionBean mission;

    CollectCancelListener(LikedCollectedActivity missionActivity, Dialog dialog, MissionBean mission) {
        this.activity = missionActivity;
        this.dialog = dialog;
        this.mission = mission;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null mission takes the toast branch too, so cancelCollect never receives null.
        if (null != mission && mission.getIsCollected() == 1) {
            activity.cancelCollect(mission);
        } else {
            BaseApp.getInstance().showToast("亲，你好像未收藏哦！");
        }

    }

}
