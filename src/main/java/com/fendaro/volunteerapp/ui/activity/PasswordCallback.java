/*
 * Handles the change-password reply by storing the parsed ResponBean on the activity and toasting
 * its message whenever it parses. ReloginRunnable is scheduled on the activity's handler one
 * second later only for a success that carries the exact success text.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;

class PasswordCallback implements RequestListener {

    final EditPasswordActivity activity;

    PasswordCallback(EditPasswordActivity activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        Log.e("-----update", response.e());
        try {
            activity.responseBean = JSONObject
                    .parseObject(response.e(), ResponBean.class);
            if (activity.responseBean != null) {
                BaseApp.getInstance().showToast(activity.responseBean.getMsg());
                // Both the success flag and the exact message must match; a success with any other
                // message only shows its toast.
                if (activity.responseBean.isSuccess() && activity.responseBean.getMsg().equals("密码修改成功")) {
                    // Posting 1000 ms later on the handler makes the relogin prompt follow the
                    // toast instead of appearing at the same moment.
                    activity.handler.postDelayed(new ReloginRunnable(this), 1000);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Network failures are ignored and no message is shown.
     */
    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
    }

    public void onFinish(int what) {
    }
}
