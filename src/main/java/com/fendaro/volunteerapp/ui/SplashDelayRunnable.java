/*
 * First step of the splash sequence: when run, it schedules SplashTaskRunnable 200 ms later on a
 * Handler bound to the current thread's Looper.
 */
package com.fendaro.volunteerapp.ui;

import android.os.Handler;

class SplashDelayRunnable implements Runnable {
  final SpalshActivity activity;
  
  SplashDelayRunnable(SpalshActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void run()
  {
    new Handler().postDelayed(new SplashTaskRunnable(this), 200L);
  }
}
