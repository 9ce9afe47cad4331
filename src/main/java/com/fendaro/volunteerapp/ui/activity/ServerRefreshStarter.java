/*
 * Runnable that puts ServerRecordActivity's swipe layout into the refreshing state, showing its
 * spinner without a user gesture.
 */
package com.fendaro.volunteerapp.ui.activity;

class ServerRefreshStarter implements Runnable {
    final ServerRecordActivity activity;

    ServerRefreshStarter(ServerRecordActivity serverRecordActivity) {
        this.activity = serverRecordActivity;
    }

    @Override
    public void run() {
        this.activity.mRefreshLayout.setRefreshing(true);
    }
}
