/*
 * Finishes the LockPatternActivity it was built with, closing the pattern screen without setting a
 * result itself.
 */
package com.ixletra.api.ui.privacyshield.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final LockPatternActivity activity;

    CancelClickListener(LockPatternActivity lockPatternActivity) {
        activity = lockPatternActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
