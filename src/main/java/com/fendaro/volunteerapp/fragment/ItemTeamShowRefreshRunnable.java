/*
 * Only switches the team fragment's swipe-refresh spinner on; it starts no load itself.
 */
package com.fendaro.volunteerapp.fragment;

class ItemTeamShowRefreshRunnable implements Runnable {
    final ItemTeamFragment fragment;

    ItemTeamShowRefreshRunnable(ItemTeamFragment itemTeamFragment) {
        this.fragment = itemTeamFragment;
    }

    @Override
    public void run() {
        this.fragment.mRefreshLayout.setRefreshing(true);
    }
}
