/*
 * Decodes the image at the activity's imagePath and reports the outcome to uiHandler with the
 * codes that DecodeResultHandler reads: 300 carries the decoded text, 303 a fixed scan-failed
 * message.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.os.Message;

import com.google.zxing.Result;

class ImageDecodeRunnable implements Runnable
{
  ImageDecodeRunnable(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  public void run()
  {
    Result localResult1 = this.activity.scanningImage(this.activity.imagePath);
    Message localMessage;
    // A null result from scanningImage counts as a failed scan.
    if (localResult1 != null) {
      localMessage = this.activity.uiHandler.obtainMessage();
      localMessage.what = 300;
      localMessage.obj = localResult1.getText();
      this.activity.uiHandler.sendMessage(localMessage);
    }
    else {
      localMessage = this.activity.uiHandler.obtainMessage();
      localMessage.what = 303;
      localMessage.obj = "扫描失败!";
      this.activity.uiHandler.sendMessage(localMessage);
    }
  }
  final CaptureActivity activity;
}
