/*
 * Feeds a FragmentPagerAdapter from TeamFragment's fragments list and titles array. The page count
 * comes from titles, so fragments needs at least titles.length entries, or getItem fails for the
 * later positions.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TeamPagerAdapter extends FragmentPagerAdapter {
    final TeamFragment fragment;

    TeamPagerAdapter(TeamFragment fragment, FragmentManager fm){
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
