/*
 * Decodes the image at ZbarActivity's imagePath and sends the outcome to its timeoutHandler: code
 * 300 with the decoded text, or code 303 with a fixed scan-failed message. ZbarResultHandler reads
 * these same two codes.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.os.Message;

import com.google.zxing.Result;

class ZbarDecodeRunnable implements Runnable
{
  ZbarDecodeRunnable(ZbarActivity paramZbarActivity)
  {
    this.activity = paramZbarActivity;
  }

  public void run()
  {
    Result localResult = this.activity.scanningImage(this.activity.imagePath);
    Message localMessage;
    if (localResult != null) {
      localMessage = this.activity.timeoutHandler.obtainMessage();
      localMessage.what = 300;
      localMessage.obj = localResult.getText();
      this.activity.timeoutHandler.sendMessage(localMessage);
    }
    else {
      localMessage = this.activity.timeoutHandler.obtainMessage();
      localMessage.what = 303;
      localMessage.obj = "扫描失败!";
      this.activity.timeoutHandler.sendMessage(localMessage);
    }
  }
  final ZbarActivity activity;
}
