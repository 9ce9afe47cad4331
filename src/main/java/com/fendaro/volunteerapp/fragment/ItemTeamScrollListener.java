/*
 * Switches the team list between its two refresh gestures, swipe refresh and the list's own pull,
 * based on the first visible row.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ItemTeamScrollListener implements AbsListView.OnScrollListener {
    final ItemTeamFragment fragment;

    ItemTeamScrollListener(ItemTeamFragment itemTeamFragment) {
        this.fragment = itemTeamFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires on every scroll, so the modes are reset each time: at row 0 swipe refresh
        // is on and the list's pull is disabled; from row 1 on, swipe refresh is off and only a
        // pull from the end is allowed.
        if (firstVisibleItem == 0) {
            this.fragment.mRefreshLayout.setEnabled(true);
            this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.fragment.mRefreshLayout.setEnabled(false);
    }
}
