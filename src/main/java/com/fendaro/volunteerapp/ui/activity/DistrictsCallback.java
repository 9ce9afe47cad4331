/*
 * Handles the server reply for one page of districts in DistrictsActivity. The reply is parsed
 * with the activity's responseType into the shared responseBean, and its rows are then either
 * appended to the adapter or replace its contents, depending on the loadingMore flag. The activity
 * sets loadingMore and pageIndex before each request; onFailed rolls pageIndex back and onFinish
 * clears loadingMore.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.DistrictBean;
import com.fendaro.volunteerapp.network.RequestListener;

/**
 * Handles a page of districts; on every path the list's loading state is ended with onRefreshComplete().
 */
class DistrictsCallback implements RequestListener {

    final DistrictsActivity activity;

    DistrictsCallback(DistrictsActivity activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        activity.districtListView.onRefreshComplete();
        try {
            // The parsed bean is stored on the activity, where it replaces the previous page's
            // result.
            activity.responseBean = JSONObject.parseObject(response.e(), activity.responseType);
            // For a success with rows, load-more appends each one, so a second page of 10 after 10
            // rows gives 20; otherwise setItems replaces the list.
            if (activity.responseBean != null && activity.responseBean.isSuccess() && activity.responseBean.getDataList().size() > 0) {
                if (activity.loadingMore) {
                    for (Object district : activity.responseBean.getDataList()) {
                        activity.adapter.addItem((DistrictBean) district);
                    }
                } else {
                    activity.adapter.setItems(activity.responseBean.getDataList());
                }
            } else if (activity.responseBean != null && activity.responseBean.isSuccess() && activity.responseBean.getDataList().size() == 0) {
                BaseApp.getInstance().showToast("没有更多数据了！");
            }
            // This check is separate from the branches above, so a failure reply shows the
            // server's own message.
            if (activity.responseBean != null && activity.responseBean.isFailure()) {
                BaseApp.getInstance().showToast(activity.responseBean.getMsg());
            }
        } catch (Exception e) {
            // Parse errors are only printed; the refresh state was already ended at the top.
            e.printStackTrace();
        }
    }

    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
        activity.districtListView.onRefreshComplete();
        // A next page that was not loaded is asked for again on the next pull-up.
        if (activity.loadingMore)
            activity.pageIndex--;
    }

    public void onFinish(int what) {
        activity.loadingMore = false;
        activity.districtListView.onRefreshComplete();
    }
}
