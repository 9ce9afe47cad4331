/*
 * Requests one autofocus pass when run, but only while previewing. FocusDelayCallback reposts it
 * after each pass, which keeps focusing in a loop.
 */
package com.fendaro.volunteerapp.ui.qractivity;

class AutoFocusRunnable implements Runnable
{

  AutoFocusRunnable(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  public void run()
  {
    if (this.activity.previewing)
      this.activity.camera.autoFocus(this.activity.autoFocusCallback);
  }

  final CaptureActivity activity;
}
