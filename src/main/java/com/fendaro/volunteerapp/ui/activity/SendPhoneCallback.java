/*
 * Handles the reply to the request for an SMS code. A failure reply and a failed request both
 * reset the form. The countdown stops, the button reads the resend label and is re-enabled, the
 * code row is hidden and the phone field is cleared. A success reply stores its data as
 * smsSerialNumber, which the code check later logs. onFinish runs the hide-and-clear again
 * whenever Tools.isNull reports no serial number.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;

class SendPhoneCallback implements RequestListener {
    final ForgetPasswordActivity activity;

    SendPhoneCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int code, com.d.a.f.q<String> response) {
        String result = response.e();
        try {
            ResponBean bean = JSONObject.parseObject(response.e(), ResponBean.class);
            if(bean != null && bean.isFailure()) {
                BaseApp.getInstance().showToast(bean.getMsg());
                // Cancelled first, so the countdown cannot overwrite the resend label set just
                // after.
                this.activity.countDown.cancel();
                this.activity.sendCodeButton.setText("重发");
                this.activity.setSendEnabled(true);
                this.activity.smsCodeLayout.setVisibility(View.GONE);
                this.activity.phoneText.setText("");
            } else if(bean != null && bean.isSuccess()) {
                // Needed by the later code check; if this stays unset, onFinish hides the code row
                // again.
                this.activity.smsSerialNumber = bean.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyLog.e("success___sendPhone", result);
    }

    @Override
    public void onFailed(int code, String url, Object responder, Exception e, int retryCount, long startTime) {
        // Same reset as a failure reply, but taken when the request itself failed.
        this.activity.countDown.cancel();
        this.activity.sendCodeButton.setText("重发");
        this.activity.setSendEnabled(true);
        this.activity.smsCodeLayout.setVisibility(View.GONE);
        this.activity.phoneText.setText("");
        MyLog.e("onFailed___sendPhone",e.toString() );
    }

    @Override
    public void onFinish(int code) {
        // Also applies after a success reply whose data Tools.isNull treats as empty.
        if(Tools.isNull(this.activity.smsSerialNumber)) {
            this.activity.smsCodeLayout.setVisibility(View.GONE);
            this.activity.phoneText.setText("");
        }

    }
}
