/*
 * Handles the mission search reply for SerachMissionActivity. On success it parses the JSON into
 * the activity's response using the activity's responseType, fills missionAdapter, and shows a
 * toast when the result is empty or failed. Failure and finish only restore the content view and
 * show the no-data view if the adapter has no items.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class MissionSearchCallback implements RequestListener {
    final SerachMissionActivity activity;

    MissionSearchCallback(SerachMissionActivity serachMissionActivity) {
        this.activity = serachMissionActivity;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        this.activity.showContent();
        if (this.activity.missionAdapter.getCount() == 0) {
            this.activity.tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish(int what) {
        this.activity.showContent();
        if (this.activity.missionAdapter.getCount() == 0) {
            this.activity.tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSucceed(int what, q<String> result) {
        this.activity.showContent();
        MyLog.e("--------serachData--", result.e());
        try {
            // If parsing throws, the catch below only prints it, so the adapter and the no-data
            // view stay as they were.
            this.activity.response = JSONObject.parseObject(result.e(), this.activity.responseType);
            // An empty data list is toasted like a failed search, but it clears the adapter's items;
            // a failed search keeps whatever items the adapter already held.
            if (this.activity.response == null || !this.activity.response.isSuccess() || this.activity.response.getDataList().size() <= 0) {
                if (this.activity.response != null && this.activity.response.isSuccess()) {
                    this.activity.missionAdapter.setItems(this.activity.response.getDataList());
                }
                // A null response, or one not flagged as failure, gets the fixed not-found text;
                // for example, a successful but empty list lands here. Only a failure-flagged
                // response shows the server's own message.
                if (this.activity.response == null || !this.activity.response.isFailure()) {
                    BaseApp.getInstance().showToast("搜索不到这个信息哟！");
                } else {
                    BaseApp.getInstance().showToast(this.activity.response.getMsg());
                }
            } else {
                this.activity.missionAdapter.setItems(this.activity.response.getDataList());
            }
            // Runs after every parsed response, so the no-data view follows the adapter's final
            // count whichever branch ran.
            if (this.activity.missionAdapter.getCount() == 0) {
                this.activity.tvNodata.setVisibility(View.VISIBLE);
            } else {
                this.activity.tvNodata.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
