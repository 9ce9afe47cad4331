/*
 * Base pattern-unlock screen. onCreate loads the layout, sets compare mode, reads the retry limit
 * and binds the pattern view to UnlockPatternListener. onResume reloads the stored password each
 * time. The listener compares completed patterns with that password and calls the subclass's
 * success, failed or cancelled hook before finishing.
 */
package com.ixletra.api.ui.lock;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixletra.api.base.activity.BaseActivity;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.privatesapce.widget.LockPatternView;
import com.ixletra.api.utils.Logger;

import org.apache.commons.lang3.StringUtils;

/**
 * 私密空间解锁
 *
 */
public abstract class UnlockActivity extends BaseActivity {
	
	public static final String BASE_CLASS_NAME = UnlockActivity.class.getName();
	/**
	 * Intent extra that caps the number of wrong attempts. When it is absent, the limit is 5.
	 */
	public static final String  MAX_RETRY_EXTRA_KEY = BASE_CLASS_NAME + ".max_retry";
	public static final String MODE_CLASS_NAME = PatternMode.class.getName();
	
	/**
	 * Created during field initialization with this activity, and attached to the pattern view in
	 * initViews.
	 */
	private com.ixletra.api.privatesapce.widget.PatternListener  patternListener = new UnlockPatternListener(this);
	LockPatternView patternView;
	TextView infoText;
	private Context context;
	
	/**
	 * These fields are package-private so that UnlockPatternListener can count attempts and read
	 * the limit.
	 */
	int retryCount = 0;
	int maxRetry;
	
	String storedPassword = "";
	PatternMode mode;
	
	public abstract String getLockTitle();
	public abstract boolean isTipVisible();
	
	@Override
	protected void initData() {}
	public abstract void onUnlockSuccess();
	public abstract void onUnlockCancelled();
	public abstract void onUnlockFailed();
	
	/**
	 * Subclasses can override this to use their own layout. AppUnlockActivity does.
	 */
	public int getLayoutId() {
		return LayoutRes.bdn_activity_unlock;
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		Logger.debug(BASE_CLASS_NAME, "onConfigurationChanged()");
		super.onConfigurationChanged(newConfig); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		context = this;
		// Compare is the only mode the listener checks patterns in, so unlock screens always start
		// here.
		mode = PatternMode.ComparePattern;
		
		readMaxRetry();
		
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back counts as a cancel. The subclass hook runs before finish so its result or
		// navigation takes effect.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
			onUnlockCancelled();
			finish();
			consumed = true;
		}
		else {
		    consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets readMaxRetry and subclasses read the new extras.
        setIntent(intent);
        readMaxRetry();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume picks up a pattern changed while this screen was hidden.
		loadSavedPassword();
	}
	
	private void readMaxRetry() {
		maxRetry = getIntent().getIntExtra(MAX_RETRY_EXTRA_KEY, 5);
	}
	
	private void initViews() {
		
		initTitleBar();
		String title = getLockTitle();
		if(titleView != null) {
			// A null or blank title from the subclass becomes an empty string.
			titleView.setText(StringUtils.isNotBlank(title) ? title : "");
		}
		if(tipView != null) {
			if(isTipVisible()) {
				tipView.setVisibility(View.VISIBLE);
			} else {
				tipView.setVisibility(View.GONE);
			}
		}
		
		this.patternView = (LockPatternView) findViewById(ResId.alp_lpa_lockPattern);
		this.infoText = (TextView) findViewById(ResId.alp_lpa_text_info);
		patternView.setOnPatternListener(patternListener);
	}
	
	private void loadSavedPassword() {
		PatternInfo patternInfo = PatternManager.loadPassword();
		// A blank or missing password leaves the previous value, which starts as "".
		if (patternInfo != null && StringUtils.isNotBlank(patternInfo.password)) {
			storedPassword = patternInfo.password;
		}
	}
}
