/*
 * Bound to the looper of the thread that builds the ScheduleTask; for message 1 it calls onTick,
 * printing and swallowing exceptions so later ticks still run.
 */
package com.ixletra.api.utils.periodic.schedule;

import android.os.Handler;
import android.os.Message;

class ScheduleHandler extends Handler {
	
	final ScheduleTask task; 
	
	ScheduleHandler(ScheduleTask task) {
		super();
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				task.onTick();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
}
