/*
 * Posted after a mismatched confirmation drawing, it puts LockPatternActivity back at the first
 * step. It shows the set-again hint, clears the view and empties both drawings, so the next
 * drawing starts a new pair.
 */
package com.ixletra.api.ui.privacyshield.activity;

import com.ixletra.api.resources.LockStringIds;

class RetryRunnable implements Runnable {
    final LockPatternListener listener;

    RetryRunnable(LockPatternListener lockPatternListener) {
        listener = lockPatternListener;
    }

    @Override
    public void run() {
        listener.activity.infoText.setText(listener.activity.getString(LockStringIds.bdn_alp_msg_please_set_draw_password_again));
        listener.activity.firstEntry = true;
        listener.activity.lockPatternView.lockAndReset();
        listener.activity.pattern = "";
        listener.activity.confirmPattern = "";
    }
}
