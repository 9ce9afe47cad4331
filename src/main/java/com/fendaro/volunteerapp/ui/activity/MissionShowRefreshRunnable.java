/*
 * Runnable that turns on the swipe-refresh spinner of the mission search.
 */
package com.fendaro.volunteerapp.ui.activity;

class MissionShowRefreshRunnable implements Runnable {
    final SerachMissionActivity activity;

    MissionShowRefreshRunnable(SerachMissionActivity serachmissionactivity) {
        activity = serachmissionactivity;
    }

    public void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }
}
