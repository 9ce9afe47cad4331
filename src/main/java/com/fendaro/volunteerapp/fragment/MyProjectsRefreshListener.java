/*
 * Swipe-to-refresh handler for the projects list that resets paging and reloads.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MyProjectsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyProjectsFragment fragment;

    MyProjectsRefreshListener(MyProjectsFragment myProjectsFragment) {
        this.fragment = myProjectsFragment;
    }

    @Override
    public void onRefresh() {
        // a pull-to-refresh reloads from the first page
        this.fragment.pageIndex = 1;
        // The reset precedes initData, so the fragment's paging state already reads 1 when loading
        // starts.
        this.fragment.initData();
    }
}
