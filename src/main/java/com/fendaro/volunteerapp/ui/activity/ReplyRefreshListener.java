/*
 * Swipe-to-refresh handler for the reply screen. Each pull reloads the replies.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ReplyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ReplyActivity activity;

    ReplyRefreshListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onRefresh() {
        activity.loadReplies();
    }
}
