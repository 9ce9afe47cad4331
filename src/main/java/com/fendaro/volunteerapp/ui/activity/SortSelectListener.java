/*
 * Maps a sort label chosen in MissionTypeActivity to intelligentSort, adjusts districtId for two
 * of the labels, then reloads the list.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.pup.view.OnSortSelectListener;
import com.fendaro.volunteerapp.utils.MyLog;

class SortSelectListener implements OnSortSelectListener {


	final MissionTypeActivity activity;

	SortSelectListener(MissionTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSortSelected(String s, String s1) {
		activity.setTabTitle(activity.middleView, s1);
		// 智能排序 clears both the sort code and districtId. 离我最近 sets code 3 and takes districtId
		// from the app's area id, replacing any district picked in DistrictSelectListener. The
		// other labels keep districtId.
		if (s1.equals("智能排序"))
		{
			activity.intelligentSort = "";
			activity.districtId="";
		}
		if (s1.equals("最受欢迎"))
			activity.intelligentSort = "1";
		if (s1.equals("人气最多"))
			activity.intelligentSort = "2";
		if (s1.equals("离我最近"))
		{
			activity.intelligentSort = "3";
			activity.districtId=BaseApp.getInstance().getAreaId();
		}

		activity.loadInitialData();

		MyLog.e("智能排序-----", activity.intelligentSort+activity.districtId);
	}

}
