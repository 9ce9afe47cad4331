/*
 * Callback with the selected parent zone and child zone.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import com.fendaro.volunteerapp.bean.Zone;

public interface OnZoneSelectedListener {
    void onZoneSelected(Zone parent,Zone children);
}
