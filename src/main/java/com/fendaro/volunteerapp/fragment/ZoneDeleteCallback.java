/*
 * Handles the reply to deleting one zone post. The reply is parsed into ZoneMineFragment's shared
 * responseBean and the server message is toasted. The captured ZoneData is removed from the
 * fragment's adapter only when the message equals the exact success text checked here.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

class ZoneDeleteCallback implements RequestListener {
    final ZoneMineFragment fragment;
    final ZoneData data;

    ZoneDeleteCallback(ZoneMineFragment fragment, ZoneData data){
        this.fragment = fragment;
        this.data     = data;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        try {
            fragment.responseBean = JSONObject.parseObject(response.e(), ResponBean.class);
            if (fragment.responseBean != null) {
                BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
                // The test is on the message text, not on a success flag, so any other wording
                // leaves the item in the list.
                if (fragment.responseBean.getMsg().equals("删除成功！")) {
                    fragment.adapter.removeItem(data);
                }
            }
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
