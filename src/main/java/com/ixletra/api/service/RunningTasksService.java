/*
 * Runs a periodic check that reopens the unlock screen whenever a locked app comes to the
 * foreground. onCreate starts the timer and registers the command receiver, and onStartCommand
 * loads the locked package set. Each timer tick calls checkForegroundApp, which finds the top
 * package and passes it to handleForegroundPackage. The unlock screen reports a successful unlock
 * back through a broadcast that sets pendingPackage. That app is then left alone until some other
 * unlocked package reaches the foreground and clears the mark.
 */
package com.ixletra.api.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixletra.api.applock.AppLockQuery;
import com.ixletra.api.platform.task.TaskInfo;
import com.ixletra.api.ui.lock.AppUnlockActivity;
import com.ixletra.api.ui.lock.PrivacyManager;
import com.ixletra.api.utils.Logger;
import com.ixletra.api.utils.ServiceStarter;
import com.ixletra.api.utils.StringUtils;
import com.ixletra.api.utils.periodic.schedule.ScheduleTask;

import java.util.Random;
import java.util.Set;

public class RunningTasksService extends Service {
	  
	private static final String TAG = RunningTasksService.class.getSimpleName() ;

	private ScheduleTask timer;
	private RunningTasksService$RunningTasksReceiver receiver;
	private String pendingPackage = "";

	/**
	 * Raw set of locked package names, reloaded on start and on each lock-list broadcast. While it
	 * is null or empty, no app is locked.
	 */
	Set  lockedPackages;

	private boolean started = false;
	
	/**
	 * Whatever flags the caller passes, the bind always uses BIND_AUTO_CREATE.
	 */
	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return super.bindService(service, conn, Service.BIND_AUTO_CREATE);
	}

	/**
	 * Returning null means clients can start this service but cannot bind to it.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.info("soso","RunningTasksService->onCreate");
		startMonitoring();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info("soso","RunningTasksService->onDestroy");
		
		if (timer != null) {
			timer.unregister();
			timer = null;
		}
		
		unregisterCommandReceiver();
		// isAppLockEnabled returns true, so destroying the service always schedules it to start
		// again.
		if(PrivacyManager.isAppLockEnabled()) {
			ServiceStarter.startService(this, RunningTasksService.class);
		}

	}
	
	@Override 
    public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info("soso","RunningTasksService->onStartCommand");
		// START_STICKY asks the system to recreate the service after it is killed. When it is
		// recreated, the locked set is read again here.
		lockedPackages = loadLockedPackages();
		return START_STICKY; 
	}

	private void startMonitoring() {
		
		timer = new RunningTasksTimer(this, this, new Random().nextInt(100),"com.ixletra.api.privatespace.service.AppLockService.IntervalReceiver", 600L);
		timer.register();
		registerCommandReceiver();
	}
	
	/**
	 * Invoked on every timer tick. If no foreground package is reported, the most recent task's
	 * package is used instead.
	 */
	final void checkForegroundApp() {
		
		String newPackage = TaskInfo.getForegroundPackage(this);
		if (StringUtils.isEmpty(newPackage)) {
			newPackage = TaskInfo.getRecentTaskPackage(this);
		}
		
		handleForegroundPackage(newPackage);
	}

	private void handleForegroundPackage(String newPackage) {
		if (StringUtils.isEmpty(newPackage)) {
			return;
		}
		
		// Without locked packages there is nothing to guard, so each tick ends here.
		if (lockedPackages == null || lockedPackages.isEmpty() ) {
			return;
		}
		
		// The own package with the unlock screen on top is skipped, so the screen does not
		// relaunch over itself. The just-unlocked app is also skipped. For example, after A is
		// unlocked, pending is A, and A passes every check until the user opens an unlocked app,
		// which resets pending to "".
		if (PrivacyManager.isAppLockEnabled()) {
			
			// 如果未在解锁，且在本程序中，跳过
			if (!(newPackage.equals(getPackageName()) && isUnlockActivityOnTop())
					&& !newPackage.equals(getPendingPackage())) {
				// 如果在解锁队列中，跳出解锁
				if (lockedPackages.contains(newPackage)) {
					
					PrivacyManager.startUnlockActivity(this, newPackage);
				} else {
					// Leaving for a package that is not locked clears the mark, so returning to
					// the previously unlocked app prompts again.
					setPendingPackage("");
				}
			}
		}
	}
	
	/**
	 * Compares the top activity's class name with AppUnlockActivity, whose class name must stay in
	 * step with this check.
	 */
	private boolean isUnlockActivityOnTop() {
		
		String className = TaskInfo.getTopActivityName(this);
		
		return AppUnlockActivity.class.getName().equals(className);
	}
	
	private void registerCommandReceiver() {
		receiver = new RunningTasksService$RunningTasksReceiver(
				this);
		IntentFilter filter = new IntentFilter();
		
		filter.addAction("com.ixletra.api.privatespace.service.AppLockService.CommandReceiver");
		filter.addAction("com.ixletra.api.action.lock_app_changed");
		
		registerReceiver(receiver, filter);
	}
	
	private void unregisterCommandReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	/**
	 * The receiver writes and the tick reads through the same monitor.
	 */
	synchronized final void setPendingPackage(String name) {
		pendingPackage = name;
	}
	
	synchronized private String getPendingPackage() {
		return pendingPackage;
	}

	final Set loadLockedPackages() {
		return AppLockQuery.loadLockedPackages();
	}
}
