/*
 * Hosts the library's OptimizationFragment in the my_optimization container, under a white title
 * bar with dark title text and the title "一键加速".
 */
package com.fendaro.volunteerapp.ui.activity;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.ixletra.api.optimization.fragment.OptimizationFragment;

public class MyOptimizationActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isNeedNetError=false;
		setContentView(R.layout.activity2_my_optimization);
		initView();
	}

	/**
	 * Uses the platform android.app FragmentManager, which needs API level 11 (HONEYCOMB), hence
	 * the target annotation.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initView(){
		setLeftBtn("");
		setCenter("一键加速");
        setLayoutTitleColor(R.color.white);
		tvTitle.setTextColor(0xFF333333);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		OptimizationFragment df = new OptimizationFragment();
		ft.replace(R.id.my_optimization, df);
		// This commit is allowed even after the activity state has been saved, so the fragment
		// swap can be lost if that state is later restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
	}
}
