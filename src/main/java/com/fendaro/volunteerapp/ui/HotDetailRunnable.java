/*
 * Runnable that calls showContent on HotDetailActivity when it runs.
 */
package com.fendaro.volunteerapp.ui;

class HotDetailRunnable implements Runnable{
  final HotDetailActivity activity;
  
  HotDetailRunnable(HotDetailActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void run()
  {
	  activity.showContent();
  }
}
