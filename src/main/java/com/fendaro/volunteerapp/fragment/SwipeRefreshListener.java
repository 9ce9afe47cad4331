/*
 * Swipe-down handler for HomeFragment that resets paging to page one and reloads the home lists.
 * Unlike RefreshRunnable, it leaves the indicator to the swipe gesture.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final private HomeFragment fragment;

    SwipeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.pageIndex = 1;
        this.fragment.initListData();
    }
}
