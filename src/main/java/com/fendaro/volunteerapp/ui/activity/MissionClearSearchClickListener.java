/*
 * Click handler that empties the search box of the mission search. It does not run a new search on
 * its own.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

class MissionClearSearchClickListener implements android.view.View.OnClickListener {

	final SerachMissionActivity activity;

	MissionClearSearchClickListener(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public void onClick(View view) {
	    //清空搜索框
		activity.editText.setText("");
	}
}
