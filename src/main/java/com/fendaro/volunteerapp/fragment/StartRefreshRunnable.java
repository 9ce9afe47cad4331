/*
 * Task that only turns on ItemRegisterFragment's swipe refresh indicator. It starts no request
 * itself.
 */
package com.fendaro.volunteerapp.fragment;

class StartRefreshRunnable implements Runnable {
    final ItemRegisterFragment fragment;

    StartRefreshRunnable(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public void run() {
        this.fragment.mRefreshLayout.setRefreshing(true);
    }
}
