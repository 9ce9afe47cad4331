/*
 * Mutable record the manager keeps per action: the registration parameters plus the current
 * ScheduledFuture, null when nothing is scheduled.
 */
package com.ixletra.api.utils.periodic.schedule;

import android.content.Context;

import java.io.Serializable;
import java.util.concurrent.ScheduledFuture;

public class ScheduleTaskInfo implements Serializable {
	
	public boolean screenAware = false;

	public Context context;

	public String action;

	public int type;

	public long delay;

	public long period;

	public ScheduledFuture future;

	public ScheduleTaskReceiver receiver;

	public Runnable task;
	
}
