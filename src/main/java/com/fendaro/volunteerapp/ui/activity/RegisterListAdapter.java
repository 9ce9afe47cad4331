/*
 * Binds each registrant row in SerachRegisterActivity. It shows the login name, user name,
 * formatted creation date, ID card number and mobile, turns the gender code into a label, and
 * registers the activity as click listener for the pass, no-pass and delete buttons.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;
import com.fendaro.volunteerapp.utils.Tools;

class RegisterListAdapter extends GenericListAdapter<RgisterData> {
    final SerachRegisterActivity activity;

    RegisterListAdapter(SerachRegisterActivity serachRegisterActivity, Context context) {
        super(context);
        this.activity = serachRegisterActivity;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        RgisterData rgisterData = getItem(position);
        ViewHolder viewHolder = ViewHolder.get(this.context, convertView, parent, R.layout.item_mission_listview_register, true);
        // Each of the three button chains ends with setTag(rgisterData), so the row's record
        // travels with the activity's single click handler.
        viewHolder	.setText2(R.id.tv_register_name, rgisterData.getLoginName())
		        .setText2(R.id.tv_register_loginname, rgisterData.getUserName())
		        .setText2(R.id.tv_register_date, Tools.formatDate(rgisterData.getCreateDate()))
		        .setText2(R.id.tv_register_num, rgisterData.getIdcardCode())
		        .setText2(R.id.tv_register_phone, rgisterData.getMobile())
		        .setClickListener(R.id.btn_register_pass, this.activity)
		        .setTag(rgisterData);
        viewHolder	.setClickListener(R.id.btn_register_nopass, this.activity)
		        .setTag(rgisterData);
        viewHolder	.setClickListener(R.id.btn_register_del, this.activity)
		        .setTag(rgisterData);
        // Gender 1 gives the male label and 2 gives the female label. Any other value, such as 0,
        // gives the unknown-gender text.
        if (rgisterData.getGender() == 1) {
        	viewHolder.setText2(R.id.tv_register_sex, "男");
        } else if (rgisterData.getGender() == 2) {
        	viewHolder.setText2(R.id.tv_register_sex, "女");
        } else {
            viewHolder.setText2(R.id.tv_register_sex, "性别未知");
        }
        return viewHolder;
    }
}
