/*
 * Hides the write screen's popup window on a click, so the popup must already exist by then.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final WriteActivity activity;

    DismissClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    	activity.popupWindow.dismiss();
    }
}
