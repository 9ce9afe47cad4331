/*
 * Receives the result of a record-list request. It replaces the adapter's rows, sets hasMore for
 * paging, stops the refresh spinner and shows titleText only while the list is empty.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class RecordInformationResponseListener implements RequestListener {

    final RecodInformationActivity activity;

    RecordInformationResponseListener(RecodInformationActivity recodinformationactivity) {
        activity = recodinformationactivity;
    }

    public void onFailed(int i, String s, Object obj, Exception exception, int j, long l) {
        // On failure paging stops and the spinner is cleared. Rows that are already loaded stay,
        // so titleText appears only if none were loaded before.
        activity.hasMore = false;
        activity.refreshLayout.setRefreshing(false);
        if (activity.adapter.getCount() == 0) {
            activity.titleText.setVisibility(View.VISIBLE);
        } else {
            activity.titleText.setVisibility(View.GONE);
        }
        activity.showContent();
    }

    public void onFinish(int i) {
        // The content view is shown once the request ends, whether it succeeded or failed.
        activity.showContent();
    }

    /**
     * Rows are replaced only on success with a non-empty list; an empty success shows a toast and
     * ends paging.
     */
    public void onSucceed(int i, com.d.a.f.q<String> result) {
        // The spinner is stopped before parsing, so a parse error caught below still clears it.
        activity.refreshLayout.setRefreshing(false);
        try {
            activity.response = JSONObject.parseObject(result.e(), activity.responseType);
            // When the response is not a success, the rows, hasMore and the toast are all left
            // unchanged.
            if (activity.response.isSuccess()) {
                // For example, a success with 3 records replaces the rows with those 3 and sets
                // hasMore to true. A success with 0 records keeps the old rows and shows the "no
                // more records" toast.
                if (activity.response.isSuccess() && activity.response.getDataList().size() > 0) {
                    activity.adapter.setItems(activity.response.getDataList());
                    activity.hasMore = true;
                } else {
                    activity.hasMore = false;
                    BaseApp.getInstance().showToast("没有更多记录了！");
                }
            }
            MyLog.e((new StringBuilder(String.valueOf(getClass()))).append("====success").toString(), (new StringBuilder()).append(activity.serverData.get_missionId()).toString());
            MyLog.e((new StringBuilder(String.valueOf(getClass()))).append("====success").toString(), result.e());
            // titleText is shown at 0 rows and hidden otherwise. This step is skipped when parsing
            // throws.
            if (activity.adapter.getCount() == 0) {
                activity.titleText.setVisibility(View.VISIBLE);
            } else {
                activity.titleText.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
