/*
 * Turns on MissionTypeActivity's SwipeRefreshLayout spinner when run, wrapped as a Runnable for
 * deferred execution.
 */
package com.fendaro.volunteerapp.ui.activity;

class ShowRefreshRunnable implements Runnable {

	final MissionTypeActivity activity;

	ShowRefreshRunnable(MissionTypeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.mRefreshLayout.setRefreshing(true);
	}


}
