/*
 * Runnable that turns on the swipe refresh indicator of the given ZoneMineFragment when run.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneRefreshRunnable implements Runnable{
    final ZoneMineFragment fragment;

    ZoneRefreshRunnable(ZoneMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(true);
    }
}
