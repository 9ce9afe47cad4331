/*
 * Runnable posted by ZoneRefreshReceiver that shows its fragment's refresh spinner before the
 * delayed reload.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneRefreshStarter implements Runnable{
    final ZoneRefreshReceiver receiver;

    ZoneRefreshStarter(ZoneRefreshReceiver receiver){
        this.receiver = receiver;
    }
    @Override
    public void run() {
        receiver.fragment.mRefreshLayout.setRefreshing(true);
    }
}
