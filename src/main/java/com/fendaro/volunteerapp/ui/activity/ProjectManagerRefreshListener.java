/*
 * Starts ProjectManagerActivity.reload() when the SwipeRefreshLayout reports a pull-to-refresh
 * gesture.
 */
package com.fendaro.volunteerapp.ui.activity;

class ProjectManagerRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final ProjectManagerActivity activity;
	ProjectManagerRefreshListener(ProjectManagerActivity activity) {
		this.activity = activity;
	}
		@Override
		public void onRefresh() {
			activity.reload();
		}

	}
