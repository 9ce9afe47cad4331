/*
 * Runnable that shows FindFragment's swipe-refresh indicator by calling setRefreshing(true) when
 * run.
 */
package com.fendaro.volunteerapp.fragment;

class FindRefreshTask implements Runnable
{
    final  FindFragment  fragment;

    FindRefreshTask(  FindFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(true);
    }
}
