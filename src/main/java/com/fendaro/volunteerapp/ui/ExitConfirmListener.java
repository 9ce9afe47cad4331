/*
 * Confirm-button listener for a MoreActivity dialog.
 */
package com.fendaro.volunteerapp.ui;

import android.content.DialogInterface;

import com.fendaro.volunteerapp.utils.Tools;

class ExitConfirmListener implements DialogInterface.OnClickListener{
    final MoreActivity activity;
    ExitConfirmListener(MoreActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, and then Tools.eixt is called with the owning activity.
        dialog.dismiss();
        Tools.eixt(activity);
    }
}
