/*
 * Callback pair that ScheduleTaskListener maps to starting and stopping a task.
 */
package com.ixletra.api.utils.periodic.schedule;

public interface ScheduleListener {
	
	void start();
	
	void stop();
	
}
