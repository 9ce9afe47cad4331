/*
 * Listener for the two-level zone picker in RegisterActivity.
 */
package com.fendaro.volunteerapp.ui;

import android.widget.TextView;

import com.fendaro.volunteerapp.bean.Zone;
import com.fendaro.volunteerapp.widget.wheelview.OnZoneSelectedListener;

class ZoneSelectListener implements OnZoneSelectedListener{
    final RegisterActivity activity;
    final TextView label;
    ZoneSelectListener(RegisterActivity activity,TextView label)
    {
        this.activity=activity;
        this.label=label;
    }
    @Override
    public void onZoneSelected(Zone newZone1, Zone newZone2) {
        // Only the second zone is kept on the activity. The label shows both titles joined with no
        // separator, so titles "A" and "B" are shown as "AB".
        activity.selectedZone = newZone2;
        label.setText( newZone1.getTitle() + newZone2.getTitle());
    }
}
