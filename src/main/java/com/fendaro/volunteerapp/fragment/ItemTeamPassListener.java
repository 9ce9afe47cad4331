/*
 * Approve button of the team audit dialog: it closes the dialog, then asks the fragment to audit
 * the captured team with "pass".
 */
package com.fendaro.volunteerapp.fragment;

import android.app.Dialog;
import android.view.View;

import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;

class ItemTeamPassListener implements View.OnClickListener {
    final ItemTeamFragment fragment;
    final Dialog dialog;
    final TeamData data;

    ItemTeamPassListener(ItemTeamFragment fragment, Dialog dialog, TeamData data) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.fragment.auditTeam(this.data, "pass");
    }
}
