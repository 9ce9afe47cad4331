/*
 * Swipe-to-refresh handler for the registration list; each swipe simply reruns the fragment's data
 * load through initData.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ItemRegisterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ItemRegisterFragment fragment;

    ItemRegisterRefreshListener(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.initData();
    }
}
