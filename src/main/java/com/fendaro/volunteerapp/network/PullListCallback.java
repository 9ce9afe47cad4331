/*
 * Handles a load-more page for a PullToRefreshListView: parses the body with the given
 * TypeReference, appends a non-empty page to the adapter, and toasts when a successful page is
 * empty. Server failures toast their message, and the empty view is toggled from the adapter's
 * count.
 */
package com.fendaro.volunteerapp.network;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.d.a.f.q;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

class PullListCallback implements ResponseCallback<String> {
    final HttpRequestManager manager;
    final PullToRefreshListView listView;
    final TypeReference type;
    final GenericListAdapter adapter;
    final View emptyView;

    PullListCallback(HttpRequestManager httpRequestManager, PullToRefreshListView pullToRefreshListView, TypeReference type, GenericListAdapter adapter, View emptyView) {
        this.manager = httpRequestManager;
        this.listView = pullToRefreshListView;
        this.type = type;
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    /**
     * Nothing is done here; the pull indicator is ended in onSucceed and onFailed instead.
     */
    @Override
    public void onFinish(int what) {

    }

    @Override
    public void onSucceed(int what, q<String> responseString) {
        // Ended before parsing so the indicator stops even when parsing throws.
        listView.onRefreshComplete();
        try {
            ResponBean response = (ResponBean) JSONObject.parseObject(responseString.e(), type);
            if (response != null && response.isSuccess()) {
                // Rows are added, not replaced: with 20 shown, a page of 10 gives 30, while an
                // empty page toasts and keeps 20, so the empty view stays hidden.
                if (response.getDataList().size() > 0) {
                    adapter.addItems(response.getDataList());
                } else {
                    BaseApp.getInstance().showToast("没有更多数据了！");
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
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {
        listView.onRefreshComplete();
    }
}
