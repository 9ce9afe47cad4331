/*
 * Keeps FindFragment's two refresh gestures apart by switching them on and off as its list
 * scrolls.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindScrollListener implements AbsListView.OnScrollListener {

    final  FindFragment fragment;

    FindScrollListener(  FindFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 表示当前listview中的第一个item 索引
        if (firstVisibleItem == 0) { // top
            // At the top, the outer swipe layout owns pull-down refresh and the list's own pull
            // mode is off. Further down, only the list's pull-from-end mode is active. For
            // example, firstVisibleItem 5 disables the swipe layout, so scrolling back up does not
            // start a refresh.
            fragment.mRefreshLayout.setEnabled(true);
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else { // break the swipe fresh refresh event
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            fragment.mRefreshLayout.setEnabled(false);
        }
    }

    /**
     * 状态切换的回调-暂时没有用
     */

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
