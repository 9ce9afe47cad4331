/*
 * Runs on an executor thread and only posts message 1 to the task's handler, so onTick runs on the
 * handler's thread.
 */
package com.ixletra.api.utils.periodic.schedule;

class ScheduleRunnable implements Runnable {
	
	final ScheduleTask task;
	
	ScheduleRunnable(ScheduleTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		try {
			task.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
