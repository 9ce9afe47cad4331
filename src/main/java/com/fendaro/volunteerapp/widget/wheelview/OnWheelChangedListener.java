/*
 * Callback for a wheel's item index changing from oldValue to newValue.
 */
package com.fendaro.volunteerapp.widget.wheelview;

public interface OnWheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
