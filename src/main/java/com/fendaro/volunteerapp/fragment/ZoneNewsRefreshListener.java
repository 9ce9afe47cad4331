/*
 * Handles a swipe-to-refresh on ZoneNewsFragment by calling initData; unlike the BuleSave
 * listener, it resets no page number.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneNewsRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
    final  ZoneNewsFragment  fragment;

    ZoneNewsRefreshListener(  ZoneNewsFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.initData();
    }
}
