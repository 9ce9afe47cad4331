/*
 * Handles the server reply to the request for a registration verification code, reading and
 * writing RegisterActivity fields directly. A reply parsed as a failure shows the server's
 * message, stops the countdown and turns the send button back into an enabled "重发" (resend)
 * button. A reply parsed as a success stores its data in serialNumber. A network failure resets
 * the button the same way, and parse errors are only printed.
 */
package com.fendaro.volunteerapp.ui;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class GetCodeResponseCallback implements RequestListener {

    final RegisterActivity activity;

    GetCodeResponseCallback(RegisterActivity registerActivity) {
        super();
        this.activity = registerActivity;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("getCode____success", response.e() + "&etPhone="
                + activity.loginNameEdit.getText().toString());
        try {
            ResponBean res = JSONObject.parseObject(response.e(),
                    ResponBean.class);
            // A null parse result matches neither branch, so the countdown keeps running and
            // serialNumber is left unchanged.
            if ((res != null) && res.isFailure()) {
                BaseApp.getInstance().showToast(res.getMsg());
                activity.countDownTimer.cancel();
                activity.submitButton.setText("重发");
                activity.setSubmitEnabled(true);
            } else if ((res != null) && res.isSuccess()) {
                activity.serialNumber = res.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, String httpCode, Object tag,
                         Exception exception, int millisdelay, long networkMillis) {
        activity.countDownTimer.cancel();
        activity.submitButton.setText("重发");
        activity.setSubmitEnabled(true);
    }

    @Override
    public void onFinish(int what) {

    }
}
