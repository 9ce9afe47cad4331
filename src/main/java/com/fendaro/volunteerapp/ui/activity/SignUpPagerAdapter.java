package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.support.v4.app.ao;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.fragment.SignUpFragment;

/**
 * Pager over the sign-up date fragments; the page count is capped to match the fragments created.
 */
class SignUpPagerAdapter extends ao {
    final SignUpActivity activity;

    SignUpPagerAdapter(SignUpActivity signUpActivity, ad fragmentManager) {
        super(fragmentManager);
        this.activity = signUpActivity;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) this.activity.fragments.get(position);
    }

    // at most four tabs are shown
    @Override
    public int b() {
        // Four or more titles give 4 pages, e.g. 6 dates show 4 tabs.
        return this.activity.tabTitles.size() < 4 ? this.activity.tabTitles.size() : 4;
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // Records the page being made current so the activity can act on it.
        this.activity.currentFragment = (SignUpFragment) object;
        super.b(container, position, object);
    }

    @Override
    public CharSequence c(int position) {
        return (CharSequence) this.activity.tabTitles.get(position);
    }
}
