/*
 * Runnable that turns on the receiving fragment's swipe-refresh indicator when run.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneNewsReceiverRefreshTask implements Runnable
{
    final  ZoneNewsReceiver  receiver;

    ZoneNewsReceiverRefreshTask(  ZoneNewsReceiver receiver ) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.fragment.mRefreshLayout.setRefreshing(true);
    }
}
