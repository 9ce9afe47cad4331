/*
 * Runnable that puts SerachTeamActivity's swipe layout into the refreshing state, showing its
 * spinner without a user gesture.
 */
package com.fendaro.volunteerapp.ui.activity;

class TeamRefreshStarter implements Runnable {
    final SerachTeamActivity activity;

    TeamRefreshStarter(SerachTeamActivity serachTeamActivity) {
        this.activity = serachTeamActivity;
    }

    @Override
    public void run() {
        this.activity.mRefreshLayout.setRefreshing(true);
    }
}
