/*
 * Dialog button handler that only closes the dialog it belongs to; pressing the button changes
 * nothing else on screen.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.DialogInterface;

class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    final ForgetPasswordActivity activity;

    DismissDialogClickListener2(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
