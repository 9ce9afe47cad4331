/*
 * After each autofocus pass, whatever its outcome, posts the activity's scanRunnable on its
 * handler with a one-second delay.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.hardware.Camera;

class ZbarFocusCallback
  implements Camera.AutoFocusCallback
{
  ZbarFocusCallback(ZbarActivity paramZbarActivity)
  {
    this.activity = paramZbarActivity;
  }

  public void onAutoFocus(boolean paramBoolean, Camera paramCamera)
  {
    this.activity.handler.postDelayed(this.activity.scanRunnable, 1000L);
  }
  final ZbarActivity activity;
}
