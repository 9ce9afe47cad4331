/*
 * Closes the weather screen through the app's shared AppManager when the attached view is clicked,
 * instead of calling finish on the activity directly.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.fendaro.volunteerapp.utils.AppManager;

class CloseClickListener implements View.OnClickListener {

    final WeatherActivity activity;

    CloseClickListener(WeatherActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AppManager.getAppManager().finishActivity(activity);
    }
}
