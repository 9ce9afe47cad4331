/*
 * Only switches the projects fragment's swipe-refresh spinner on; it starts no load itself.
 */
package com.fendaro.volunteerapp.fragment;

class MyProjectsShowRefreshRunnable implements Runnable {
    final MyProjectsFragment fragment;

    MyProjectsShowRefreshRunnable(MyProjectsFragment myProjectsFragment) {
        this.fragment = myProjectsFragment;
    }

    @Override
    public void run() {
        this.fragment.mRefreshLayout.setRefreshing(true);
    }
}
