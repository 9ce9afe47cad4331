/*
 * Resizes the day wheel when the year changes, so February follows the leap rule, then stores
 * year, month and day and reports the date.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import com.fendaro.volunteerapp.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.List;

class YearChangeListener implements OnWheelChangedListener {
    final DateWheelPicker picker;
    final List longMonths;
    final List shortMonths;

    YearChangeListener(DateWheelPicker picker, List list31, List list30) {
        this.picker = picker;
        this.longMonths = list31;
        this.shortMonths = list30;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue 44 gives y = 2000, which is divisible by 400 and so a leap year.
        int y = DateWheelPicker.minYear + newValue;
        if (longMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
            picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 31, "%1$s日"));
        } else if (shortMonths.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
            picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 30, "%1$s日"));
        } else if (((y % 4 == 0) && y % 100 != 0) || y % 400 == 0) {
            picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 29, "%1$s日"));
        } else {
            picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 28, "%1$s日"));
        }
        picker.year = y;
        // Month and day are read from their wheels, so the fields match what is shown.
        picker.month = picker.monthWheel.getCurrentItem() + 1;
        picker.day = picker.dayWheel.getCurrentItem() + 1;
        if (picker.listener != null) {
            picker.listener.onDateChanged(picker.year, picker.month,picker.day, picker.formatDate());
        }
    }
}
