/*
 * Reacts to a pick in the sort menu. It puts the label s1 on the middle tab, sets intelligentSort
 * and searches again.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.pup.view.OnSortSelectListener;

class MissionSortSelectListener implements OnSortSelectListener {
    final SerachMissionActivity activity;

    MissionSortSelectListener(SerachMissionActivity serachmissionactivity) {
        activity = serachmissionactivity;
    }

    public void onSortSelected(String s, String s1) {
        activity.setTabTitle(activity.middleView, s1);
        // "智能排序" gives an empty sort, "最受欢迎" (most popular) gives "1" and "人气最多" gives "2". An
        // unknown label keeps the previous value.
        if (s1.equals("智能排序")) {
            activity.intelligentSort = "";
        }
        if (s1.equals("最受欢迎")) {
            activity.intelligentSort = "1";
        }
        if (s1.equals("人气最多")) {
            activity.intelligentSort = "2";
        }
        // "离我最近" (nearest to me) gives "3". It also replaces districtId with the app's area id,
        // overwriting any district picked earlier.
        if (s1.equals("离我最近")) {
            activity.intelligentSort = "3";
            activity.districtId = BaseApp.getInstance().getAreaId();
        }
        activity.searchMissions();
    }
}
