/*
 * Adapts the periodic scheduler to the app-lock service, so that every tick runs the service's
 * foreground check.
 */
package com.ixletra.api.service;

import android.content.Context;

import com.ixletra.api.utils.periodic.schedule.ScheduleTask;

class RunningTasksTimer extends ScheduleTask {

	final RunningTasksService service;

	RunningTasksTimer(RunningTasksService service, Context context, int i, String s, long l) {
		super(context, i, s, l);
		this.service = service;
	}

	/**
	 * All of the tick's work is done in the service, which this timer keeps a reference to.
	 */
	@Override
	public void onTick() {
		service.checkForegroundApp();
	}
	
}
