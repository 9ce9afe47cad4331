/*
 * Broadcast receiver owned by BaseActivity that shows or hides the activity's network error view
 * as connectivity changes.
 */
package com.fendaro.volunteerapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fendaro.volunteerapp.utils.MyLog;

class NetworkStateReceiver2 extends BroadcastReceiver {
  final BaseActivity activity;
  
  NetworkStateReceiver2(BaseActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    MyLog.v(activity.TAG, "network onReceive  " + action);
    
    // Only the connectivity-change action is handled; any other action is only logged.
    if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
      ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService("connectivity");
      NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
      // A null active network, or one that is not available, counts as offline.
      if ((activeInfo != null) && (activeInfo.isAvailable())) {
    	  activity.hideNetworkError();
      } else {
    	  activity.showNetworkError();
      }
    }
  }
}
