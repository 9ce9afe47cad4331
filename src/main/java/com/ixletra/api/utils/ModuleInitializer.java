package com.ixletra.api.utils;

import android.app.Application;

public class ModuleInitializer {

	/**
	 * Starts the locked-app watcher, so the locks hold from the start of the process.
	 */
	public static void initialize(Application application) {
		// The start condition lives in ServiceStarter; this method adds none.
		ServiceStarter.startRunningTasksIfUnlocked(application);
	}
}
