/*
 * Positive-button handler for the sign-up prompt. It closes the dialog, opens MissionActivity for
 * the scanned mission and then finishes the result activity.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.fendaro.volunteerapp.ui.activity.MissionActivity;
import com.fendaro.volunteerapp.utils.AppManager;

class GoToMissionListener
  implements DialogInterface.OnClickListener
{
  GoToMissionListener(QrContentRequestCallback paramQrContentRequestCallback)
  {
    this.callback = paramQrContentRequestCallback;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    Bundle localBundle = new Bundle();
    Intent localIntent = new Intent(this.callback.activity, MissionActivity.class);
    // When an alert is shown, the parsed response's message serves as the mission id, stored under
    // the "missionId" key.
    localBundle.putString("missionId", this.callback.activity.responseBean.getMsg());
    localIntent.putExtras(localBundle);
    this.callback.activity.startActivity(localIntent);
    // The result activity is finished through AppManager only after the mission screen has been
    // started.
    AppManager.getAppManager().finishActivity(this.callback.activity);
  }
  final QrContentRequestCallback callback;
}
