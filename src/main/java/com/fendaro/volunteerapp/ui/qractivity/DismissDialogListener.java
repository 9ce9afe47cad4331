/*
 * Negative-button handler for the sign-up prompt built in QrContentRequestCallback; clicking it
 * only closes the dialog.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.content.DialogInterface;

class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  DismissDialogListener(QrContentRequestCallback paramQrContentRequestCallback)
  {
    this.callback = paramQrContentRequestCallback;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }

  final QrContentRequestCallback callback;
}
