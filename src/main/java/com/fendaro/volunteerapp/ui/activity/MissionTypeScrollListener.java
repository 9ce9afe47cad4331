/*
 * Switches which refresh control is active as the mission list scrolls. With the first row
 * visible, the SwipeRefreshLayout is enabled and the list's own pull mode is off. Once the first
 * row is scrolled off, the list allows only pull-from-end and the swipe layout is disabled.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.widget.AbsListView;

class MissionTypeScrollListener implements AbsListView.OnScrollListener {


	final MissionTypeActivity activity;
	MissionTypeScrollListener(MissionTypeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 滚动的回调方法，当滚动的时候，会一直调用
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 判断滚动到顶部

		if (firstVisibleItem == 0) {
			activity.mRefreshLayout.setEnabled(true);
			activity.refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		} else {
			// firstVisibleItem above 0 means the top row is off screen, so a pull can only load
			// more at the end.
			activity.refreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
			activity.mRefreshLayout.setEnabled(false);
		}
	}

	/**
	 * 滚动状态变化时调用
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
