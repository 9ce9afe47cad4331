/*
 * Runnable that reloads the receiving fragment's data by calling initData when run.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneNewsReceiverReloadTask implements Runnable
{
    final  ZoneNewsReceiver  receiver;

    ZoneNewsReceiverReloadTask(  ZoneNewsReceiver receiver ) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.fragment.initData();
    }
}
