/*
 * Handles a next-page load for ZoneMineFragment's list. The reply is parsed into the shared
 * responseBean. A success with items appends them to the adapter, a success with an empty list
 * shows a no-more-data toast, and a failure result toasts the server message. A request failure
 * steps the fragment's pageIndex back by one.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class ZoneMoreCallback implements RequestListener {
    final ZoneMineFragment fragment;

    ZoneMoreCallback(ZoneMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("---success------", response.e());
        // The pull indicator is released before parsing, so it stops even when the reply cannot be
        // read.
        fragment.refreshListView.onRefreshComplete();

        try {

            fragment.responseBean = JSONObject.parseObject(response.e(), fragment.responseType);

            if (fragment.responseBean != null && fragment.responseBean.isSuccess()) {
                // A success with a null data list throws here and is caught, so neither the append
                // nor the toast happens.
                if (fragment.responseBean != null && fragment.responseBean.isSuccess() && fragment.responseBean.getDataList().size() > 0) {
                    fragment.adapter.addItems(fragment.responseBean.getDataList());
                } else {
                    BaseApp.getInstance().showToast("没有更多数据了！");

                }
            }
            if (fragment.responseBean != null && fragment.responseBean.isFailure()) {
                BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        fragment.refreshListView.onRefreshComplete();
        // The page was not loaded, so the next pull-up asks for it again.
        fragment.pageIndex--;
    }

    @Override
    public void onFinish(int what) {
        // onRefreshComplete() also runs here, after success or failure.
        fragment.refreshListView.onRefreshComplete();
    }
}
