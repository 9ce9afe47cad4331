/*
 * Maps ScheduleListener callbacks onto the task's package-private startTask and stopTask, so the
 * receiver can resume or cancel scheduling.
 */
package com.ixletra.api.utils.periodic.schedule;

class ScheduleTaskListener implements ScheduleListener {
	
	final ScheduleTask task; 
	
	ScheduleTaskListener(ScheduleTask task) {
		this.task = task;
	}
	
	@Override
	public void start() {
		task.startTask();
	}
	
	@Override
	public void stop() {
		task.stopTask();
	}

}
