/*
 * Handles the reply to a skip request from SignUpActivity. Failure and finish do nothing. Success
 * logs the body, parses it with Gson as a BaseBean and shows its message as a toast.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;
import com.google.gson.Gson;

class SignUpSkipCallback implements RequestListener {
    final SignUpActivity activity;

    SignUpSkipCallback(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onSucceed(int what, q<String> result) {
        MyLog.e("跳过", result.e());
        try {
            // A body that fails to parse, or that Gson turns into null, is caught and printed, and
            // no toast appears.
            BaseApp.getInstance().showToast(new Gson().fromJson(result.e(), BaseBean.class).getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
