/*
 * Handles pull-up paging of the hot mission list in HomeFragment. A reply with items is appended
 * to the hot mission adapter, and an empty or missing list shows a no-more-data toast. Each path
 * ends the swipe and pull-up refresh indicators, and nothing is cached here.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.HomeListEntity;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class LoadMoreMissionCallback implements RequestListener {

    final private HomeFragment fragment;

    LoadMoreMissionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.listView.onRefreshComplete();
        // The page was not loaded, so the next pull-up asks for it again.
        this.fragment.pageIndex--;
    }

    @Override
    public void onFinish(int what) {
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        MyLog.e("hotMission", response.e());
        try {
            HomeListEntity entity = JSONObject.parseObject(response.e(), HomeListEntity.class);
            this.fragment.refreshLayout.setRefreshing(false);
            // Appending rather than replacing keeps earlier pages. pageIndex is left as the caller
            // set it, so a page that came back empty is not asked for again.
            if (entity == null || entity.getDataList().size() <= 0) {
                BaseApp.getInstance().showToast("没有更多数据了");
            } else {
                this.fragment.hotMissionAdapter.addItems(entity.getDataList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fragment.listView.onRefreshComplete();
    }
}
