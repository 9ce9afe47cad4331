/*
 * Task that shows HomeFragment's swipe indicator, resets paging to page one and reloads the home
 * lists through initListData.
 */
package com.fendaro.volunteerapp.fragment;

// 加载首页数据
class RefreshRunnable implements Runnable {
    final private HomeFragment fragment;

    RefreshRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
        this.fragment.pageIndex = 1;
        this.fragment.initListData();
    }
}
