package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Splits refresh gestures: the swipe layout handles pull-down at the top, and the list handles
 * pull-up everywhere else.
 */
class ZoneNewsScrollListener implements AbsListView.OnScrollListener
{
    final  ZoneNewsFragment  fragment;

    ZoneNewsScrollListener(  ZoneNewsFragment fragment ) {
        super();
        this.fragment = fragment;
    }
    /**
     * Callback method to be invoked while the list view or grid view is being scrolled.
     *
     * @param view The view whose scroll state is being reported
     *
     * @param firstVisibleItem the index of the first visible cell (ignore if visibleItemCount == 0)
     *
     * @param visibleItemCount the number of visible cells
     *
     * @param totalItemCount the number of items in the list adaptor
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // At the top the list's own pull mode is disabled, so the two widgets never both respond
        // to one drag.
        if (firstVisibleItem == 0) { // top
            fragment.mRefreshLayout.setEnabled(true);
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else { // break the swipe fresh refresh event
            // Below the top the swipe layout is disabled so a downward drag scrolls instead of
            // refreshing.
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            fragment.mRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }
}
