/*
 * Second splash step, which reaches the activity through the outer runnable and calls
 * checkVersionAndNavigate.
 */
package com.fendaro.volunteerapp.ui;

class SplashTaskRunnable implements Runnable {
  final SplashDelayRunnable task;
  
  SplashTaskRunnable(SplashDelayRunnable task)
  {
    super();
    this.task = task;
  }
  
  public void run()
  {
    this.task.activity.checkVersionAndNavigate();
  }
}
