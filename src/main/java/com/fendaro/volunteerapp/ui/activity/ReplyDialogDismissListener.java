/*
 * Click handler that only dismisses the dialog it was built with. It changes no activity state.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.view.View;

class ReplyDialogDismissListener implements android.view.View.OnClickListener {
    final ReplyActivity activity;
    final Dialog dialog;

    ReplyDialogDismissListener(ReplyActivity replyactivity, Dialog dialog1) {
        activity = replyactivity;
        dialog = dialog1;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
