/*
 * On each broadcast received, it posts a runnable that shows the fragment's refresh spinner, then
 * runs initData through a second runnable 1000 ms later.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZoneRefreshReceiver extends BroadcastReceiver{
    final ZoneMineFragment fragment;

    ZoneRefreshReceiver(ZoneMineFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.mRefreshLayout.post(new ZoneRefreshStarter(this));

        //延迟发送
        fragment.mRefreshLayout.postDelayed(new ZoneReceiverInitRunnable(this), 1000L);
    }
}
