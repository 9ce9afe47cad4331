/*
 * Layout listener of the reply screen. After a layout pass, it calls animateInputBar with the
 * measured heights of replyBar and replyLayout.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.ViewTreeObserver;

class ReplyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReplyActivity activity;

    ReplyLayoutListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onGlobalLayout() {
        // The call is made only while showAnimator is still null. Heights read before layout would
        // be 0.
        if (activity.showAnimator == null) {
            activity.animateInputBar(activity.replyBar.getHeight(), activity.replyLayout.getHeight());
        }
    }
}
