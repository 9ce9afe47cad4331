package com.ixletra.api.utils.periodic.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off stops the task; screen on or the task's own action starts it again.
 */
public class ScheduleTaskReceiver extends BroadcastReceiver {

	private final ScheduleListener listener;

	public ScheduleTaskReceiver(ScheduleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than screen off starts the listener. Register only actions that should
		// start it.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			listener.stop();
		} else {
			listener.start();
		}
	}
}
