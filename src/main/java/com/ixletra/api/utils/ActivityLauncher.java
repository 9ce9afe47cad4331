/*
 * Static helpers that build an explicit intent for a target class and start it from an activity
 * for a result or from any context, optionally adding one PatternMode extra under a key the caller
 * gives.
 */
package com.ixletra.api.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixletra.api.ui.lock.PatternMode;

public class ActivityLauncher {
	
	public static void startActivityForResult(Activity self, Class<?> cls,
			int request) {
		Intent intent = new Intent();
		intent.setClass(self, cls);
		// CLEAR_TOP closes activities above an existing instance of the target in the task, and
		// SINGLE_TOP lets an instance already on top receive the intent through onNewIntent
		// instead of being recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		self.startActivityForResult(intent, request);
	}

	public static void startActivityForResultWithExtra(Activity self,
			Class<?> cls, String name,PatternMode action, int request) {
		Intent intent = new Intent();
		intent.setClass(self, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(name, action);
		self.startActivityForResult(intent, request);
	}

	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	public static void startActivityWithExtra(Context context, Class<?> cls,
			String name,PatternMode action) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(name, action);
		context.startActivity(intent);
	}
}
