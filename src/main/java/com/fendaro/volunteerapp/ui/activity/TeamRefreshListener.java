/*
 * Forwards a swipe-to-refresh gesture in SerachTeamActivity to refreshTeams, the same reload that
 * TeamReloadRunnable runs.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class TeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SerachTeamActivity activity;

    TeamRefreshListener(SerachTeamActivity serachTeamActivity) {
        this.activity = serachTeamActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshTeams();
    }
}
