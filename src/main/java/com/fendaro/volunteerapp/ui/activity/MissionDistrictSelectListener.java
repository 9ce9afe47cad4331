/*
 * Reacts to a new district in the mission search filter. It shows the district name on the left
 * tab, copies its name and id into the activity and searches again.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.bean.DistrictBean;
import com.fendaro.volunteerapp.pup.view.DistrictChangeListener;
import com.fendaro.volunteerapp.utils.MyLog;

class MissionDistrictSelectListener implements DistrictChangeListener {

	final SerachMissionActivity activity;

	MissionDistrictSelectListener(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public void onDistrictChanged(DistrictBean districtModel) {
		activity.setTabTitle(activity.leftView, districtModel.getDistrictName());
		activity.districtName = districtModel.getDistrictName();
		activity.districtId = districtModel.getDistrictId();
		// Only the district id "1" sets byDistrictName to true. Every other id sets it to false,
		// so the flag always matches the latest pick.
		if (districtModel.getDistrictId().equals("1")) {
			activity.byDistrictName = true;
		} else {
			activity.byDistrictName = false;
		}
		MyLog.e("districtName", activity.districtName);
		activity.searchMissions();
	}
}
