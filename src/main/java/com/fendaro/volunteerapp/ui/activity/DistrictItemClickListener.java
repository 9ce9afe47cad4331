/*
 * Handles a tap on a district row: when the district's getHaveChild() is 1, it opens another
 * DistrictsActivity for that district, passing its id as the "districtId" extra and asking for a
 * result under request code 2.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fendaro.volunteerapp.bean.DistrictBean;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final DistrictsActivity activity;

    DistrictItemClickListener(DistrictsActivity districtsActivity) {
        this.activity = districtsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        DistrictBean districtBean = this.activity.adapter.getItem(position - 1);
        // Any other flag value means no sub-districts, so the tap does nothing.
        if (districtBean.getHaveChild() == 1) {
            Intent intent = new Intent(this.activity, DistrictsActivity.class);
            intent.putExtra("districtId", districtBean.getDistrictId());
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
