/*
 * Swipe-to-refresh handler for the mission search list. Each pull reloads the list from the first
 * page.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MissionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final SerachMissionActivity activity;

	MissionRefreshListener(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public void onRefresh() {
		activity.loadFirstPage();
	}
}
