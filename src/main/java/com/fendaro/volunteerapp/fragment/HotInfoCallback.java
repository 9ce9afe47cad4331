/*
 * Handles the hot-information request issued by HomeFragment. A successful body is parsed as
 * NewsData, and a non-empty list is cached in the app config under the key getHotInfomation and
 * handed to the fragment's info adapter. onFinish stops the swipe refresh indicator, and failures
 * are otherwise ignored.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.NewsData;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class HotInfoCallback implements RequestListener {
    final HomeFragment fragment;

    HotInfoCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }

    @Override
    public void onFinish(int what) {
        this.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        // The banner is shown as soon as any successful reply arrives, before parsing, so it
        // appears even when the body is empty or invalid.
        this.fragment.bannerView.setVisibility(View.VISIBLE);

        String json = response.e();
        MyLog.e("getHotInfomation", response.e());
        if (json != null) {
            try {
                NewsData data = JSONObject.parseObject(json, NewsData.class);
                // An empty list leaves both the cache and the adapter untouched, so the items
                // already shown stay. A null list or a parse error throws inside the try and is
                // printed and swallowed.
                if (data != null && data.getDataList().size() > 0) {
                    if (BaseApp.getAppConfig().get("getHotInfomation") != null) {
                        BaseApp.getAppConfig().remove("getHotInfomation");
                    }
                    BaseApp.getAppConfig().put("getHotInfomation", data);
                    this.fragment.infoAdapter.setItems(data.getDataList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
