/*
 * Reply button click. It hides the input bar if it is showing; otherwise it shows the bar and
 * moves focus into the text box.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

class ReplyToggleClickListener implements android.view.View.OnClickListener {

    final ReplyActivity activity;

    ReplyToggleClickListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onClick(View view) {
        if (activity.replyBar.getVisibility() != View.GONE) {
            activity.hideAnimator.start();
        } else {
            activity.showAnimator.start();
            // The EditText is made focusable again before requestFocus, so focus can reach it.
            activity.contentEdit.setFocusable(true);
            activity.contentEdit.setFocusableInTouchMode(true);
            activity.contentEdit.requestFocus();
        }
    }
}
