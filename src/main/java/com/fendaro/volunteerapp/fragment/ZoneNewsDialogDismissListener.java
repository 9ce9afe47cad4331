/*
 * Dialog button handler that only closes the dialog, leaving the fragment and its posts unchanged.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.DialogInterface;

class ZoneNewsDialogDismissListener implements DialogInterface.OnClickListener
{
    final  ZoneNewsFragment  fragment;

    ZoneNewsDialogDismissListener(  ZoneNewsFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
