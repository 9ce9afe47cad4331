/*
 * Handles the reply to a SignUpFragment submit: it logs the body, parses it with Gson into
 * BaseBean and toasts its message. If parsing throws, the error is printed and no toast appears,
 * and the onFailed and onFinish bodies leave the UI unchanged.
 */
package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;
import com.google.gson.Gson;

class SubmitCallback implements RequestListener {
    final SignUpFragment fragment;

    SubmitCallback(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("提交", response.e());
        Gson gson = new Gson();
        try {
            BaseBean bean = gson.fromJson(response.e(), BaseBean.class);
            BaseApp.getInstance().showToast(bean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }

    @Override
    public void onFinish(int what) {

    }
}
