/*
 * Keeps the picker's city in line with the city wheel and reports the province/city pair on each
 * change.
 */
package com.fendaro.volunteerapp.widget.wheelview;

class CityChangeListener implements OnWheelChangedListener {
    final AreaWheelPicker picker;

    CityChangeListener(AreaWheelPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // cities must be the list currently shown on the city wheel, so that newValue indexes it.
        picker.city = picker.cities.get(newValue);
        picker.listener.onZoneSelected(picker.province, picker.city);
    }
}
