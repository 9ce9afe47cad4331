/*
 * Resizes the day wheel when the month changes, then stores the month and day and reports the
 * date.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import com.fendaro.volunteerapp.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.List;

class MonthChangeListener implements OnWheelChangedListener {
    final DateWheelPicker picker;
    final List longMonths;
    final List shortMonths;

    MonthChangeListener(DateWheelPicker picker, List list31, List list30) {
        this.picker = picker;
        this.longMonths = list31;
        this.shortMonths = list30;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Item 0 is January, so newValue 1 gives m = 2.
        int m = newValue + 1;

        if (longMonths.contains(String.valueOf(m))) {
            picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 31, "%1$s日"));
        } else if (shortMonths.contains(String.valueOf(m))) {
            picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 30, "%1$s日"));
        } else {
            // The year comes from the year wheel position; && binds tighter than ||, so this is
            // the usual leap rule, e.g. item 64 gives 2020, which has 29 days.
            if (((picker.yearWheel.getCurrentItem() + DateWheelPicker.minYear) % 4 == 0) && (picker.yearWheel.getCurrentItem() + DateWheelPicker.minYear) % 100 != 0 || (picker.yearWheel.getCurrentItem() + DateWheelPicker.minYear) % 400 == 0) {
                picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 29, "%1$s日"));
            } else {
                picker.dayWheel.setViewAdapter(new NumericWheelAdapter(picker.activity, 1, 28, "%1$s日"));
            }
        }
        picker.month = m;
        // Read back after the adapter swap, so day reflects the day wheel as it stands under the
        // new length.
        picker.day = picker.dayWheel.getCurrentItem() + 1;
        if (picker.listener != null) {
            picker.listener.onDateChanged(picker.year, picker.month,picker.day, picker.formatDate());
        }
    }
}
