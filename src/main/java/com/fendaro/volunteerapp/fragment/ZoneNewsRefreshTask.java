/*
 * Runnable that shows ZoneNewsFragment's swipe-refresh indicator by calling setRefreshing(true)
 * when run.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneNewsRefreshTask implements Runnable
{
    final  ZoneNewsFragment  fragment;

    ZoneNewsRefreshTask(  ZoneNewsFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(true);
    }
}
