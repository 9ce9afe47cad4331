/*
 * Network listener owned by MainActivity. When the network is lost it shows the
 * network_unavailable string as a toast. On a type change it calls the base class, and the WIFI
 * case takes no further action.
 */
package com.fendaro.volunteerapp;

import com.fendaro.volunteerapp.netstate.NetworkStateListener;
import com.fendaro.volunteerapp.netstate.NetworkType;

class MainNetworkListener extends NetworkStateListener {

    final MainActivity activity;

    MainNetworkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onNetworkUnavailable() {
        // The base class is called before the toast is shown.
        super.onNetworkUnavailable();
        BaseApp.getInstance().showToast(com.fendaro.volunteerapp.R.string.network_unavailable);
    }

    @Override
    public void onNetworkTypeChanged(NetworkType networkType) {
        super.onNetworkTypeChanged(networkType);
        switch (networkType) {
            case WIFI:
                break;
        }
    }
}
