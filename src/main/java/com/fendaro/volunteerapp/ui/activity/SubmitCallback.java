/*
 * Reports the result of a SignUpActivity2 submission: a reply is parsed with Gson into a BaseBean
 * and its message toasted, while a network failure shows a fixed failure toast. Parse errors are
 * only printed, and onFinish does nothing.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.google.gson.Gson;

class SubmitCallback implements RequestListener {

    final SignUpActivity2 activity;

    SubmitCallback(SignUpActivity2 activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, and getMsg then throws into the catch below, so
            // no toast is shown.
            BaseBean bean = gson.fromJson(response.e(), BaseBean.class);
            BaseApp.getInstance().showToast(bean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
        BaseApp.getInstance().showToast("提交失败");

    }

    public void onFinish(int what) {

    }
}
