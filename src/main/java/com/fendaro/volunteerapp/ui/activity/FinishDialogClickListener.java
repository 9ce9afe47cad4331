/*
 * Dialog button handler that closes the dialog and then finishes the given ForgetPasswordActivity
 * through AppManager, so one press leaves that screen.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.DialogInterface;

import com.fendaro.volunteerapp.utils.AppManager;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final ForgetPasswordActivity activity;

    FinishDialogClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closed before the finish call, so the dialog is gone before its activity is torn down.
        dialog.dismiss();
        AppManager.getAppManager().finishActivity(this.activity);
    }
}
