/*
 * Binds each RgisterData row of ItemRegisterFragment's registration list to list_register_item. It
 * fills the name, user, formatted creation time, ID card and mobile fields, and shows the pass and
 * no-pass buttons only when the fragment's selectType is "0". It routes button clicks back to the
 * fragment with the row's data as the view tag.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;
import com.fendaro.volunteerapp.utils.Tools;

class RegisterAdapter extends GenericListAdapter<RgisterData> {
    final ItemRegisterFragment fragment;

    RegisterAdapter(ItemRegisterFragment itemRegisterFragment, Context context) {
        super(context);
        this.fragment = itemRegisterFragment;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        RgisterData data = getItem(position);
        ViewHolder holder = ViewHolder.get(this.context, convertView, parent, R.layout.list_register_item, true);
        holder.setText(R.id.register_name_tv, data.getLoginName());
        holder.setText(R.id.id_number_tv, data.getUserName());
        holder.setText(R.id.register_time_tv, Tools.formatDate(data.getCreateDate()));
        holder.setText(R.id.idcard_tv, data.getIdcardCode());
        holder.setText(R.id.phone_number_tv, data.getMobile());

        // Any selectType other than "0" hides both buttons. Only the check button stays visible.
        if (this.fragment.selectType.equals("0")) {
            holder.getTextView(R.id.pass_tv).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.no_pass_tv).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.pass_tv).setVisibility(View.GONE);
            holder.getTextView(R.id.no_pass_tv).setVisibility(View.GONE);
        }

        // Each button carries its row's RgisterData as its tag, so the fragment's single click
        // handler can tell which registration was pressed. The tags are set again on every bind,
        // so a recycled row never keeps an old row's data.
        holder.setClickListener(R.id.pass_tv, this.fragment).setTag(data);
        holder.setClickListener(R.id.check_tv, this.fragment).setTag(data);
        holder.setClickListener(R.id.no_pass_tv, this.fragment).setTag(data);

        // Gender 1 and 2 get fixed labels for male and female. Any other value, including 0, shows
        // the unknown label.
        if (data.getGender() == 1) {
            holder.setText(R.id.genger_tv, "男");
        } else if (data.getGender() == 2) {
            holder.setText(R.id.genger_tv, "女");
        } else {
            holder.setText(R.id.genger_tv, "未知");
        }
        return holder;
    }
}
