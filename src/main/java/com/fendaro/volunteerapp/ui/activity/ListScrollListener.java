/*
 * Allows the swipe-refresh layout of SignUpActivity2 only while the list's first visible item is
 * row 0, and disables it for any other position, so a downward swipe further down the list scrolls
 * instead of refreshing.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final SignUpActivity2 activity;

    ListScrollListener(SignUpActivity2 activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            activity.mRefefreshView.setEnabled(true);

        } else {
            activity.mRefefreshView.setEnabled(false);
        }
    }
}
