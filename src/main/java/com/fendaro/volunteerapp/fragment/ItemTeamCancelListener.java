/*
 * Cancel button of the team audit dialog: it only dismisses the dialog and leaves the team
 * unaudited.
 */
package com.fendaro.volunteerapp.fragment;

import android.app.Dialog;
import android.view.View;

class ItemTeamCancelListener implements View.OnClickListener {
    final ItemTeamFragment fragment;
    final Dialog dialog;

    ItemTeamCancelListener(ItemTeamFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
