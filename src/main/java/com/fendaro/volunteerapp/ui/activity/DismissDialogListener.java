/*
 * Click handler that dismisses the dialog it was built with when its view is clicked, and takes no
 * other action.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final LikedCollectedActivity likedActivity;
    final Dialog dialog;

    DismissDialogListener(LikedCollectedActivity likedActivity, Dialog dialog) {
        this.likedActivity = likedActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
