/*
 * Switches ItemRegisterFragment between its two refresh gestures as its list scrolls, so only one
 * of them is active at a time.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RegisterScrollListener implements AbsListView.OnScrollListener {
    final ItemRegisterFragment fragment;

    RegisterScrollListener(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With the first row at the top, the swipe layout handles pull-down refresh and the
        // pull-to-refresh list is disabled. Once scrolled past it, the list accepts pull-from-end
        // for the next page and swipe is turned off.
        if (firstVisibleItem == 0) {
            this.fragment.mRefreshLayout.setEnabled(true);
            this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.fragment.mRefreshLayout.setEnabled(false);
    }
}
