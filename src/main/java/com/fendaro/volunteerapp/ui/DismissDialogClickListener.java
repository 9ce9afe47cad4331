/*
 * View click handler that closes the dialog given to its constructor, but only when that dialog
 * exists and is still on screen, so a repeated or late click does nothing.
 */
package com.fendaro.volunteerapp.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final RegisterActivity activity;
	final Dialog dialog;

	DismissDialogClickListener(RegisterActivity registerActivity,
			Dialog confirmDialog) {
		super();
		this.activity = registerActivity;
		this.dialog = confirmDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
