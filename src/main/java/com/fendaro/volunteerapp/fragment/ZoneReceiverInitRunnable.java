/*
 * Runnable that reloads the receiver's fragment through initData; ZoneRefreshReceiver posts it
 * with a delay.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneReceiverInitRunnable implements Runnable{
    final ZoneRefreshReceiver receiver;

    ZoneReceiverInitRunnable(ZoneRefreshReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.fragment.initData();
    }
}
