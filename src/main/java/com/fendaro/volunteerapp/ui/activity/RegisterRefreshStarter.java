/*
 * Runnable that puts SerachRegisterActivity's swipe layout into the refreshing state, showing its
 * spinner without a user gesture.
 */
package com.fendaro.volunteerapp.ui.activity;

class RegisterRefreshStarter implements Runnable {
    final SerachRegisterActivity activity;

    RegisterRefreshStarter(SerachRegisterActivity serachRegisterActivity) {
        this.activity = serachRegisterActivity;
    }

    @Override
    public void run() {
        this.activity.mRefreshLayout.setRefreshing(true);
    }
}
