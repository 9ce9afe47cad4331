/*
 * Handles the reply to a request made from SerachTeamActivity. Failure and finish only restore the
 * content view. On success it also logs the body, parses it as a ResponBean into the activity's
 * response field and shows the server message as a toast.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

class TeamCallback implements RequestListener {
    final SerachTeamActivity activity;

    TeamCallback(SerachTeamActivity serachTeamActivity) {
        this.activity = serachTeamActivity;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        this.activity.showContent();
    }

    @Override
    public void onFinish(int what) {
        this.activity.showContent();
    }

    @Override
    public void onSucceed(int what, q<String> result) {
        this.activity.showContent();
        Log.e("pass-------nopass", result.e());
        try {
            // Parsed with the raw ResponBean class, so no TeamData items are typed here. A null
            // parse skips the toast, and a parse error is only printed.
            this.activity.response = JSONObject.parseObject(result.e(), ResponBean.class);
            if (this.activity.response != null) {
                BaseApp.getInstance().showToast(this.activity.response.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
