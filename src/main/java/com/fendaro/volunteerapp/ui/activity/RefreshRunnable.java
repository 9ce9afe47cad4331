/*
 * Runnable that puts the activity's swipe-refresh indicator into its refreshing state when it
 * runs.
 */
package com.fendaro.volunteerapp.ui.activity;

class RefreshRunnable implements Runnable {
    final LikedCollectedActivity activity;

    RefreshRunnable(LikedCollectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.swipeRefresh.setRefreshing(true);
    }
}
