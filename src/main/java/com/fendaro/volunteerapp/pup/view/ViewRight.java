/*
 * Offers the mission categories through SelectListView. The position is reported as an int to
 * OnRightSelectListener. Position 0, "全部分类", is also the initial show text.
 */
package com.fendaro.volunteerapp.pup.view;

import android.content.Context;

/**
 * Mission categories; the value is the position, which callers send as missionType.
 */
public class ViewRight extends SelectListView {

    private static final String[] CATEGORIES = {"全部分类", "社区服务", "助老助残", "环境保护",
            "文化教育", "医疗卫生", "应急救援", "大型活动", "其他"};
    private OnRightSelectListener rightListener;

    public ViewRight(Context context) {
        // The value strings "0" to "8" equal the positions, so the value and the position callers
        // receive always agree.
        super(context, CATEGORIES[0], CATEGORIES, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"});
    }

    public void setOnSelectListener(OnRightSelectListener listener) {
        rightListener = listener;
    }

    @Override
    void onSelected(int position, String label) {
        if (rightListener != null) {
            rightListener.onRightSelected(position, label);
        }
    }
}
