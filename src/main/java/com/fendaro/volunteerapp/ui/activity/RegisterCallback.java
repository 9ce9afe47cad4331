/*
 * Handles the reply to a request made from SerachRegisterActivity. Failure and finish only restore
 * the content view. On success it logs the raw body and shows it as a toast, then parses it as a
 * ResponBean and shows the server message as a toast as well.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class RegisterCallback implements RequestListener {
    final SerachRegisterActivity activity;

    RegisterCallback(SerachRegisterActivity serachRegisterActivity) {
        this.activity = serachRegisterActivity;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        this.activity.showContent();
    }

    @Override
    public void onFinish(int what) {
        this.activity.showContent();
    }

    @Override
    public void onSucceed(int what, q<String> result) {
        this.activity.showContent();
        MyLog.e("pass-------nopass", result.e());
        BaseApp.getInstance().showToast(result.e());
        try {
            // The parsed reply is stored in the activity's response field. A null parse skips the
            // second toast, and a parse error is only printed.
            this.activity.response = JSONObject.parseObject(result.e(), ResponBean.class);
            if (this.activity.response != null) {
                BaseApp.getInstance().showToast(this.activity.response.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
