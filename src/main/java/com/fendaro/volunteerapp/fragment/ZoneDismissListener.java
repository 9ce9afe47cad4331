/*
 * Dialog button handler that closes the dialog whichever button was pressed and changes nothing
 * else.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.DialogInterface;

class ZoneDismissListener implements DialogInterface.OnClickListener{
    final ZoneMineFragment fragment;

    ZoneDismissListener(ZoneMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
