/*
 * Dismisses the capture progress dialog for every message. Code 303 then shows its text as a
 * toast, and code 300 passes the decoded text and scanBitmap to handleResult; other codes only
 * dismiss.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.os.Handler;
import android.os.Message;

import com.fendaro.volunteerapp.BaseApp;

class DecodeResultHandler extends Handler
{
  DecodeResultHandler(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    this.activity.progressDialog.dismiss();
    switch (paramMessage.what)
    {
    case 303:
      BaseApp.getInstance().showToast((String)paramMessage.obj);
      break;
    case 300:
      this.activity.handleResult((String)paramMessage.obj, this.activity.scanBitmap);
    }
  }

  final CaptureActivity activity;
}
