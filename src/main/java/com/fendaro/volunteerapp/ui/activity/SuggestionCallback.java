/*
 * Handles the reply to sending a suggestion. It restores the content view, parses the body into
 * the activity's response field, closes the activity through AppManager on success and toasts the
 * server message. showContent also runs from onFailed and onFinish, so the content view comes back
 * whichever path is taken.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;

class SuggestionCallback implements RequestListener {

    final SuggestionsActivity activity;

    SuggestionCallback(SuggestionsActivity activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        activity.showContent();
        String msg = response.e();
        // The log appends the activity's type to the body.
        MyLog.e("----success-", response.e() + activity.type);
        try {
            activity.response= JSONObject.parseObject(response.e(), ResponBean.class);
            if (activity.response != null) {
                if (activity.response.isSuccess()) {
                	// The activity is closed before the toast, which is shown through the app
                	// instance rather than the closing activity.
                	AppManager.getAppManager().finishActivity(activity);
                }
                BaseApp.getInstance().showToast(activity.response.getMsg());
            }

        } catch (Exception e) {
            // Parse errors are only printed, and the activity stays open.
            e.printStackTrace();
        }
    }

    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
        activity.showContent();
    }

    public void onFinish(int what) {
    	activity.showContent();
    }
}
