/*
 * Binds each flight into an item_flight row with its type, people limit, joined count, caption and
 * time, and links the row to the sign-up fragment's selection. Checked state is not kept in the
 * views but rebuilt on each bind from the fragment's selectedFlights list, matched by row
 * position. Tapping the row and tapping its box each get a listener built for that row.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.FlightsInfo;

class SignUpAdapter extends GenericListAdapter<FlightsInfo> {
    final SignUpFragment fragment;

    SignUpAdapter(SignUpFragment signUpFragment, Context context) {
        super(context);
        this.fragment = signUpFragment;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.fragment.getActivity(), convertView, parent, R.layout.item_flight, true);
        // The flight comes from the fragment's flightAdapter field, not from this adapter's own
        // getItem.
        FlightsInfo flight = this.fragment.flightAdapter.getItem(position);
        holder.setText2(R.id.tv_category, flight.getFlightTypeStr());
        // Appending "" turns the numeric limit and count into strings.
        holder.setText2(R.id.tv_prople_limit, flight.getPersonUpperLimit() + "");
        holder.setText2(R.id.tv_load_count, flight.getJoinedCount() + "");
        holder.setText2(2131624519, flight.getCaption());
        holder.setText2(R.id.tv_manage_time, flight.getFlightDateTime());
        // A recycled row shows the tick of the flight it now holds.
        boolean checked = false;
        // Every entry is checked, so duplicate entries for one position still give a single tick.
        for (SelectedFlight selected : this.fragment.selectedFlights) {
            if (selected.position == position) {
                checked = true;
            }
        }
        ((CheckBox) holder.findView(R.id.add_flight_box)).setChecked(checked);
        // New listeners are made on each bind so they capture this row's current holder, flight
        // and position.
        holder.getRootView().setOnClickListener(new SignUpItemClickListener(this, holder, flight, position));
        holder.findView(R.id.add_flight_box).setOnClickListener(new SignUpCheckListener(this, holder, flight, position));
        return holder;
    }
}
