/*
 * Base class for periodic work whose subclasses implement onTick. register hands the task's
 * runnable to the shared ScheduleManager under its action and starts it; unregister stops it,
 * removes it and unregisters the receiver. Each tick goes from the executor through
 * ScheduleRunnable to ScheduleHandler, which calls onTick on the handler's thread. When
 * screenAware is false, register also listens for the action and screen on/off broadcasts with a
 * ScheduleTaskReceiver wired to start and stop through ScheduleTaskListener.
 */
package com.ixletra.api.utils.periodic.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.ixletra.api.utils.Logger;

public abstract class ScheduleTask {
	
	private Context context = null;
	
	private String action = null;
	
	private long delay = 0L;
	
	private long period = 0L;
	
	private boolean screenAware = false;
	
	private int type;
	
	private ScheduleTaskReceiver receiver = null;

	private Runnable task = null;
	
	private boolean registered = false;
	
	private ScheduleManager manager = ScheduleManager.getInstance();
	
	/**
	 * The only public constructor: no initial delay and screenAware false, so register always
	 * installs the broadcast receiver.
	 */
	public ScheduleTask(Context context, int type, String action, long period) {
		this(context, type, action, period, false);
	}
	
	private ScheduleTask(Context context, int type, String action, long delay, long period, boolean screenAware) {
		this.context = context;
		this.action = action;
		this.type = type;
		this.delay = delay;
		this.period = period;
		this.screenAware = screenAware;
		this.task = new ScheduleRunnable(this);
	}
	
	private ScheduleTask(Context context, int type, String action, long period, boolean screenAware) {
		this(context, type, action, 0L, period, screenAware);
	}
	
	/**
	 * Made during field initialization, so it binds to the looper of the constructing thread,
	 * which must have one or Handler throws.
	 */
	Handler handler = new ScheduleHandler(this);
	
	final void startTask() {
		manager.restartTask(action);
	}
	
	final void stopTask() {
		manager.cancelTask(action);
	}
	
	public abstract void onTick();
	
	public final void register() {
		// A second register on the same instance does nothing.
		if (registered) {
			return;
		}
		
		// If the manager already holds this action, possibly from another instance, nothing is
		// registered and this task stays unregistered.
		if (manager.containsTask(action)) {
			Logger.info("soso","the action is all exist.");
			return;
		}
		
		registered = true;
		
		if (!screenAware) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(this.action);
			if (!this.screenAware) {
				intentFilter.addAction(Intent.ACTION_SCREEN_ON);
				intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			}
			receiver = new ScheduleTaskReceiver(new ScheduleTaskListener(this));
			context.registerReceiver(receiver, intentFilter);
		}
		
		Logger.info("soso","ScheduleTask->register");
		manager.addTask(context, type, action, delay, period, screenAware, receiver, task);
		
		// Scheduling comes after addTask because restartTask ignores unknown actions.
		startTask();
	}
	
	public final void unregister() {
		if (!registered) {
			return;
		}
		registered = false;
		Logger.info("soso","ScheduleTask->unregister");
		// Stopping before removing cancels the future while the record that holds it is still in
		// the manager.
		stopTask();
		manager.removeTask(action);
		// receiver is set only by register, and only when screenAware is false.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
	
}
