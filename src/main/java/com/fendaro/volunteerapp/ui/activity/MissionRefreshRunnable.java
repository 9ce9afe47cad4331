/*
 * Runnable that reloads the mission search from its first page when it is posted or run.
 */
package com.fendaro.volunteerapp.ui.activity;

class MissionRefreshRunnable implements Runnable {

	final SerachMissionActivity activity;

	MissionRefreshRunnable(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public void run() {
		activity.loadFirstPage();
	}
}
