/*
 * Unlock screen used for checks inside the app, returning its outcome as an activity result. The
 * title comes from an intent extra, and success either returns OK or continues to the
 * security-question screen.
 */
package com.ixletra.api.ui.lock;

import android.content.Intent;
import android.os.Bundle;

import com.ixletra.api.ui.privacyshield.activity.SecqaaActivity;

import org.apache.commons.lang3.StringUtils;

public class AppInnerUnlockActivity extends UnlockActivity {

	public static final String CLASS_NAME = AppInnerUnlockActivity.class.getName();
	private String title;
	
	@Override
	public String getLockTitle() {
		return null;
	}
	
	@Override
	public boolean isTipVisible() {
		return true;
	}
	
	@Override
	protected void initData() {}
	
	@Override
	public void onUnlockSuccess() {
		// When security questions are not configured, a successful pattern continues to the
		// question screen instead of returning OK. FLAG_ACTIVITY_FORWARD_RESULT passes that
		// screen's result back to whoever started this one.
		if(PrivacyManager.isSwitchOn()) {
			setResult(RESULT_OK);
		}
		else {
			Intent intent = SecqaaActivity.createIntent(this, 7);
			intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent);
		}
	}
	
	@Override
	public void onUnlockCancelled() {
		setResult(RESULT_CANCELED);
	}
	
	@Override
	public void onUnlockFailed() {
		onUnlockCancelled();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("key.string.title");
		// super.onCreate has already set an empty title from getLockTitle, so a non-blank extra
		// replaces it here.
		if(StringUtils.isNotBlank(title) && titleView != null) {
			titleView.setText(title);
		}
	}
}
