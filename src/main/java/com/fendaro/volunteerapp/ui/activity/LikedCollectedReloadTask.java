/*
 * Runnable that reloads the list by calling the activity's refreshList each time it runs.
 */
package com.fendaro.volunteerapp.ui.activity;

/**
 * 重新加载数据
 */
class LikedCollectedReloadTask implements Runnable {

    final LikedCollectedActivity activity;

    LikedCollectedReloadTask(LikedCollectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshList();
    }
}
