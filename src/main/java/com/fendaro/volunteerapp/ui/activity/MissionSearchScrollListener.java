package com.fendaro.volunteerapp.ui.activity;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * Switches between the two list gestures as the mission list scrolls. At the top, swipe-to-refresh
 * is on; further down, pull-from-end loading is on.
 */
class MissionSearchScrollListener implements AbsListView.OnScrollListener {

	final SerachMissionActivity activity;

	MissionSearchScrollListener(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public void onScroll(AbsListView abslistview, int i, int j, int k) {
		// i is the first visible item. When it is 0, the swipe refresh takes over and the bottom
		// pull is turned off. Otherwise the reverse holds, so the two gestures are never both
		// active.
		if (i == 0) {
			activity.mRefreshLayout.setEnabled(true);
			activity.refreshListView.setMode(Mode.DISABLED);
		} else {
			activity.refreshListView.setMode(Mode.PULL_FROM_END);
			activity.mRefreshLayout.setEnabled(false);
		}
	}

	public void onScrollStateChanged(AbsListView abslistview, int i) {
		
	}

}
