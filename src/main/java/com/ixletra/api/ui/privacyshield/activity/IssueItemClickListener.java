/*
 * Handles a pick in SecqaaActivity's question dialog. It looks up the chosen position in the same
 * string array that fills the dialog and copies that question into the activity's question input,
 * so positions map one to one.
 */
package com.ixletra.api.ui.privacyshield.activity;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.ixletra.api.resources.ResLayout;

class IssueItemClickListener implements DialogInterface.OnClickListener {
    final SecqaaActivity activity;

    IssueItemClickListener(SecqaaActivity secqaaActivity) {
        activity = secqaaActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        Resources res = activity.getResources();
        String[] issues = res.getStringArray(ResLayout.bdn_secqaa_issue);
        String issue = issues[position];
        activity.issueInput.setText(issue);
    }


}
