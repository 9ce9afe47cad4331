/*
 * Listener for a team audit request: on success it logs the response, parses it into a ResponBean
 * kept on the fragment, and toasts the message the response carries.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class ItemTeamResultCallback implements RequestListener {
    final ItemTeamFragment fragment;

    ItemTeamResultCallback(ItemTeamFragment itemTeamFragment) {
        this.fragment = itemTeamFragment;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("pass-------nopass", response.e());
        try {
            // The raw ResponBean class is used here, so no TeamData typing applies; a successful
            // parse overwrites the fragment's responseBean.
            this.fragment.responseBean = JSONObject.parseObject(response.e(), ResponBean.class);
            // A parse exception is caught below and printed, so the earlier responseBean stays and
            // no toast appears; a null result also shows nothing.
            if (this.fragment.responseBean != null) {
                BaseApp.getInstance().showToast(this.fragment.responseBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int what) {
    }
}
