/*
 * Switches refresh gestures for SignUpFragment as its list scrolls: while the first row is
 * visible, the swipe layout refreshView is enabled and mRefreshListView's own pulling is disabled.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SignUpScrollListener implements AbsListView.OnScrollListener{
    final SignUpFragment fragment;

    SignUpScrollListener(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // This runs on every scroll event, so the settings are applied again each time, not only
        // when the top row enters or leaves view.
        if (firstVisibleItem == 0) {
            fragment.refreshView.setEnabled(true);
            fragment.mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            // Away from the top swipe refresh is turned off and the list's pull from the end is on.
            fragment.refreshView.setEnabled(false);
            fragment.mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }
}
