/*
 * Pages SignUpActivity's date fragments. Items come from the activity's fragments list and titles
 * from tabTitles. The page count is the size of tabTitles capped at four, which matches the four
 * fragments SignUpDataCallback builds. Whenever a page becomes primary, it is recorded as the
 * activity's currentFragment.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.fragment.SignUpFragment;

class SignUpPagerAdapter extends FragmentPagerAdapter {
    final SignUpActivity activity;

    SignUpPagerAdapter(SignUpActivity signUpActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = signUpActivity;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.activity.fragments.get(position);
    }

    // at most four tabs are shown
    @Override
    public int getCount() {
        return this.activity.tabTitles.size() < 4 ? this.activity.tabTitles.size() : 4;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every page passed here must be a SignUpFragment, or this cast throws.
        this.activity.currentFragment = (SignUpFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.activity.tabTitles.get(position);
    }
}
