/*
 * Callback for date changes, with the numeric date and its formatted text.
 */
package com.fendaro.volunteerapp.widget.wheelview;

public interface OnThreeLevelSelectListener {
    void onDateChanged(int year, int month, int day, String content);
}
