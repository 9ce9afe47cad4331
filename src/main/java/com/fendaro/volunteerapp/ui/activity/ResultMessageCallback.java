/*
 * Shows the server's message for a SignUpActivity2 request by parsing the body with Gson into a
 * BaseBean and toasting its msg. Parse errors, including the null bean Gson returns for an empty
 * body, are only printed; onFailed and onFinish do nothing.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.google.gson.Gson;

class ResultMessageCallback implements RequestListener {

    final SignUpActivity2 activity;

    ResultMessageCallback(SignUpActivity2 activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        try {
            Gson gson = new Gson();
            BaseBean bean = gson.fromJson(response.e(), BaseBean.class);
            BaseApp.getInstance().showToast(bean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
    }

    public void onFinish(int what) {
    }
}
