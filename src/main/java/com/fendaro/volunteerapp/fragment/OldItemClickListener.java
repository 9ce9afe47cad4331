/*
 * Item click handler for the volunteer list on HomeFragment. It reads the clicked OldData from the
 * fragment's volunteer adapter and opens HorContentActivity with that item's page number and title
 * in the extras.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendaro.volunteerapp.bean.OldData;
import com.fendaro.volunteerapp.ui.HorContentActivity;

import it.sephiroth.android.library.widget.AdapterView;

class OldItemClickListener implements it.sephiroth.android.library.widget.x {

    final private HomeFragment fragment;

    OldItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(AdapterView<?> adapterView, View v, int position, long arg3) {
        Intent intent = new Intent(this.fragment.getActivity(), HorContentActivity.class);
        Bundle bundle = new Bundle();
        // The position is used as the adapter index directly, with no one-row offset.
        OldData data = (OldData) this.fragment.volAdapter.getItem(position);
        bundle.putString("id", data.getPageNo());
        // The type value 1 and the adapter name homeHorAdapter are the same for every item; only
        // id and title vary.
        bundle.putInt("type", 1);
        bundle.putString("title", data.getPageTile());
        bundle.putString("adapter", "homeHorAdapter");
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(0, 0);
    }
}
