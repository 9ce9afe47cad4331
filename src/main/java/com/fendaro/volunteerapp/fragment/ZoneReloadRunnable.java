/*
 * Runnable that calls initData on the given ZoneMineFragment when run.
 */
package com.fendaro.volunteerapp.fragment;

class ZoneReloadRunnable implements Runnable{
    final ZoneMineFragment fragment;

    ZoneReloadRunnable(ZoneMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initData();
    }
}
