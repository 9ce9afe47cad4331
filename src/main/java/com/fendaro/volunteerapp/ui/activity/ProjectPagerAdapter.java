package com.fendaro.volunteerapp.ui.activity;

import android.support.v4.app.Fragment;

/**
 * Serves the activity's fragments with titles as page titles; fragments needs at least as many
 * entries as titles.
 */
class ProjectPagerAdapter  extends android.support.v4.app.ao{


	final MyProjectActivity activity;
	ProjectPagerAdapter(MyProjectActivity activity,android.support.v4.app.ad fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int b() {
		// The page count comes from titles, not from fragments.
		return activity.titles.length;
	}
	@Override
	public CharSequence c(int position) {
		return activity.titles[position];
	}
	

}
