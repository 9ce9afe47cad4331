/*
 * Click listener that closes the given dialog on click; the activity it holds takes no part in the
 * click.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnlyListener implements View.OnClickListener {
    final LikedCollectedActivity activity;
    final Dialog dialog;

    DismissDialogOnlyListener(LikedCollectedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
