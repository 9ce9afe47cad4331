/*
 * Swaps refresh gestures while the list scrolls. With the first row at the top, swipe-refresh is
 * on and the list's own pull is off. Once scrolled down, the list allows pulling from its end and
 * swipe-refresh is off, so the two gestures never act at once.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LikedScrollListener implements AbsListView.OnScrollListener {
    final LikedCollectedActivity activity;

    LikedScrollListener(LikedCollectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list also reports 0 here, so it keeps swipe-refresh on.
        if(firstVisibleItem == 0) {
            this.activity.swipeRefresh.setEnabled(true);
            this.activity.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            this.activity.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            this.activity.swipeRefresh.setEnabled(false);
        }

    }
}
