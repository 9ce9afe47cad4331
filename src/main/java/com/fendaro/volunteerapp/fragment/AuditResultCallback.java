/*
 * Handles the server reply to an audit request made from ItemRegisterFragment. On success it logs
 * and toasts the raw reply body, then parses the body into a ResponBean that it stores on the
 * fragment and toasts that bean's message. The failure and finish callbacks do nothing.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class AuditResultCallback implements RequestListener {
    final ItemRegisterFragment fragment;

    AuditResultCallback(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        MyLog.e("pass-------nopass", response.e());
        BaseApp.getInstance().showToast(response.e());
        try {
            // The parsed bean overwrites fragment.responseBean. A body that is not valid JSON is
            // printed and swallowed, so only the raw-body toast appears.
            this.fragment.responseBean = JSONObject.parseObject(response.e(), ResponBean.class);
            if (this.fragment.responseBean != null) {
                BaseApp.getInstance().showToast(this.fragment.responseBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
