package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Hands pull gestures between the two refresh widgets so only one can react at a time. At the top
 * of the list the swipe layout owns pull-down; anywhere else the list owns pull-up.
 */
class ZoneMineScrollListener implements AbsListView.OnScrollListener
{
    final  ZoneMineFragment  fragment;

    ZoneMineScrollListener(  ZoneMineFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    /**
     * Callback method to be invoked while the list view or grid view is being scrolled.
     * @param view The view whose scroll state is being reported
     * @param firstVisibleItem The index of the first visible cell (ignore if visibleItemCount == 0)
     * @param visibleItemCount The number of visible cells
     * @param totalItemCount The number of items in the list adaptor
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Only the first visible index is checked, so an item partly scrolled past still counts as
        // the top.
        if (firstVisibleItem == 0) {
            fragment.mRefreshLayout.setEnabled(true);
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            // Mode is switched before the swipe layout is disabled, so the list can load more
            // while scrolled down.
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            fragment.mRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
