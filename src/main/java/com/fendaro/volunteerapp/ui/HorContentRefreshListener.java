/*
 * Reloads the current HorContentActivity page whenever the user pulls to refresh its
 * SwipeRefreshLayout.
 */
package com.fendaro.volunteerapp.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class HorContentRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
  final HorContentActivity activity;
  
  HorContentRefreshListener(HorContentActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onRefresh()
  {
	  activity.loadPage();
  }
}
