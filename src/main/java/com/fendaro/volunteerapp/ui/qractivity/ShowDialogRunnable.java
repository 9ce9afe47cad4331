/*
 * Defers showing a prepared DialogBuilder. When run, it builds the dialog with create(false) and
 * shows it, which lets QrContentRequestCallback post it with a delay.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import com.fendaro.volunteerapp.dialog.DialogBuilder;

class ShowDialogRunnable
  implements Runnable
{
  ShowDialogRunnable(QrContentRequestCallback paramQrContentRequestCallback, DialogBuilder paramDialog)
  {
    this.callback = paramQrContentRequestCallback;
    this.dialog = paramDialog;
  }

  public void run()
  {
    this.dialog.create(false).show();
  }

  final QrContentRequestCallback callback;
  final DialogBuilder dialog;
}
