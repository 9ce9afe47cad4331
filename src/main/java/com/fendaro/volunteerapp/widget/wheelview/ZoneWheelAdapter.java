/*
 * Feeds a list of Zone to a wheel and shows each zone's title as its item text.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import android.content.Context;

import com.fendaro.volunteerapp.bean.Zone;
import com.fendaro.volunteerapp.widget.wheelview.adapter.ListWheelAdapter;

import java.util.List;

class ZoneWheelAdapter extends ListWheelAdapter<Zone> {

    private List<Zone> zones;

    public ZoneWheelAdapter(Context context,List items) {
        super(context,items);
        // Keeps its own reference to the list, so getItemText reads titles from the same list the
        // caller passed in.
        this.zones = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        return zones.get(index).getTitle();
    }
}
