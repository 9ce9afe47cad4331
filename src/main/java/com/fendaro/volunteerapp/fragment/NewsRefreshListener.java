/*
 * Swipe-to-refresh handler for the news list; each swipe reruns the fragment's data load through
 * initData.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsFragment fragment;

    NewsRefreshListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.initData();
    }
}
