/*
 * Turns on ProjectManagerActivity's SwipeRefreshLayout spinner when run, wrapped as a Runnable for
 * deferred execution.
 */
package com.fendaro.volunteerapp.ui.activity;

class ShowProjectRefreshRunnable implements Runnable {

	final ProjectManagerActivity activity;

	ShowProjectRefreshRunnable(ProjectManagerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.mRefreshLayout.setRefreshing(true);
	}


}
