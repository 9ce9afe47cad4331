/*
 * Dismisses the dialog passed in when its view is clicked; the click does nothing else and leaves
 * the edit-password activity and its state as they were.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

        final EditPasswordActivity activity;
        final Dialog dialog;

        DismissDialogClickListener(EditPasswordActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            dialog.dismiss();
        }
    }
