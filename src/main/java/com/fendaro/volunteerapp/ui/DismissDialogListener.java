/*
 * Dialog button handler that dismisses whichever dialog raised the click, whatever button was
 * pressed; the registration activity is kept as a reference.
 */
package com.fendaro.volunteerapp.ui;

import android.content.DialogInterface;

class DismissDialogListener implements
        DialogInterface.OnClickListener {

    final RegisterActivity activity;

    DismissDialogListener(RegisterActivity registerActivity) {
        super();
        this.activity = registerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
