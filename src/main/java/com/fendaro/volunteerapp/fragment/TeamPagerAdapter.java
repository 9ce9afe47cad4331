package com.fendaro.volunteerapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ao;

/**
 * Pager adapter backed by the TeamFragment's fragments list and titles array.
 */
class TeamPagerAdapter extends ao {
    final TeamFragment fragment;

    TeamPagerAdapter(TeamFragment fragment, FragmentManager fm){
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment a(int position) {
        return (Fragment) fragment.fragments.get(position);
    }

    @Override
    public int b() {
        // The page count comes from titles, so fragments must hold at least as many entries as
        // titles.
        return fragment.titles.length;
    }
    @Override
    public CharSequence c(int position) {
        return fragment.titles[position];
    }
}
