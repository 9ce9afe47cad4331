/*
 * Runnable that reloads the team list through refreshTeams, the same call the swipe gesture makes.
 */
package com.fendaro.volunteerapp.ui.activity;

class TeamReloadRunnable implements Runnable {
    final SerachTeamActivity activity;

    TeamReloadRunnable(SerachTeamActivity serachTeamActivity) {
        this.activity = serachTeamActivity;
    }

    @Override
    public void run() {
        this.activity.refreshTeams();
    }
}
