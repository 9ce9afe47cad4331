/*
 * Pager adapter that reads each page from the activity's fragments list and each tab title from
 * its titles array. The page count comes from titles.length, so fragments must hold at least that
 * many entries, in matching order.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class SavePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final BludeSaveActivity activity;

    SavePagerAdapter(BludeSaveActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int pos) {
        return activity.fragments.get(pos);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return activity.titles[position];
    }

    @Override
    public int getCount() {
        return activity.titles.length;
    }
}
