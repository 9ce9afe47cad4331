/*
 * Opens the optimization screen when the bound view is clicked, starting it from the test activity
 * that owns the listener.
 */
package com.ixletra.api.test;

import android.content.Intent;
import android.view.View;

import com.ixletra.api.optimization.activity.OptimizationActivity;

class OpenOptimizationListener implements View.OnClickListener {
	
	final TestActivity activity;
	
	OpenOptimizationListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity,OptimizationActivity.class);
		activity.startActivity(intent);
	}
}
