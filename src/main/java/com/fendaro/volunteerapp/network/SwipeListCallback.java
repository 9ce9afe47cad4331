/*
 * Refreshes a swipe-to-refresh list from a response without caching: a successful non-empty list
 * replaces the adapter's rows, a server failure toasts its message, and the empty view follows the
 * adapter's count. onFinish also stops the indicator and sets the empty view, whatever the result.
 */
package com.fendaro.volunteerapp.network;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class SwipeListCallback implements ResponseCallback<String> {
    final HttpRequestManager manager;
    final SwipeRefreshLayout swipeRefreshLayout;
    final TypeReference type;
    final GenericListAdapter adapter;
    final View emptyView;

    SwipeListCallback(HttpRequestManager httpRequestManager, SwipeRefreshLayout swipeRefreshLayout, TypeReference type, GenericListAdapter adapter, View emptyView) {
        this.manager = httpRequestManager;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.type = type;
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public void onFinish(int what) {
        swipeRefreshLayout.setRefreshing(false);
        if (adapter != null && adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSucceed(int what, q<String> responseString) {
        MyLog.e("mission", responseString.e());
        swipeRefreshLayout.setRefreshing(false);
        try {
            ResponBean response = (ResponBean) JSONObject.parseObject(responseString.e(), type);
            if (response != null && response.isSuccess()) {
                // An empty list keeps the previous rows; e.g. 8 rows on screen plus an empty reply
                // still shows 8 with the empty view hidden.
                if (response.getDataList().size() != 0) {
                    adapter.setItems(response.getDataList());
                }
            }
            if (response != null && response.isFailure()) {
                // 获取失败
                BaseApp.getInstance().showToast(response.getMsg());
            }
            if (adapter != null && adapter.getCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        swipeRefreshLayout.setRefreshing(false);
    }
}
