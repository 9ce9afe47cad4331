/*
 * Reloads the city wheel for the chosen province, resets it to the first city and reports the new
 * pair.
 */
package com.fendaro.volunteerapp.widget.wheelview;

class ProvinceChangeListener implements OnWheelChangedListener {
    final AreaWheelPicker picker;

    ProvinceChangeListener(AreaWheelPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.cities = picker.getChildZones(newValue);
        // 17 is the value of Gravity.CENTER, matching the gravity used in initWheels.
        picker.cityWheel.setViewAdapter(new ZoneWheelAdapter(picker.activity, picker.cities), 17);
        picker.cityWheel.setCurrentItem(0);
        // Throws if the new province has no titled children, because get(0) finds nothing.
        picker.city = picker.cities.get(0);
        picker.province = picker.provinces.get(newValue);
        picker.listener.onZoneSelected(picker.province, picker.city);
    }
}
