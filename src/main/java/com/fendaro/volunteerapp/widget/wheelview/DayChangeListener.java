/*
 * Stores the 1-based day and reports the date when the day wheel moves.
 */
package com.fendaro.volunteerapp.widget.wheelview;

class DayChangeListener implements OnWheelChangedListener {
    final DateWheelPicker picker;

    DayChangeListener(DateWheelPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.day = newValue + 1;
        if (picker.listener != null) {
            // Year and month come from the picker fields, which the year and month listeners keep
            // up to date.
            picker.listener.onDateChanged(picker.year, picker.month,picker.day, picker.formatDate());
        }
    }
}
