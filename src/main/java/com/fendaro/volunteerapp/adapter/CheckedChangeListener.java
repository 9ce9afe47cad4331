/*
 * Keeps the district adapter's selection to at most one position: a check replaces any earlier
 * choice, an uncheck empties it, and the list is then redrawn so the other boxes update.
 */
package com.fendaro.volunteerapp.adapter;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    final DistrictAdapter adapter;
    final int position;

    CheckedChangeListener(DistrictAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        adapter.selectedPositions.clear();
        if (isChecked) {
            adapter.selectedPositions.add(position);
        }

        adapter.notifyDataSetChanged();
    }
}
