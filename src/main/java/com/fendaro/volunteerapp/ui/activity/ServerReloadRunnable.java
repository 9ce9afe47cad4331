/*
 * Runnable that reloads ServerRecordActivity's records from the first page, the same call its
 * swipe listener makes.
 */
package com.fendaro.volunteerapp.ui.activity;

class ServerReloadRunnable implements Runnable {
    final ServerRecordActivity activity;

    ServerReloadRunnable(ServerRecordActivity serverRecordActivity) {
        this.activity = serverRecordActivity;
    }

    @Override
    public void run() {
        this.activity.loadFirstPage();
    }
}
