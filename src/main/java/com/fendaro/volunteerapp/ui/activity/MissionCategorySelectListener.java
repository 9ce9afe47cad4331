/*
 * Reacts to a pick in the category list of the mission search. It puts the chosen label on the
 * tab, stores the category filter and runs the search again.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.pup.view.OnRightSelectListener;
import com.fendaro.volunteerapp.utils.MyLog;

class MissionCategorySelectListener implements OnRightSelectListener {

	final SerachMissionActivity activity;

	MissionCategorySelectListener(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public void onRightSelected(int i, String s) {
		activity.setTabTitle(activity.rightView, s);
		MyLog.e("viewRight====", s);
		// The "全部分类" (all categories) label sets missionType to an empty string. Any other label
		// stores its index i as text, for example "4".
		if (s.equals("全部分类")) {
			activity.missionType = "";
		} else {
			activity.missionType = String.valueOf(i);
		}
		activity.searchMissions();
	}
}
