/*
 * Handles the reply to the password retrieval request. The parsed reply is kept in the activity's
 * response field, and its message is toasted whenever parsing yields a bean. On success, a
 * RetryLoginRunnable is posted on the activity's handler, and it shows the re-login tip dialog one
 * second later. Failed requests and finish events change nothing.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class RetrieveUserPwdCallback implements RequestListener {
    final ForgetPasswordActivity activity;

    RetrieveUserPwdCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int code, com.d.a.f.q<String> response) {
        MyLog.e("-----retrieveUserPwd", response.e());

        try {
            // Stored on the activity rather than in a local, so the activity can read the last
            // reply later.
            this.activity.response = JSONObject.parseObject(response.e(), ResponBean.class);
            if(this.activity.response != null) {
                BaseApp.getInstance().showToast(this.activity.response.getMsg());
                if(this.activity.response.isSuccess()) {
                    // Shows the dialog 1000 ms after the reply, leaving the success toast on
                    // screen first.
                    this.activity.handler.postDelayed(new RetryLoginRunnable(this), 1000L);
                }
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
