/*
 * Listener for the reply to the SMS code check. onSucceed parses the reply text into a ResponBean.
 * A failure reply only shows the server's message, and a success reply updates the form. The raw
 * text is then logged together with the activity's smsCode and smsSerialNumber. Failed requests
 * and finish events do nothing here.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class ForgetPasswordCodeCallback implements RequestListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int code, com.d.a.f.q<String> response) {
        // Kept before parsing, so the log at the end still has the raw text when parsing throws.
        String result = response.e();
        try {
            ResponBean bean = JSONObject.parseObject(response.e(), ResponBean.class);
            // A null bean, or one that reports neither failure nor success, leaves the screen as
            // it is.
            if(bean != null && bean.isFailure()) {
                BaseApp.getInstance().showToast(bean.getMsg());
            } else if(bean != null && bean.isSuccess()) {
                // setCompoundDrawables draws the icon at the right end only if bounds were already
                // set on the drawable.
                this.activity.smsCodeEdit.setCompoundDrawables(null, null, this.activity.iconDrawable, null);
                this.activity.smsCodeEdit.setFocusable(false);
                this.activity.countDown.cancel();
                this.activity.sendCodeButton.setText("发送短信验证");
                // Runs only once the server confirms the code: the field is locked, the countdown
                // stops and the send button is handed back through the activity's setSendEnabled.
                this.activity.setSendEnabled(true);
            }
        } catch (Exception e) {
            // Parse errors are only printed, and the log below still runs.
            e.printStackTrace();
        }

        MyLog.e("success___CodeRetrieve", result + this.activity.smsCode + "=======" + this.activity.smsSerialNumber);
    }

    @Override
    public void onFailed(int code, String url, Object responder, Exception e, int retryCount, long startTime) {
    }

    @Override
    public void onFinish(int code) {
    }
}
