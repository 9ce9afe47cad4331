/*
 * Runnable that calls showContent on SaveContentActivity when it runs.
 */
package com.fendaro.volunteerapp.ui;

class SaveContentRunnable implements Runnable {
  final SaveContentActivity activity;
  
  SaveContentRunnable(SaveContentActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    this.activity.showContent();
  }
}
