/*
 * Binds each service-record row of ServerRecordActivity. It loads the mission image at 150 by 150
 * and shows the mission name, the venue and the summed service time after a fixed label.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.ServerData;

class ServerRecordAdapter extends GenericListAdapter<ServerData> {
    final ServerRecordActivity activity;

    ServerRecordAdapter(ServerRecordActivity serverRecordActivity, Context context) {
        super(context);
        this.activity = serverRecordActivity;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ServerData serverData = getItem(position);
        ViewHolder viewHolder = ViewHolder.get(this.context, convertView, parent, R.layout.item_mission_listview_server, true);
        // The duration text arrives already formatted from getSumServiceMinuteStr, so no
        // minute-to-hour conversion happens here; changing units means changing ServerData, not
        // this adapter.
        viewHolder	.setImage(R.id.iv_mission_icon, serverData.getMissionImage(), 150, 150)
                .setText2(R.id.tv_mission_title, serverData.getMissionName())
                .setText2(R.id.tv_mission_loc, serverData.getMissionVenue())
                .setText2(R.id.tv_mission_hour, "服务时长：" + serverData.getSumServiceMinuteStr());
        
        return viewHolder;
    }
}
