/*
 * Toggles one flight row's check box and keeps the activity's selectedItems list in step with it.
 * Ticking adds a SelectedFlight holding the flight id and row position, and unticking removes
 * every entry with that position.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.FlightsInfo;

import java.util.LinkedList;

class FlightCheckClickListener implements View.OnClickListener {

    final FlightsAdapter parent;
    final ViewHolder holder;
    final FlightsInfo flight;
    final int position;

    FlightCheckClickListener(FlightsAdapter parent, ViewHolder holder, FlightsInfo flight, int position) {
        this.parent = parent;
        this.holder = holder;
        this.flight = flight;
        this.position = position;
    }

    public void onClick(View v) {
        // The row's own box decides: a tap ticks an unticked row and unticks a ticked one.
        if (!((CheckBox) holder.findView(R.id.isCheck)).isChecked()) {
            CheckBox cb = (CheckBox) holder.findView(R.id.isCheck);
            cb.setChecked(true);
            SelectedFlight sf = new SelectedFlight();
            sf.flightId = flight.getFlightId();
            // The position is the one captured when this listener was created for the row.
            sf.position = position;
            parent.activity.selectedItems.add(sf);
        } else {
            CheckBox cb = (CheckBox) holder.findView(R.id.isCheck);
            cb.setChecked(false);
            // The loop runs over a clone, so removing from selectedItems inside it does not throw
            // ConcurrentModificationException; entries are matched by row position, not by flight
            // id.
            LinkedList<SelectedFlight> selected = (LinkedList<SelectedFlight>) parent.activity.selectedItems.clone();
            for (SelectedFlight sf : selected) {
                if (sf.position == position) {
                    parent.activity.selectedItems.remove(sf);
                }
            }
        }
    }
}
