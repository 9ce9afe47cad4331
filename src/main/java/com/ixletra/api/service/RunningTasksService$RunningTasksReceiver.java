/*
 * Listens for the two broadcasts that steer the foreground-app monitor and forwards them to its
 * owning service. A command broadcast sets or clears the package that was just unlocked, and a
 * lock-list broadcast makes the service reload its locked set.
 */
package com.ixletra.api.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixletra.api.resources.ResId;

public class RunningTasksService$RunningTasksReceiver extends BroadcastReceiver {

	final RunningTasksService service;

	public RunningTasksService$RunningTasksReceiver(RunningTasksService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if("com.ixletra.api.privatespace.service.AppLockService.CommandReceiver".equals(intent.getAction())){
			// A missing cmd extra reads as -1. Any value that is neither the add nor the clear
			// command is ignored.
			int cmd = intent.getIntExtra("cmd", -1);
			if (cmd == ResId.bdn_msg_add_pack) {
				String pkgName = intent.getStringExtra("packName");
				service.setPendingPackage(pkgName);
			} else if (cmd == ResId.bdn_msg_clear_pack) {
				service.setPendingPackage("");
			} 
		}else if("com.ixletra.api.action.lock_app_changed".equals(intent.getAction())) {
			// The set is replaced rather than edited, so each change to the lock list takes effect
			// on the next tick.
			service.lockedPackages = service.loadLockedPackages();
		}
	}
}
