/*
 * Connects the swipe gesture to the fragment: each pull on the SwipeRefreshLayout calls
 * ZoneMineFragment.refreshData.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ZoneRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final ZoneMineFragment fragment;

    ZoneRefreshListener(ZoneMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}
