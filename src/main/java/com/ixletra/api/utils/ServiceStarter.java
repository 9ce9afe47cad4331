/*
 * Starts services by explicit intent; the task-list service is started under guards that print and
 * swallow any exception.
 */
package com.ixletra.api.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixletra.api.service.RunningTasksService;
import com.ixletra.api.ui.lock.PrivacyManager;

public class ServiceStarter {
	
	public static ComponentName startService(Context context,Class<?> serviceClass){
		// A null context gives null instead of an exception.
		if (context == null) {
			return null;
		}
		return context.startService(new Intent(context, serviceClass));
	}
	
	public static void startRunningTasksService(Context context){
		try {
			startService(context, RunningTasksService.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void startRunningTasksIfUnlocked(Context context){
		try {
			// Starts the service only when isAppLockEnabled returns true.
			if (PrivacyManager.isAppLockEnabled()) {
				startRunningTasksService(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
