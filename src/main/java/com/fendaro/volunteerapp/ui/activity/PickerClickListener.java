/*
 * Starts the camera with request code 101 or the album with 100, depending on which popup button
 * was clicked, and closes the popup in every case.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

class PickerClickListener implements View.OnClickListener {

    final WriteActivity activity;

    PickerClickListener(WriteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (v == activity.cameraButton) {
            activity.startImageIntent(101);
        } else if (v == activity.albumButton) {
        	activity.startImageIntent(100);
        }
        activity.popupWindow.dismiss();
    }
}
