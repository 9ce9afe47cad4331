/*
 * Forwards any tap on its view to the back-press handling of the fragment's hosting activity.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

class BaseFragmentBackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BaseFragmentBackClickListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
