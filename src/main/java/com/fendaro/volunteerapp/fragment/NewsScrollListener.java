/*
 * Switches the news list between swipe refresh and the list's own pull, using the fragment's
 * refreshLayout field.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsScrollListener implements AbsListView.OnScrollListener {
    final NewsFragment fragment;

    NewsScrollListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At row 0 swipe refresh is on and the list's pull is disabled; from row 1 on, swipe
        // refresh is off and only a pull from the end is allowed.
        if (firstVisibleItem == 0) {
            this.fragment.refreshLayout.setEnabled(true);
            this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.fragment.refreshLayout.setEnabled(false);
    }
}
