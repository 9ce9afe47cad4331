package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ItemRegisterScrollListener implements AbsListView.OnScrollListener {
    final ItemRegisterFragment fragment;

    ItemRegisterScrollListener(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top of the list, swipe refresh is enabled and the pull-up loader is turned off.
        if (firstVisibleItem == 0) {
            this.fragment.mRefreshLayout.setEnabled(true);
            this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        // Once scrolled past the first row, swipe refresh is disabled and pulling from the end
        // becomes available for loading more.
        this.fragment.mRefreshLayout.setEnabled(false);
        this.fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
}
