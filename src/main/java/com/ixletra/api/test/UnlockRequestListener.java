/*
 * Starts the lock-pattern request from the test activity with request code 2, which TestActivity's
 * onActivityResult waits for.
 */
package com.ixletra.api.test;

import android.view.View;

import com.ixletra.api.launcher.LockLauncher;

class UnlockRequestListener implements View.OnClickListener {
	
	final TestActivity activity;
	
	UnlockRequestListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LockLauncher.startLockPattern(activity, 2);
	}
}
