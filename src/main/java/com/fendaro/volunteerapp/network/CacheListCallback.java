/*
 * Updates a swipe-to-refresh list from a POST response and keeps the last good response cached
 * under a key in BaseApp's app config. HttpRequestManager.postSwipeListWithCache fills the adapter
 * from that key before sending, and this callback replaces both the rows and the cached entry when
 * fresh data arrives. onFinish, onSucceed and onFailed each stop the refresh indicator.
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

class CacheListCallback implements ResponseCallback<String> {
    final HttpRequestManager manager;
    final String key;
    final SwipeRefreshLayout swipeRefreshLayout;
    final TypeReference type;
    final GenericListAdapter adapter;
    final View emptyView;

    CacheListCallback(HttpRequestManager httpRequestManager, String key, SwipeRefreshLayout swipeRefreshLayout, TypeReference type, GenericListAdapter adapter, View emptyView) {
        this.manager = httpRequestManager;
        this.key = key;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.type = type;
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public void onFinish(int what) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSucceed(int what, q<String> responseString) {
        final String values = responseString.e();
        MyLog.e(" -onSuccess--key-" + key, values);
        swipeRefreshLayout.setRefreshing(false);
        try {
            ResponBean response = (ResponBean) JSONObject.parseObject(responseString.e(), type);
            if (response != null && response.isSuccess()) {
                // An empty list leaves both the adapter and the cached entry as they were, so
                // cached rows stay on screen; e.g. 5 cached rows plus an empty reply still shows
                // 5.
                if (response.getDataList().size() != 0) {
                    adapter.setItems(response.getDataList());
                    Object mCache = BaseApp.getAppConfig().getAsObject(key);
                    if (mCache != null) {
                        BaseApp.getAppConfig().remove(key);
                    }
                    //最新缓存的数据进行缓存
                    BaseApp.getAppConfig().put(key, response);
                }
            }
            if (response != null && response.isFailure()) {
                // 获取失败
                BaseApp.getInstance().showToast(response.getMsg());
            }
            // Judged from the adapter after any update, so the empty view shows only when neither
            // the cache nor the response supplied rows; a null adapter hides it.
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
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {
        swipeRefreshLayout.setRefreshing(false);
    }
}
