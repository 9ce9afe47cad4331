/*
 * When an autofocus pass ends, whether or not it succeeded, schedules AutoFocusRunnable on the
 * activity's handler one second later, which continues the focus loop.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.hardware.Camera;

class FocusDelayCallback implements Camera.AutoFocusCallback
{

  FocusDelayCallback(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  public void onAutoFocus(boolean paramBoolean, Camera paramCamera)
  {
    this.activity.handler.postDelayed(this.activity.autoFocusRunnable, 1000L);
  }
  final CaptureActivity activity;
}
