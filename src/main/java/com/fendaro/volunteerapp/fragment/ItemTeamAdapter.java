/*
 * Binds each team record into an item_team row and wires its buttons back to the team fragment.
 * Row text comes from the record's getters, with the add time passed through Tools.formatDate. The
 * fragment itself is the click listener for the pass, cancel and no-pass buttons, and each button
 * carries its record as a tag so the fragment can tell which team was tapped.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;
import com.fendaro.volunteerapp.utils.Tools;

class ItemTeamAdapter extends GenericListAdapter<TeamData> {
    final ItemTeamFragment fragment;

    ItemTeamAdapter(ItemTeamFragment itemTeamFragment, Context context) {
        super(context);
        this.fragment = itemTeamFragment;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        TeamData data = getItem(position);
        ViewHolder holder = ViewHolder.get(this.context, convertView, parent, R.layout.item_team, true);
        holder.setText2(R.id.tv_teamlistname, data.getTeamname());
        holder.setText2(R.id.tv_mobile, data.getTeamadminname());
        holder.setText2(R.id.tv_commiteTime, Tools.formatDate(data.getAddTime()));
        holder.setText2(R.id.tv_contacts, data.getTeamadminnum());
        holder.setText2(R.id.tv_contacts_mobile, data.getTeamadminphone());
        // audit buttons are shown only for teams that are still pending
        if (this.fragment.selectType.equals("0")) {
            // 0 is View.VISIBLE and 8 is View.GONE, so selectType "0" shows both audit buttons and
            // any other value hides them and frees their space.
            holder.getTextView(R.id.tv_pass).setVisibility(0);
            holder.getTextView(R.id.tv_no_pass).setVisibility(0);
        } else {
            holder.getTextView(R.id.tv_pass).setVisibility(8);
            holder.getTextView(R.id.tv_no_pass).setVisibility(8);
        }
        // Listeners and tags are set on every bind, since a recycled row must point at its current
        // record, not the one it showed before.
        holder.setClickListener(R.id.tv_pass, this.fragment).setTag(data);
        holder.setClickListener(R.id.tv_cancel, this.fragment).setTag(data);
        holder.setClickListener(R.id.tv_no_pass, this.fragment).setTag(data);
        return holder;
    }
}
