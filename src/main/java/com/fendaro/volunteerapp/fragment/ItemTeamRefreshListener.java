/*
 * Swipe-to-refresh handler for the team list; each swipe reruns the fragment's data load through
 * initData.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ItemTeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ItemTeamFragment fragment;

    ItemTeamRefreshListener(ItemTeamFragment itemTeamFragment) {
        this.fragment = itemTeamFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.initData();
    }
}
