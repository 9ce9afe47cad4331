/*
 * Dialog button handler for SignUpActivity that only closes the dialog, with no reload or other
 * change to the activity.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.DialogInterface;

class SignUpDismissClickListener implements DialogInterface.OnClickListener {
    final SignUpActivity activity;

    SignUpDismissClickListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
