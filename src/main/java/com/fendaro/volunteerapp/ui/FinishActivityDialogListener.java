/*
 * Dialog button handler that dismisses the dialog first and then asks AppManager to finish the
 * registration activity, whichever button was pressed, so the dialog never outlives its screen.
 */
package com.fendaro.volunteerapp.ui;

import android.content.DialogInterface;

import com.fendaro.volunteerapp.utils.AppManager;

class FinishActivityDialogListener implements DialogInterface.OnClickListener {

	final RegisterActivity activity;

	FinishActivityDialogListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppManager.getAppManager().finishActivity(activity);
	}
}
