/*
 * Handles the delete button in a reply's dialog. The reply is deleted only when it belongs to the
 * signed-in user; for anyone else a toast is shown instead.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ReplyBean;

class DeleteReplyClickListener implements android.view.View.OnClickListener {

    final Dialog dialog;
    final ReplyActivity activity;
    final ReplyBean reply;

    DeleteReplyClickListener(ReplyActivity replyactivity, Dialog dialog1, ReplyBean replybean) {
        activity = replyactivity;
        dialog = dialog1;
        reply = replybean;
    }

    public void onClick(View view) {
        // The dialog is dismissed before the check, so it closes whether or not the delete goes
        // ahead.
        dialog.dismiss();
        // Both conditions are needed: the reply must be present and its user id must equal the
        // current user id. Any other case falls through to the "cannot delete other people's
        // comments" toast.
        if (reply != null && reply.getUserId().equals(BaseApp.getInstance().getCurrentUserId())) {
            activity.deleteReply(reply);
        } else {
            BaseApp.getInstance().showToast("亲，不能删除他人的评论哟！");
        }
    }
}
