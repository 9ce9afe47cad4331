/*
 * Serves the register fragment's page fragments and tab titles from its fragments list and titles
 * array.
 */
package com.fendaro.volunteerapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RegisterPagerAdapter extends FragmentPagerAdapter {
    final RegisterFragment fragment;

    RegisterPagerAdapter(RegisterFragment registerFragment, FragmentManager fm) {
        super(fm);
        this.fragment = registerFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least as many entries as
        // titles or getItem fails with an index error.
        return this.fragment.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.fragment.titles[position];
    }
}
