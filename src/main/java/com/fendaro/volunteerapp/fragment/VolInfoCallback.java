/*
 * Handles the volunteer-information request for HomeFragment. A successful reply is parsed as
 * HomeEntity, and a non-empty list is cached under getVollInformation and replaces the volunteer
 * adapter's items. onFinish stops the swipe indicator, and failures are ignored.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.HomeEntity;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class VolInfoCallback implements RequestListener {
    final HomeFragment fragment;
    final int volType;

    /**
     * The int only tags the log entry, so replies for different types can be told apart in the
     * log. It changes neither parsing nor the cache key, so when several instances run, the reply
     * parsed last fills the cache and adapter.
     */
    VolInfoCallback(HomeFragment homeFragment, int i) {
        this.fragment = homeFragment;
        this.volType = i;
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
        this.fragment.bannerView.setVisibility(View.VISIBLE);


        String json = response.e();
        MyLog.e("getVolInformation" + this.volType, response.e());
        try {
            HomeEntity entity = JSONObject.parseObject(response.e(), HomeEntity.class);
            // An empty list leaves the cache and adapter as they were. A null list or a parse
            // error is printed and swallowed.
            if (entity != null && entity.getDataList().size() > 0) {

                if (BaseApp.getAppConfig().get("getVollInformation") != null) {
                    BaseApp.getAppConfig().remove("getVollInformation");
                }
                BaseApp.getAppConfig().put("getVollInformation", entity);
                this.fragment.volAdapter.setItems(entity.getDataList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
