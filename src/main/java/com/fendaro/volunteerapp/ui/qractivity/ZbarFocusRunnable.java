package com.fendaro.volunteerapp.ui.qractivity;

/**
 * Starts an autofocus pass only when both the camera and the focus callback are set; otherwise
 * running it does nothing.
 */
class ZbarFocusRunnable
  implements Runnable
{
  ZbarFocusRunnable(ZbarActivity paramZbarActivity)
  {
    this.activity = paramZbarActivity;
  }

  public void run()
  {
    if ((this.activity.camera != null) && (this.activity.autoFocusCallback != null))
      this.activity.camera.autoFocus(this.activity.autoFocusCallback);
  }
  final ZbarActivity activity;
}
