/*
 * Handles the first page of hot missions for HomeFragment. A successful, non-empty reply is cached
 * under gethotMission, replaces the hot mission adapter's items and sets the fragment's
 * hasHotMission flag. A failure clears that flag and ends both refresh indicators. onFinish
 * chooses between the empty view and the content by checking all three home adapters, so its
 * choice reflects whatever the info and volunteer lists hold at that moment.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.HomeListEntity;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;

class HotMissionCallback implements RequestListener {

    final private HomeFragment fragment;

    HotMissionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        this.fragment.hasHotMission = false;
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFinish(int what) {
        this.fragment.refreshLayout.setRefreshing(false);
        // The empty view appears only when hot missions, volunteer items and information items are
        // all empty. One non-empty list is enough to show the content.
        if (this.fragment.hotMissionAdapter.getCount() == 0 && this.fragment.volAdapter.getCount() == 0 && this.fragment.infoAdapter.getCount() == 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.showContent();
        this.fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        // Content is made visible on any successful reply, even one that later fails to parse.
        this.fragment.contentView.setVisibility(View.VISIBLE);
        this.fragment.emptyView.setVisibility(View.GONE);
        this.fragment.bannerView.setVisibility(View.VISIBLE);
        MyLog.e("hotMission", response.e());



        if (!Tools.isNull(response.e())) {
            try {
                HomeListEntity entity = JSONObject.parseObject(response.e(), HomeListEntity.class);
                this.fragment.refreshLayout.setRefreshing(false);
                // hasHotMission becomes true only when the list has at least one item. An empty
                // list keeps the old items and the old flag.
                if (entity != null && entity.getDataList().size() > 0) {
                    if (BaseApp.getAppConfig().get("gethotMission") != null) {
                        BaseApp.getAppConfig().remove("gethotMission");
                    }
                    BaseApp.getAppConfig().put("gethotMission", entity);
                    this.fragment.hotMissionAdapter.setItems(entity.getDataList());
                    this.fragment.hasHotMission = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.fragment.listView.onRefreshComplete();
        }
    }
}
