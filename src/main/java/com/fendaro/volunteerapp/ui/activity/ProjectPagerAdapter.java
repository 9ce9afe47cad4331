/*
 * Serves MyProjectActivity's fragments to a ViewPager by position, with page titles from its
 * titles array. The page count is titles.length, so fragments must hold at least that many entries
 * or getItem fails.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.app.Fragment;

class ProjectPagerAdapter  extends android.support.v4.app.FragmentPagerAdapter{


	final MyProjectActivity activity;
	ProjectPagerAdapter(MyProjectActivity activity,android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.titles.length;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return activity.titles[position];
	}
	

}
