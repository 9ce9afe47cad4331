/*
 * Binds each team row in SerachTeamActivity using the registrant row layout. The team name, admin
 * name, formatted add time, admin number and admin phone fill the same fields a registrant uses.
 * The pass, no-pass and delete buttons all route to the activity.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;
import com.fendaro.volunteerapp.utils.Tools;

class TeamListAdapter extends GenericListAdapter<TeamData> {
    final SerachTeamActivity activity;

    TeamListAdapter(SerachTeamActivity serachTeamActivity, Context context) {
        super(context);
        this.activity = serachTeamActivity;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        // The team is read through the activity's adapter field, so rows show whatever that
        // field's adapter holds at this position.
        TeamData item = this.activity.adapter.getItem(position);
        ViewHolder viewHolder = ViewHolder.get(this.context, convertView, parent, R.layout.item_mission_listview_register, true);
        viewHolder			.setText2(R.id.tv_register_name, item.getTeamname())
                .setText2(R.id.tv_register_loginname, item.getTeamadminname())
                .setText2(R.id.tv_register_date, Tools.formatDate(item.getAddTime()))
                .setText2(R.id.tv_register_num, item.getTeamadminnum())
                .setText2(R.id.tv_register_phone, item.getTeamadminphone())
                .setClickListener(R.id.btn_register_pass, this.activity)
                .setTag(item);
        // Each button chain ends with setTag(item), so the team record travels with the activity's
        // single click handler.
        viewHolder			.setClickListener(R.id.btn_register_nopass, this.activity)
                .setTag(item);
        viewHolder			.setClickListener(R.id.btn_register_del, this.activity)
                .setTag(item);

        return viewHolder;
    }
}
