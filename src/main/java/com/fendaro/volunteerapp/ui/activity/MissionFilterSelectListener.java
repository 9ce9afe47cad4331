/*
 * Maps a label from the filter menu onto the activity's query fields, then searches again.
 * Time-range labels set findDate and family labels set isFamily.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.pup.view.FilterChangeListener;

class MissionFilterSelectListener implements FilterChangeListener {

    final SerachMissionActivity activity;

    MissionFilterSelectListener(SerachMissionActivity serachmissionactivity) {
        activity = serachmissionactivity;
    }

    public void onFilterChanged(String s) {
        // The labels are compared one by one. "全部" gives findDate "0", "最近一周" (last week) gives
        // "1", "最近一个月" (last month) gives "2" and "最近3个月" (last 3 months) gives "3". "亲子项目" sets
        // isFamily "1" and "非亲子项目" sets it "0". Any other label leaves both fields as they were
        // but still searches.
        activity.setTabTitle(activity.otherView, s);
        if (s.equals("全部")) {
            activity.findDate = "0";
        }
        if (s.equals("最近一周")) {
            activity.findDate = "1";
        }
        if (s.equals("最近一个月")) {
            activity.findDate = "2";
        }
        if (s.equals("最近3个月")) {
            activity.findDate = "3";
        }
        if (s.equals("亲子项目")) {
            activity.isFamily = "1";
        }
        if (s.equals("非亲子项目")) {
            activity.isFamily = "0";
        }
        activity.searchMissions();
    }
}
