/*
 * Handles the reply to a mission search. The body is parsed into the fragment's shared response
 * field. Results replace the adapter items; otherwise a toast explains the outcome. onFinish
 * restores the content view and the empty-state label.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

/**
 * Fills the find list with the search results and ends the loading state of searchMissions.
 */
class FindSearchCallback implements RequestListener {
    final FindFragment fragment;

    FindSearchCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("----搜索----success--", response.e());
        try {
            fragment.response = JSONObject.parseObject(response.e(), fragment.responseType);
            // Items are replaced only for an OK status with at least one result. An OK reply with
            // no items falls to the last toast and leaves earlier items in place.
            if (fragment.response != null && fragment.response.isSuccess() && fragment.response.getDataList().size() > 0) {
                fragment.adapter.setItems(fragment.response.getDataList());
            } else if (fragment.response != null && fragment.response.isFailure()) {
                BaseApp.getInstance().showToast(fragment.response.getMsg());
            } else {
                BaseApp.getInstance().showToast("搜索不到这个信息哟！");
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
        fragment.showContent();
        // The label shows only when the adapter has no rows, so an empty search still hides it if
        // earlier items remain.
        fragment.tvNodata.setVisibility(fragment.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
