/*
 * Binds each flight row of SignUpActivity2's sign-up list. It fills the type, person limit, joined
 * count, caption and date-time, and gives the row a FlightCheckClickListener that holds this
 * adapter, the holder, the flight and the row position. The check box is then set from the
 * activity's selectedItems. Selection is matched by list position, so the selection list and this
 * adapter share the same position index.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.FlightsInfo;

class FlightsAdapter extends GenericListAdapter<FlightsInfo> {
    final SignUpActivity2 activity;

    FlightsAdapter(SignUpActivity2 signUpActivity2, Context context) {
        super(context);
        this.activity = signUpActivity2;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(this.activity, convertView, parent, R.layout.item_sign_flights, true);
        // The flight is read through the activity's adapter field, so rows show whatever that
        // field's adapter holds at this position.
        FlightsInfo flightsInfo = this.activity.adapter.getItem(position);
        viewHolder	.setText2(R.id.tv_type, flightsInfo.getFlightTypeStr())
        .setText2(R.id.tv_num, flightsInfo.getPersonUpperLimit() + "")
        .setText2(R.id.tv_joined, flightsInfo.getJoinedCount() + "")
        .setText2(R.id.name, flightsInfo.getCaption())
        .setText2(R.id.tv_time, flightsInfo.getFlightDateTime())
        .getRootView()
                .setOnClickListener(new FlightCheckClickListener(this, viewHolder, flightsInfo, position));
        // A recycled row shows the tick of the flight it now holds.
        boolean checked = false;
        // Every selected entry is checked, and a position match ticks the box. With no match the
        // box is cleared, which also resets a recycled row.
        for (SelectedFlight selected : this.activity.selectedItems) {
            if (selected.position == position) {
                checked = true;
            }
        }
        ((CheckBox) viewHolder.findView(R.id.isCheck)).setChecked(checked);
        return viewHolder;
    }
}
