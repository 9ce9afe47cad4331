/*
 * Runnable that starts the HorContentActivity refresh spinner; HorContentCallback stops it when
 * the request ends.
 */
package com.fendaro.volunteerapp.ui;

class SetRefreshingRunnable implements Runnable{
  final HorContentActivity activity;
  
  SetRefreshingRunnable(HorContentActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void run()
  {
	  activity.refreshLayout.setRefreshing(true);
  }
}
