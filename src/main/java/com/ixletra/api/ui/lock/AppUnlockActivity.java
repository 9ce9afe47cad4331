/*
 * Unlock screen that the monitoring service shows over a locked app. It holds the package from the
 * "packName" extra. On success it broadcasts that package so the service stops prompting for it,
 * and on cancel or failure it sends the user to the home screen.
 */
package com.ixletra.api.ui.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.utils.Logger;

/**
 * 私密空间解锁
 *
 */
public class AppUnlockActivity extends UnlockActivity {
	
	private String lockedPackage = "";

	@Override
	public String getLockTitle() {
		return "程序锁";
	}
	
	@Override
	public boolean isTipVisible() {
		return false;
	}
	
	@Override
	protected void initData() {}
	
	@Override
	public void onUnlockSuccess() {
		
		// Without a package (a missing extra gives null), success is reported only as an activity
		// result.
		if(TextUtils.isEmpty(lockedPackage)) {
			setResult(RESULT_OK);
		}
		else {
			Logger.info("soso","==解锁程序："+lockedPackage);
			
			// The broadcast reaches the service's receiver, which marks this package as pending so
			// the next ticks do not relaunch the lock.
			PrivacyManager.sendAddPackage(this, lockedPackage);
		}
		
	}
	
	@Override
	public void onUnlockCancelled() {
		// to home
		Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
		// A new task is needed to bring the home screen forward, so the user leaves the locked app
		// instead of returning to it after this screen finishes.
		HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		HomeIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(HomeIntent);
	}
	
	@Override
	public void onUnlockFailed() {
		onUnlockCancelled();
	}
	
	@Override
	public int getLayoutId() {
		return LayoutRes.bdn_activity_app_unlock;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extra is set by PrivacyManager.startUnlockActivity.
		lockedPackage = getIntent().getStringExtra("packName");
		Logger.info("soso","==待解锁程序："+lockedPackage);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info("soso","==AppUnlockActivity->onDestroy");
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// super.onNewIntent has already called setIntent, so getIntent here returns the new
		// intent, and the screen now guards the newly requested package.
		lockedPackage = getIntent().getStringExtra("packName");
		Logger.info("soso","==重设待解锁程序："+lockedPackage);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.info("soso", "==AppUnlockActivity-> onResume: task id : " + getTaskId());
	}
}
