/*
 * Shows a toast saying the QR code has been saved each time it runs.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import com.fendaro.volunteerapp.BaseApp;

class SaveSuccessRunnable
  implements Runnable
{
  SaveSuccessRunnable(EditQRActivity paramEditQRActivity)
  {
    this.activity = paramEditQRActivity;
  }

  public void run()
  {
    BaseApp.getInstance().showToast("二维码已保存!");
  }

  final EditQRActivity activity;
}
