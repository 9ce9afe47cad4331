/*
 * Shows three tabs of MyProjectsFragment for the user's activities. Each tab gets its own
 * mission-state list and type code. A ViewPager holds the fragments and TabLayout shows their
 * titles. The fragments list and titles array must stay in the same order, because the pager
 * adapter receives this activity.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.fragment.MyProjectsFragment;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyProjectActivity extends BaseActivity {
	@ViewInject(R.id.tab_layout)
	TabLayout tabLayout;
	@ViewInject(R.id.view_pager)
	ViewPager viewPager;

	/**
	 * Filled in initViews in tab order: ongoing, pending, finished.
	 */
	List<Fragment> fragments = new ArrayList<>();
	String[] titles = {"参与中","待通过", "已完成"};
	/**
	 * The first two tabs send the same state list "35,50" and differ only by type code, "1" versus
	 * "4".
	 */
	private final String ongoingStates = "35,50";
	private final String pendingStates = "35,50";
	private final String finishedStates = "100,1000";
	private final String ongoingType = "1";
	private final String passedType = "4";
	private final String finishedType = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isNeedNetError = false;
		setContentView(R.layout.activity_my_project);
		initViews();
	}

	private void initViews() {
		ViewUtils.inject(this);
		setCenter("我的活动");
		setLeftBtn("");
		fragments.add(MyProjectsFragment.newInstance(ongoingStates, ongoingType));
		fragments.add(MyProjectsFragment.newInstance(pendingStates, passedType));
		fragments.add(MyProjectsFragment.newInstance(finishedStates, finishedType));
		// With only three pages, a limit of 3 keeps every fragment alive while swiping between
		// tabs.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new ProjectPagerAdapter( this,
				getSupportFragmentManager()));
		// TabLayout builds its tabs from the pager adapter's page titles.
		tabLayout.setupWithViewPager(viewPager);
	}



	@Override
	public void onClick(View v) {
	}

}
