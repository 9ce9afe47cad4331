package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ReplyBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

/**
 * Handles deleting one reply and removes that reply from the list once the server confirms it.
 */
class ReplySubmitResponseListener implements RequestListener {

    final ReplyActivity activity;
    final ReplyBean reply;

    ReplySubmitResponseListener(ReplyActivity replyactivity, ReplyBean replybean) {
        activity = replyactivity;
        reply = replybean;
    }

    public void onFailed(int i, String s, Object obj, Exception exception, int j, long l) {

    }

    public void onFinish(int i) {

    }

    /**
     * Logging reads zoneData and reply before the try, so a null in either throws outside the
     * catch.
     */
    public void onSucceed(int i, com.d.a.f.q<String> result) {
        MyLog.e("---getRepalyData-----", (new StringBuilder(String.valueOf(activity.zoneData.getWeiboId()))).append("dadadada").append(reply.getWeiboId()).append(BaseApp.getInstance().getCurrentUserId()).append("-------------").toString());
        try {

            activity.response = JSONObject.parseObject(result.e(), ResponBean.class);
            // The server message is shown as a toast whether or not the call succeeded.
            if (activity.response != null) {
                BaseApp.getInstance().showToast(activity.response.getMsg());
                if (activity.response.isSuccess()) {
                    // The deleted reply is removed without reloading, so it goes at once.
                    activity.adapter.removeItem(reply);
                    // With no reply left the footer shows again.
                    if (activity.adapter.getCount() == 0) {
                        activity.footerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
