/*
 * Dismisses the dialog it was built with whenever the attached view is clicked; the click leaves
 * the edit-password activity itself open.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

        final EditPasswordActivity activity;
        final Dialog dialog;

        CancelDialogClickListener(EditPasswordActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            dialog.dismiss();
        }
    }
