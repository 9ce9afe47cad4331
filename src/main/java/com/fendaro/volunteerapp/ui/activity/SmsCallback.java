/*
 * Handles the reply to sending an SMS code from ExamineActivity. A failure reply or a network
 * error resets the send button: the countdown stops, the button is relabelled for resending and
 * enabled, and a new captcha is fetched. A success keeps the returned data as smsSerialNumber.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class SmsCallback implements RequestListener {

    final ExamineActivity activity;

    SmsCallback(ExamineActivity activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        // The log joins the body with the phone number, image code and captcha serial that were
        // sent.
        MyLog.v("sendSms____success", response.e() + "mobile=" + activity.phoneInput.getText().toString() + "&imgValidCode="
                + activity.imageCodeInput.getText().toString() + "&imgSerialNumber=" + activity.imgSerialNumber);
        try {

            ResponBean responBean = JSONObject
                    .parseObject(response.e(), ResponBean.class);
            // A failure reply also toasts the server message before the reset.
            if (responBean != null && responBean.isFailure()) {
                BaseApp.getInstance().showToast(responBean.getMsg());
                activity.countDownTimer.cancel();
                activity.sendButton.setText("重发");
                activity.setSendEnabled(true);
                activity.loadCaptcha();
            } else if (responBean != null && responBean.isSuccess()) {
                // Only the serial is stored on success, so the countdown keeps running.
                activity.smsSerialNumber = responBean.getData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
        // This is the same reset as for a failure reply, but without a toast.
        activity.countDownTimer.cancel();
        activity.sendButton.setText("重发");
        activity.setSendEnabled(true);
        activity.loadCaptcha();
    }

    public void onFinish(int what) {
    }
}
