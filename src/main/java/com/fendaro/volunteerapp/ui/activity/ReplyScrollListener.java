/*
 * Scroll listener for the reply list. Both callbacks have empty bodies, so scroll position and
 * state changes cause no work.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.widget.AbsListView;

class ReplyScrollListener implements android.widget.AbsListView.OnScrollListener {
    final ReplyActivity activity;

    ReplyScrollListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
