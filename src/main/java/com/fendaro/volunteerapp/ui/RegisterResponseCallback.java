/*
 * Handles the server reply to the registration submit request for RegisterActivity. Any parsed
 * reply shows the server's message as a toast, and a success also opens the confirmation dialog
 * saying registration succeeded and now awaits review. Success, failure and finish each hide the
 * loading dialog if it is still showing, so whichever runs first closes it and the later checks do
 * nothing.
 */
package com.fendaro.volunteerapp.ui;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

class RegisterResponseCallback implements RequestListener {

    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity registerActivity) {
        super();
        this.activity = registerActivity;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        try {
            ResponBean res = JSONObject.parseObject(response.e(),
                    ResponBean.class);
            // A null parse result skips the toast and also the loading-dialog dismissal in this
            // method.
            if (res != null) {
                BaseApp.getInstance().showToast(res.getMsg());
                if (res.isSuccess()) {
                    activity.showConfirmDialog("注册成功，请耐心等待审核！");
                }
                if ((activity.loadingDialog != null) && activity.loadingDialog.getDialog().isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, String httpCode, Object tag,
            Exception exception, int millisdelay, long networkMillis) {
        // The failure toast is fixed text meaning "registration failed", not a server message.
        BaseApp.getInstance().showToast("注册失败");
        if ((activity.loadingDialog != null) && activity.loadingDialog.getDialog().isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Same guarded dismissal as above; the isShowing check makes a second call after onSucceed or
     * onFailed a no-op.
     */
    @Override
    public void onFinish(int what) {
        if ((activity.loadingDialog != null) && activity.loadingDialog.getDialog().isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
