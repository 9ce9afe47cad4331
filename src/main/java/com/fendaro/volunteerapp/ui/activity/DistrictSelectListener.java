/*
 * Reacts to a district choice in MissionTypeActivity. It writes the district name into the left
 * tab title, stores the name and id in the activity's query fields, sets byDistrictName, then
 * reloads the list.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.bean.DistrictBean;
import com.fendaro.volunteerapp.pup.view.DistrictChangeListener;
import com.fendaro.volunteerapp.utils.MyLog;

class DistrictSelectListener implements DistrictChangeListener{


	final MissionTypeActivity activity;
	DistrictSelectListener(MissionTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDistrictChanged(DistrictBean districtBean) {

		activity.setTabTitle(activity.leftView, districtBean.getDistrictName());
		activity.districtName = districtBean.getDistrictName();
		activity.districtId =districtBean.getDistrictId();
		// Only district id "1" turns on byDistrictName; a null id throws here.
		if (districtBean.getDistrictId().equals("1"))
			activity.byDistrictName = true;
		else
			activity.byDistrictName = false;
		MyLog.e("districtName", activity.districtName);
		// The reload comes after the fields are set, so the new request reads the chosen district.
		activity.loadInitialData();
	}

}
