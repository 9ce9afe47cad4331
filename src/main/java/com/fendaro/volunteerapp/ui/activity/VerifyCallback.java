/*
 * Handles the reply to checking the SMS code in ExamineActivity. A failure reply toasts the server
 * message. A success whose data equals "true" shows a toast, returns the entered phone number to
 * the caller as the mobile extra with RESULT_OK, and finishes the activity.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class VerifyCallback implements RequestListener {

    final ExamineActivity activity;

    VerifyCallback(ExamineActivity activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        MyLog.e("--success--", response.e());
        try {

            ResponBean responBean = JSONObject
                    .parseObject(response.e(), ResponBean.class);
            if (responBean != null && responBean.isFailure()) {
                BaseApp.getInstance().showToast(responBean.getMsg());
            } else if (responBean != null && responBean.isSuccess() && responBean.getData().equals("true")) {
                BaseApp.getInstance().showToast("验证成功");
                Intent data = new Intent();
                data.putExtra("mobile", activity.phoneInput.getText().toString());
                // setResult is called before finish so the caller receives the mobile number.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors are silent.
     */
    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
    }

    public void onFinish(int what) {
    }
}
