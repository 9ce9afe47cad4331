/*
 * Receives the result of loading replies to a post. It fills the adapter, sets the footer from the
 * row count, hides the empty layout and stops the spinner.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class ReplyListResponseListener implements RequestListener {

    final ReplyActivity activity;

    ReplyListResponseListener(ReplyActivity activity1) {
        activity = activity1;
    }

    public void onFailed(int i, String s, Object obj, Exception exception, int j, long l) {
        activity.refreshLayout.setRefreshing(false);
        // On failure the loading layout is hidden. The footer appears only when no replies are
        // loaded, so rows that are already on screen stay without it.
        activity.emptyLayout.setVisibility(View.GONE);
        if (activity.adapter.getCount() > 0) {
            activity.footerView.setVisibility(View.GONE);
        } else {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }

    public void onFinish(int i) {
        activity.emptyLayout.setVisibility(View.GONE);
    }

    public void onSucceed(int i, com.d.a.f.q<String> result) {
        activity.refreshLayout.setRefreshing(false);
        MyLog.e("---getRepalyData-----", result.e());
        try {

            activity.response = JSONObject.parseObject(result.e(),
                    activity.responseType);
            // Rows are replaced only for a parsed success with at least one reply. A success with
            // an empty list keeps the current rows and the footer as they were.
            if (activity.response != null && activity.response.isSuccess()) {
                if (activity.response.getDataList().size() > 0) {
                    activity.adapter.setItems(activity.response.getDataList());
                    // The footer is hidden whenever the adapter holds rows. For example, 5 replies
                    // hide it.
                    if (activity.adapter.getCount() > 0) {
                        activity.footerView.setVisibility(View.GONE);
                    } else {
                        activity.footerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // For a response that is not a success, the server's message is shown as a toast.
                BaseApp.getInstance().showToast(activity.response.getMsg());
            }
            activity.emptyLayout.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
