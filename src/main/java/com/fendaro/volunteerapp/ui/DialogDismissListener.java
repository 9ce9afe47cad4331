/*
 * Dialog button listener for MoreActivity whose click only dismisses the dialog that raised it,
 * whichever button was pressed.
 */
package com.fendaro.volunteerapp.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{
    final MoreActivity activity;
    DialogDismissListener(MoreActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
