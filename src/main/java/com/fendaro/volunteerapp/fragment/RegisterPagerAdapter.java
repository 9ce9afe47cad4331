package com.fendaro.volunteerapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.support.v4.app.ao;

class RegisterPagerAdapter extends ao {
    final RegisterFragment fragment;

    RegisterPagerAdapter(RegisterFragment registerFragment, ad fm) {
        super(fm);
        this.fragment = registerFragment;
    }

    @Override
    public Fragment a(int position) {
        // Positions index both fragments and titles, so the two must stay the same length and in
        // the same order.
        return this.fragment.fragments.get(position);
    }

    @Override
    public int b() {
        // The count comes from titles alone. If fragments is shorter, it will run out of items
        // first.
        return this.fragment.titles.length;
    }

    @Override
    public CharSequence c(int position) {
        return this.fragment.titles[position];
    }
}
