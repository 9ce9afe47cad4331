/*
 * Switches SerachTeamActivity's list between its two pull gestures while scrolling. With the first
 * row at the top, swipe-to-refresh is on and the list's own pull is disabled. Once scrolled past
 * it, swipe is off and the list can be pulled from its end.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeamListScrollListener implements AbsListView.OnScrollListener {
    final SerachTeamActivity activity;

    TeamListScrollListener(SerachTeamActivity serachTeamActivity) {
        this.activity = serachTeamActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            this.activity.mRefreshLayout.setEnabled(true);
            this.activity.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        this.activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.activity.mRefreshLayout.setEnabled(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
