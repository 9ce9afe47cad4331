/*
 * Swipe-to-refresh handler for the service record screen. Each pull reloads the list.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RecordInformationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecodInformationActivity activity;

    RecordInformationRefreshListener(RecodInformationActivity recodinformationactivity) {
        activity = recodinformationactivity;
    }

    public void onRefresh() {
        activity.loadList();
    }
}
