/*
 * Handles a swipe-to-refresh on BuleSaveFragment by resetting its page to 1 before initData, so
 * the reload starts from the first page.
 */
package com.fendaro.volunteerapp.fragment;

class BuleSaveRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
    final  BuleSaveFragment  fragment;

    BuleSaveRefreshListener(  BuleSaveFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.initData();
    }
}
