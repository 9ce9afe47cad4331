/*
 * Empties MissionTypeActivity's search field when the attached view is clicked; nothing else is
 * reset or reloaded.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener{


	final MissionTypeActivity activity;
	ClearSearchClickListener(MissionTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editText.setText("");
	}

}
