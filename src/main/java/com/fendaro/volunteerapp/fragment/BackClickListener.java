/*
 * Click handler that turns any click into a back press on the hosting fragment's activity, so the
 * view acts like the system back key.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BackClickListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
