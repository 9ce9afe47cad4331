package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

/**
 * Receives the result of posting a reply. It reports the server's message, hides the input bar and
 * reloads the replies.
 */
class ReplyPostResponseListener implements RequestListener {
    final ReplyActivity activity;

    ReplyPostResponseListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onFailed(int i, String s, Object obj, Exception exception, int j, long l) {
        activity.emptyLayout.setVisibility(View.GONE);
        // When a post fails, the footer comes back only if the post had no replies (count 0).
        if (activity.zoneData.getCountReply() == 0) {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }

    public void onFinish(int i) {
        activity.emptyLayout.setVisibility(View.GONE);
    }

    public void onSucceed(int i, com.d.a.f.q<String> result) {
        activity.emptyLayout.setVisibility(View.GONE);
        try {

            activity.response = JSONObject.parseObject(result.e(), activity.responseType);
            if (activity.response != null) {
                // Any parsed response shows its message, closes the bar and triggers a reload,
                // whether or not the post succeeded.
                BaseApp.getInstance().showToast(activity.response.getMsg());
                activity.replyBar.setVisibility(View.GONE);
                activity.loadReplies();
                // Success is judged here by the exact text "发布评论成功！" (comment posted). Only that
                // message clears the input box and hides the footer, so a change in the server
                // wording would stop both.
                if (activity.response.getMsg().equals("发布评论成功！")) {
                    activity.contentEdit.setText("");
                    activity.footerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The raw response is logged even when parsing throws.
        MyLog.e("---ReplyData-----", result.e());
    }
}
