/*
 * Runnable that ends the fragment's pull-to-refresh state and then shows the software_upgrade
 * string resource as a toast.
 */
package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;

class ZoneToastRunnable implements Runnable{
    final ZoneMineFragment fragment;

    ZoneToastRunnable(ZoneMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshListView.onRefreshComplete();
        BaseApp.getInstance().showToast(R.string.software_upgrade);
    }
}
