/*
 * Static helpers linking the lock screens and the monitoring service. Two of them broadcast
 * actions that the service's receiver filters for, and the others combine the pattern and
 * security-question stores into lock-state checks.
 */
package com.ixletra.api.ui.lock;

import android.content.Context;
import android.content.Intent;

import com.ixletra.api.database.SecurityQuestionStore;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.utils.Logger;

public class PrivacyManager {

	private static final String TAG = PrivacyManager.class.getSimpleName();
	
	public static void notifyLockAppsChanged(final Context context) {
		if (context == null) {
			Logger.warn(TAG,
					"the context is null, notifyLockAppSetChanged failure.");
		} else {
			Intent intent = new Intent();
			// The action matches the service receiver's filter, which reloads the locked set.
			intent.setAction("com.ixletra.api.action.lock_app_changed");
			context.sendBroadcast(intent);
		}
	}
	
	public static void sendAddPackage(Context context , String name) {
		
		if (context == null) {
			Logger.warn(TAG,
					"the context is null, clearUnlockingPkgMark failure.");
		} else {
			Intent intent = new Intent();
			// Sends the add command with the package name. The service stores it as pending so
			// that package is not locked again right away.
			intent.setAction("com.ixletra.api.privatespace.service.AppLockService.CommandReceiver");
			intent.putExtra("cmd", ResId.bdn_msg_add_pack);
			intent.putExtra("packName", name);
			context.sendBroadcast(intent);
		}
	}
	
	/**
	 * Returns true, so the service's checks and self-restart always run.
	 */
	public static boolean isAppLockEnabled() {
		return true;
	}
	
	public static void startUnlockActivity(Context context , String name) {
		
		Intent intent = new Intent();
		intent.setClass(context, AppUnlockActivity.class);
		// NEW_TASK is required to start an activity from a service context. EXCLUDE_FROM_RECENTS
		// keeps the lock screen out of the recent-apps list.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		
		intent.putExtra("packName", name);
		context.startActivity(intent);
	}
	
	public static boolean isPasswordSet() {
		return PatternManager.hasPassword();
	}
	
	public static boolean isSwitchOn() {
		return SecurityQuestionStore.isConfigured();
	}
	
	/**
	 * Both a non-empty pattern and configured security questions are needed for this to return
	 * true.
	 */
	public static boolean isLockActive() {
		return isPasswordSet() && isSwitchOn();
	}
}
