/*
 * Only switches the registration fragment's swipe-refresh spinner on; it starts no load itself.
 */
package com.fendaro.volunteerapp.fragment;

class ItemRegisterShowRefreshRunnable implements Runnable {
    final ItemRegisterFragment fragment;

    ItemRegisterShowRefreshRunnable(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public void run() {
        this.fragment.mRefreshLayout.setRefreshing(true);
    }
}
