/*
 * The same gesture switching for HomeFragment: swipe refresh owns the top of the list, and
 * pull-from-end paging owns every other scroll position.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScrollModeListener implements AbsListView.OnScrollListener {
    final HomeFragment fragment;

    ScrollModeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem of 0 means the list top is in view, so pull-down goes to the swipe
        // layout and the list's own pull mode is disabled.
        if (firstVisibleItem == 0) {
            this.fragment.refreshLayout.setEnabled(true);
            this.fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        this.fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.fragment.refreshLayout.setEnabled(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
