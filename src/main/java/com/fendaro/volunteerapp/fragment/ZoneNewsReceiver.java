/*
 * On any broadcast, shows ZoneNewsFragment's refresh spinner at once, then reloads its data a
 * second later.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ZoneNewsReceiver extends BroadcastReceiver
{
    final  ZoneNewsFragment  fragment;

    ZoneNewsReceiver(  ZoneNewsFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.mRefreshLayout.post(new ZoneNewsReceiverRefreshTask( this));
        // Both tasks are posted to mRefreshLayout, so they run on the UI thread; the spinner task
        // runs first and initData follows 1000 ms later.
        fragment.mRefreshLayout.postDelayed(new ZoneNewsReceiverReloadTask( this), 1000);
    }
}
