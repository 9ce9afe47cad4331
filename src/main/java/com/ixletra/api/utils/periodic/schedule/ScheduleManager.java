/*
 * Process-wide singleton registry mapping action strings to ScheduleTaskInfo records and running
 * their runnables on a five-thread scheduled pool. addTask stores a record, restartTask schedules
 * it at a fixed rate and keeps the future in the record, cancelTask cancels that future and
 * removeTask drops the record. restartTask and cancelTask act only on actions already added and
 * return quietly otherwise.
 */
package com.ixletra.api.utils.periodic.schedule;

import android.content.Context;

import com.ixletra.api.utils.Logger;
import com.ixletra.api.utils.periodic.PeriodicException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduleManager {
	
	protected ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
	
	/**
	 * Raw map from action string to ScheduleTaskInfo; values are cast on lookup.
	 */
	protected Map tasks = new HashMap();
	
	private static ScheduleManager instance = null;
	
	private ScheduleManager() {}
	
	public static ScheduleManager getInstance() {
		if (instance == null) {
			instance = new ScheduleManager();
		}
		
		return instance;
	}
	
	public void addTask(Context context, int type, String action,
			long delay, long period, boolean screenAware,
			ScheduleTaskReceiver receiver, Runnable task) {
		ScheduleTaskInfo info = new ScheduleTaskInfo();
		info.context = context;
		info.action = action;
		info.type = type;
		info.delay = delay;
		info.period = period;
		info.screenAware = screenAware;
		info.receiver = receiver;
		info.task = task;
		
		// A duplicate action is logged and rejected with a RuntimeException wrapping a
		// PeriodicException, and the existing record is kept.
		if (containsTask(action)) {
			Logger.info("soso","ScheduleTaskManage->add->alreadyExist action : " + action);
			PeriodicException e = new PeriodicException("the action is already exist.");
			throw new RuntimeException(e);
		} else {
			tasks.put(action, info);
		}
	}
	
	public final boolean containsTask(String action) {
		return tasks.containsKey(action);
	}
	
	public void removeTask(String action) {
		Logger.info("soso","ScheduleTaskManage->removeActionTask action : " + action);
		// Only drops the record and leaves any future running, so callers cancel first, as
		// ScheduleTask.unregister does.
		tasks.remove(action);
	}
	
	public void restartTask(String action) {
		Logger.info("soso","ScheduleTaskManage->repeating... action : " + action);
		ScheduleTaskInfo info = (ScheduleTaskInfo) tasks.get(action);
		// Unknown actions, records without a runnable and non-positive periods are skipped;
		// scheduleAtFixedRate rejects a period of zero or less.
		if (info == null || info.task == null || info.period <= 0L) {
			return;
		}
		
		// Cancelling the earlier future first keeps one schedule per action; cancel(true)
		// interrupts a run in progress.
		if (info.future != null) {
			info.future.cancel(true);
			info.future = null;
		}
		
		// First run after delay ms, then every period ms from the start times: delay 0 and period
		// 5000 run at 0, 5000 and 10000 ms.
		info.future = executor.scheduleAtFixedRate(info.task, info.delay,
				info.period, TimeUnit.MILLISECONDS);
	}
	
	public void cancelTask(String action) {
		Logger.info("soso","ScheduleTaskManage->cancel... action : " + action);
		ScheduleTaskInfo info = (ScheduleTaskInfo) tasks.get(action);
		if (info != null && info.future != null) {
			info.future.cancel(true);
			info.future = null;
		}
	}
}
