package com.fendaro.volunteerapp.pup.view;

/**
 * Told the category chosen in ViewRight: its position (0 is "全部分类") and label.
 */
public interface OnRightSelectListener {
    void onRightSelected(int position, String text);
}
