/*
 * Turns a broadcast into a NotificationActivity launch, forwarding the msg, title, ticker and text
 * string extras.
 */
package com.fendaro.volunteerapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendaro.volunteerapp.ui.activity.NotificationActivity;
import com.fendaro.volunteerapp.utils.MyLog;

/**
 *  发出提示
 */
public class StartReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String msg = intent.getStringExtra("msg");
		String title = intent.getStringExtra("title");
		String ticker = intent.getStringExtra("ticker");
		String text = intent.getStringExtra("text");
		MyLog.e("StartReceiver", msg+title+text+ticker);
		Intent newIntent = new Intent(context, NotificationActivity.class);
		// Needed because a receiver's Context is not an Activity, and starting an activity from
		// such a context requires a new task.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The four extras are forwarded only when msg is present. If msg is null, the activity
		// still starts, but without any of them.
		if (msg != null) {
			newIntent.putExtra("msg", msg);
			newIntent.putExtra("title", title);
			newIntent.putExtra("ticker", ticker);
			newIntent.putExtra("text", text);
		}
		context.startActivity(newIntent);
	}

}
