/*
 * Forwards a swipe-to-refresh gesture in ServerRecordActivity to loadFirstPage, so pulling down
 * restarts the records from the first page.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ServerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ServerRecordActivity activity;

    ServerRefreshListener(ServerRecordActivity serverRecordActivity) {
        this.activity = serverRecordActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadFirstPage();
    }
}
