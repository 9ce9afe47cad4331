/*
 * Pull-to-refresh listener that passes each swipe-refresh gesture to the activity's refreshList,
 * so the reload logic stays in the activity.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听
 */
class LikedCollectedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LikedCollectedActivity activity;

    LikedCollectedRefreshListener(LikedCollectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshList();
    }
}
