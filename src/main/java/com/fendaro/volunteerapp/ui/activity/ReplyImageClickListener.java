/*
 * Click handler that opens ImageShowActivity with the original picture of the post being replied
 * to, passed as the "img" extra.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.view.View;

import com.fendaro.volunteerapp.ui.ImageShowActivity;

class ReplyImageClickListener implements android.view.View.OnClickListener {
    final ReplyActivity activity;

    ReplyImageClickListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra("img", activity.zoneData.getPicOriginal());
        activity.startActivity(intent);
    }
}
