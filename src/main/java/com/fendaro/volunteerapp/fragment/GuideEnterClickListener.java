/*
 * Click handler for the guide screen's enter action: it starts MainActivity, then asks AppManager
 * to finish the guide's host activity.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.view.View;

import com.fendaro.volunteerapp.MainActivity;
import com.fendaro.volunteerapp.utils.AppManager;

class GuideEnterClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideEnterClickListener(GuideFragment guideFragment) {
        this.fragment = guideFragment;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(this.fragment.getActivity(), MainActivity.class);
        this.fragment.startActivity(in);
        // This runs after startActivity, so the next screen is already launched before the guide's
        // activity is closed.
        AppManager.getAppManager().finishActivity(this.fragment.getActivity());
    }
}
