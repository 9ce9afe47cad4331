/*
 * Starts MissionTypeActivity.reload() when the SwipeRefreshLayout reports a pull-to-refresh
 * gesture.
 */
package com.fendaro.volunteerapp.ui.activity;

class MissionTypeRefreshListener  implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final MissionTypeActivity activity;
	MissionTypeRefreshListener(MissionTypeActivity activity) {
		this.activity = activity;
	}

		@Override
		public void onRefresh() {
			activity.reload();
		}

	}
