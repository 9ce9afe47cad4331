/*
 * Handles the server reply to an action on one mission. When the parsed reply reports success, it
 * toasts the server's message and removes that mission from the activity's missionAdapter. Any
 * other reply, a parse error or a failed request leaves the list unchanged.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class MissionActionCallback implements RequestListener {
    final LikedCollectedActivity activity;

    /**
     * The item that is taken out of missionAdapter once the server confirms success.
     */
    final MissionBean mission;

    MissionActionCallback(LikedCollectedActivity activity, MissionBean mission) {
        this.activity = activity;
        this.mission = mission;
    }

    @Override
    public void onSucceed(int code, com.d.a.f.q<String> response) {
        // Logs the mission id with the raw reply before parsing, so the entry is written even when
        // parsing throws.
        MyLog.e(this.mission.getMissionId() + "------MissionActivity-", response.e());

        try {
            ResponBean bean = JSONObject.parseObject(response.e(), ResponBean.class);
            if(bean != null && bean.isSuccess()) {
                BaseApp.getInstance().showToast(bean.getMsg());
                this.activity.missionAdapter.removeItem(this.mission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailed(int code, String url, Object responder, Exception e, int retryCount, long startTime) {
    }

    @Override
    public void onFinish(int code) {
    }
}
