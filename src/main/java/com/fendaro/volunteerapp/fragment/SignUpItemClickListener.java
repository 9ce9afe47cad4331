/*
 * Row click handler for the sign-up flight list that toggles one flight in the fragment's
 * selectedFlights list while keeping the row's checkbox in step. The holder, flight and position
 * are captured when the row is bound.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.FlightsInfo;

import java.util.Iterator;
import java.util.LinkedList;

class SignUpItemClickListener implements View.OnClickListener {
    final SignUpAdapter adapter;
    final ViewHolder holder;
    final FlightsInfo info;
    final int position;

    SignUpItemClickListener(SignUpAdapter signUpAdapter, ViewHolder viewHolder, FlightsInfo flightsInfo, int i) {
        this.adapter = signUpAdapter;
        this.holder = viewHolder;
        this.info = flightsInfo;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The row's own box decides: a tap ticks an unticked row and unticks a ticked one.
        SelectedFlight flight;
        if (!((CheckBox) this.holder.findView(R.id.add_flight_box)).isChecked()) {
            ((CheckBox) this.holder.findView(R.id.add_flight_box)).setChecked(true);
            // Ticking appends a new entry with the flight id and row position; no check is made
            // for an entry already present.
            flight = new SelectedFlight();
            flight.flightId = this.info.getFlightId();
            flight.position = this.position;
            this.adapter.fragment.selectedFlights.add(flight);
        } else {
            ((CheckBox) this.holder.findView(R.id.add_flight_box)).setChecked(false);
            // iterate over a copy so entries can be removed from the original list
            Iterator it = ((LinkedList) this.adapter.fragment.selectedFlights.clone()).iterator();
            // Every entry at this position is removed, so duplicates left by repeated adds all go;
            // entries at positions 2, 5, 2 with this position 2 leave only the entry at 5.
            while (it.hasNext()) {
                flight = (SelectedFlight) it.next();
                if (flight.position == this.position) {
                    this.adapter.fragment.selectedFlights.remove(flight);
                }
            }
        }
    }
}
