/*
 * Callback for a single-list selection, with the item index and text.
 */
package com.fendaro.volunteerapp.widget.wheelview;

public interface OnWheelItemSelectedListener {
    void onItemSelected(int index,String content);
}
