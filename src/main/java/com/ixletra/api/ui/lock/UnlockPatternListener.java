/*
 * Checks completed patterns against the activity's stored password and drives its result hooks. A
 * match calls onUnlockSuccess. A miss counts a retry and, once the limit is reached, calls
 * onUnlockFailed.
 */
package com.ixletra.api.ui.lock;

import com.ixletra.api.resources.LockStringIds;

class UnlockPatternListener implements com.ixletra.api.privatesapce.widget.PatternListener {
	

	final UnlockActivity activity;

	UnlockPatternListener(UnlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternChanged(String pattern) {
	}

	@Override
	public void onPatternComplete(String pattern) {
		
		// Patterns are checked only in ComparePattern mode, and the other modes return without
		// counting a retry.
		if (activity.mode == PatternMode.CreatePattern || activity.mode == PatternMode.ModifyPattern) {
			return;
		} else if (activity.storedPassword.equals(pattern)) {
			// The subclass hook runs before finish so any result it sets is delivered.
			activity.onUnlockSuccess();
			activity.finish();
		} else {
			activity.retryCount++;
			// With the default limit of 5, the fifth wrong pattern fails the unlock. A limit of 0
			// fails on the first miss.
			if (activity.retryCount >= activity.maxRetry) {
				activity.onUnlockFailed();
				activity.finish();
			} else {
				// Below the limit, the user sees a try-again message and the drawn pattern is
				// shown as an error and reset.
				activity.infoText.setText(activity.getString(LockStringIds.bdn_alp_msg_try_again));
				activity.patternView.showErrorAndReset(1000L, true);
			}
		}
	}
}
