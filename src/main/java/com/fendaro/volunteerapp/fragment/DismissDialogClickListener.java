/*
 * Click handler that dismisses the dialog passed in at construction, whichever view the click came
 * from.
 */
package com.fendaro.volunteerapp.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ItemRegisterFragment fragment;

    DismissDialogClickListener(ItemRegisterFragment itemRegisterFragment, Dialog dialog) {
        this.fragment = itemRegisterFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
