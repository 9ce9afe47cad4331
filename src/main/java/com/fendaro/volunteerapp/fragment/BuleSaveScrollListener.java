/*
 * Switches which refresh gesture is live as the list scrolls: while the first row shows, the
 * fragment's mRefreshLayout takes pulls and refreshListView's own pulling is off; further down,
 * refreshListView loads from the end and the layout is disabled.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BuleSaveScrollListener implements AbsListView.OnScrollListener{
    final BuleSaveFragment fragment;

    BuleSaveScrollListener(BuleSaveFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs on every scroll callback, so the pair of settings is applied again on each
        // event; firstVisibleItem 0 means the first row is at least partly in view.
        if (firstVisibleItem == 0) {
            fragment.mRefreshLayout.setEnabled(true);
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            fragment.mRefreshLayout.setEnabled(false);
        }
    }
}
