/*
 * Forwards a swipe-to-refresh gesture in SerachRegisterActivity to refreshRegisters, the same
 * reload that RegisterReloadRunnable runs.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RegisterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SerachRegisterActivity activity;

    RegisterRefreshListener(SerachRegisterActivity serachRegisterActivity) {
        this.activity = serachRegisterActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshRegisters();
    }
}
