/*
 * Keeps SignUpFragment.selectedFlights in step with the tick box on one flight row. Ticking
 * appends a new SelectedFlight for this row's position and flight id, and unticking removes every
 * entry whose position matches. Each listener is bound to one row's holder, flight and position
 * when it is created.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.FlightsInfo;

import java.util.LinkedList;

class SignUpCheckListener implements View.OnClickListener{
    final SignUpAdapter signUpAdapter;
    final ViewHolder itemHolder;
    final FlightsInfo flight;
    final int position;

    SignUpCheckListener(SignUpAdapter signUpAdapter, final ViewHolder itemHolder, final FlightsInfo flight, final int position){
        this.signUpAdapter     = signUpAdapter;
        this.itemHolder = itemHolder;
        this.flight     = flight;
        this.position   = position;
    }

    @Override
    public void onClick(View v) {
        // The box has already toggled itself: its own state decides tick or untick.
        if (((CheckBox) v).isChecked()) {
            ((CheckBox) itemHolder.findView(R.id.add_flight_box)).setChecked(true);
            SelectedFlight selectedFlight = new SelectedFlight();
            selectedFlight.flightId = flight.getFlightId();
            selectedFlight.position = position;
            // Nothing checks for duplicates, so a second tick adds a second entry for the same
            // position; the untick branch removes all of them.
            signUpAdapter.fragment.selectedFlights.add(selectedFlight);
        } else {
            ((CheckBox) itemHolder.findView(R.id.add_flight_box)).setChecked(false);
            // iterate over a copy so entries can be removed from the original list
            LinkedList<SelectedFlight> selectedFlightsTemp = (LinkedList<SelectedFlight>)signUpAdapter.fragment.selectedFlights.clone();
            for (SelectedFlight f : selectedFlightsTemp) {
                // Matching is by position, not flight id, so unticking row 2, for example, drops
                // every entry with position 2.
                if (f.position == position) {
                    signUpAdapter.fragment.selectedFlights.remove(f);
                }
            }
        }
    }
}
