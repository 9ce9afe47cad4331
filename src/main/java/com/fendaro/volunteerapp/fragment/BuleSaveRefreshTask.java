/*
 * Runnable that shows BuleSaveFragment's swipe-refresh indicator by calling setRefreshing(true) on
 * its layout when run.
 */
package com.fendaro.volunteerapp.fragment;

class BuleSaveRefreshTask implements Runnable
{
    final  BuleSaveFragment fragment;

    BuleSaveRefreshTask( BuleSaveFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mRefreshLayout.setRefreshing(true);
    }
}
