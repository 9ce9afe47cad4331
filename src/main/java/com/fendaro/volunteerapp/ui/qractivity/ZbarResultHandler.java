/*
 * Dismisses ZbarActivity's progress dialog for any message. It then shows code 303 text as a
 * toast, or passes code 300 text with scanBitmap to handleScanResult.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ZbarResultHandler extends Handler
{
  ZbarResultHandler(ZbarActivity paramZbarActivity)
  {
    this.activity = paramZbarActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    this.activity.progressDialog.dismiss();
    switch (paramMessage.what)
    {
    case 303:
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(this.activity, (String)paramMessage.obj, 1).show();
      break;
    case 300:
      this.activity.handleScanResult((String)paramMessage.obj, this.activity.scanBitmap);
    }
  }

  final ZbarActivity activity;
}
