/*
 * Maps a filter label chosen in MissionTypeActivity onto its query fields, then reloads the list.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.pup.view.FilterChangeListener;
import com.fendaro.volunteerapp.utils.MyLog;

class FilterSelectListener implements FilterChangeListener {


	final MissionTypeActivity activity;

	FilterSelectListener(MissionTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterChanged(String s) {

        activity.setTabTitle(activity.otherView, s);
        
         // Date labels map to findDate codes 0 to 3; for example, 最近一周 sets 1. A label that
         // matches no check leaves both fields as they were.
         if (s.equals("全部"))
            activity.findDate = "0";
        if (s.equals("最近一周"))
            activity.findDate = "1";
        if (s.equals("最近一个月"))
            activity.findDate = "2";
        if (s.equals("最近3个月"))
            activity.findDate = "3";
        
        // isFamily is set apart from findDate, so picking a date label keeps the earlier family
        // choice.
        if (s.equals("亲子项目"))
            activity.isFamily="1";
        
        if (s.equals("非亲子项目"))
            activity.isFamily="0";
        
        activity.loadInitialData();
		MyLog.e("筛选：", "day"+activity.findDate+s);
	
	}

}
