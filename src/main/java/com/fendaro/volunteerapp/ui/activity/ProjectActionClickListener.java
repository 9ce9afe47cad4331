/*
 * Handles the two buttons of ProjectManagerActivity's QR dialog. Both open the QR page for the
 * long-pressed project: positiveButton with flag 0 and negativeButton with flag 1. Any click
 * dismisses the dialog.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.view.View;

import com.fendaro.volunteerapp.bean.BaseResponse.MyProjectsData;
import com.fendaro.volunteerapp.ui.qractivity.EditQRActivity;

class ProjectActionClickListener implements View.OnClickListener {


	final ProjectManagerActivity activity;
	ProjectActionClickListener(ProjectManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		//打开二维码页面
		Intent i = new Intent(activity,EditQRActivity.class);
		String flag = "";
		// unusedCount holds the long-pressed list position, and the adapter index is one less; for
		// example, position 3 reads item 2.
		MyProjectsData data = activity.adapter.getItem(activity.unusedCount - 1);
		if (arg0 == activity.positiveButton)
		{
			flag = "0";
			activity.openQrCode(data, flag);
		}
		else if(arg0 == activity.negativeButton)
		{
			flag = "1";
			activity.openQrCode(data, flag);
		}
		activity.dialog.dismiss();
	}

}
