/*
 * Handles the server reply to checking a verification code for RegisterActivity. A failure reply
 * shows the server's message, stops the countdown and turns the send button back into an enabled
 * "重发" (resend) button. A success whose data is the string "true" marks the login name and code
 * fields with the check icon, resets the button to "获取验证码" (get code), locks the code field, and
 * copies the login name into the email or mobile field depending on its format. Network failure
 * and finish do nothing.
 */
package com.fendaro.volunteerapp.ui;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.FormatCheckUtils;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class VerifyCodeResponseCallback implements RequestListener {
    final RegisterActivity activity;

    VerifyCodeResponseCallback(RegisterActivity registerActivity) {
        super();
        this.activity = registerActivity;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("--success--", "get" + response.e());
        try {
            ResponBean res = JSONObject.parseObject(response.e(),
                    ResponBean.class);
            if ((res != null) && res.isFailure()) {
                BaseApp.getInstance().showToast(res.getMsg());
                activity.countDownTimer.cancel();
                activity.submitButton.setText("重发");
                activity.setSubmitEnabled(true);
            } else if ((res != null) && res.isSuccess()) {
                // Data other than "true" changes nothing; null data throws here and is only
                // printed by the catch below.
                if (res.getData().equals("true")) {
                    BaseApp.getInstance().showToast("验证成功");
                    activity.loginNameEdit.setCompoundDrawables(null, null,
                            activity.iconDrawable, null);
                    activity.codeEdit.setCompoundDrawables(null, null,
                            activity.iconDrawable, null);
                    activity.countDownTimer.cancel();
                    activity.submitButton.setText("获取验证码");
                    activity.setSubmitEnabled(true);
                    // An unfocusable code field keeps the verified code from being edited.
                    activity.codeEdit.setFocusable(false);
                    // A login name that passes the email format check fills the email field;
                    // anything else goes into the mobile field.
                    if (FormatCheckUtils.isEmail(activity.loginNameEdit.getText().toString())) {
                        activity.emailEdit.setText(activity.loginNameEdit.getText().toString());
                    } else {
                        activity.mobileEdit.setText(activity.loginNameEdit.getText().toString());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, String httpCode, Object tag,
                         Exception exception, int millisdelay, long networkMillis) {

    }
    @Override
    public void onFinish(int what) {

    }
}
