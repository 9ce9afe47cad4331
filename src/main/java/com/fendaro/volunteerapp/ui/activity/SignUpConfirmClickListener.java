/*
 * Confirm-button handler for a SignUpActivity dialog: it closes the dialog first and then reloads
 * the sign-up status through loadSignStatus.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.DialogInterface;

class SignUpConfirmClickListener implements DialogInterface.OnClickListener {
    final SignUpActivity activity;

    SignUpConfirmClickListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.loadSignStatus();
    }
}
