/*
 * Shows the news swipe-refresh spinner and, unlike the other show-refresh runnables, also starts
 * the load.
 */
package com.fendaro.volunteerapp.fragment;

class NewsShowRefreshRunnable implements Runnable {
    final NewsFragment fragment;

    NewsShowRefreshRunnable(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.initData();
    }
}
