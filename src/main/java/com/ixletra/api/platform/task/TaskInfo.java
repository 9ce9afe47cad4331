/*
 * Works out which app is in front in two ways. One reads the usage events of the last minute; the
 * other takes the top activity of the first running task. The package and class-name getters share
 * getTopActivity and return null when no task comes back.
 */
package com.ixletra.api.platform.task;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * The foreground package from the usage events (needs usage access); the top task from
 * ActivityManager, which since API 21 reports only this app's own tasks.
 */
public class TaskInfo {

	public static String getForegroundPackage(Context context) {
		UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		if (usm == null) {
			return null;
		}
		long now = System.currentTimeMillis();
		// Only the last 60 seconds are read, so if no app came to the foreground in that window
		// the result is null.
		UsageEvents events = usm.queryEvents(now - 60 * 1000L, now);
		// A single Event object is reused for every read.
		UsageEvents.Event event = new UsageEvents.Event();
		String pkg = null;
		while (events.hasNextEvent()) {
			events.getNextEvent(event);
			// Each later match overwrites pkg, so the last foreground event read is the one
			// returned.
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
				pkg = event.getPackageName();
			}
		}
		return pkg;
	}

	public static String getRecentTaskPackage(Context context) {
		ComponentName top = getTopActivity(context);
		return top == null ? null : top.getPackageName();
	}

	public static String getTopActivityName(Context context) {
		ComponentName top = getTopActivity(context);
		return top == null ? null : top.getClassName();
	}

	private static ComponentName getTopActivity(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task and uses the first entry of the returned list.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return null;
		}
		return tasks.get(0).topActivity;
	}
}
