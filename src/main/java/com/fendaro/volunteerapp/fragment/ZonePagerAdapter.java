/*
 * Supplies ZoneFragment's fragments and titles to a FragmentPagerAdapter. titles.length sets the
 * page count and position indexes both, so fragments needs an entry for each title.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ZonePagerAdapter extends FragmentPagerAdapter {
    final ZoneFragment fragment;

    ZonePagerAdapter(ZoneFragment fragment, FragmentManager fm){
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.titles.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.titles[position];
    }
}
