/*
 * Builds each row of ProjectManagerActivity's project list from a MyProjectsData item. A row shows
 * an image, the subject, the state and a formatted end date. It also has two QR buttons whose
 * clicks go to the activity, with the item attached as a tag.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.MyProjectsData;
import com.fendaro.volunteerapp.utils.Tools;

class MyProjectsAdapter extends GenericListAdapter<MyProjectsData> {
	final ProjectManagerActivity activity;
	MyProjectsAdapter(ProjectManagerActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
		final MyProjectsData item = getItem(position);
		ViewHolder vh = ViewHolder.get(context, convertView, parent, R.layout.project_manage_list_items, true);
		//设置图片
		if (!Tools.isNull(item.getMissionImgSmall()))
			vh.setImage(R.id.item_image, item.getMissionImgSmall(), 150, 150);
		else if (!Tools.isNull(item.getMissionImgMid()))
			vh.setImage(R.id.item_image, item.getMissionImgMid(), 150, 150);
		else if (!Tools.isNull(item.getMissionImgBig()))
			vh.setImage(R.id.item_image, item.getMissionImgBig(), 150, 150);
		else if (!Tools.isNull(item.getImages()))
			vh.setImage(R.id.item_image, item.getImages(), 150, 150);
		//设置项目信息
		vh.setText2(R.id.items_title,item.getSubject());//项目主题
		vh.setText2(R.id.items_status, item.getState());//状态
		// The label reads 截止时间, but the value comes from getEndDate.
		vh.setText2(R.id.items_date,  "截止时间："+Tools.formathotNewsDateString(item.getEndDate())); //截止时间				
		
		//设置二维码监听事件
		vh.setClickListener(R.id.items_generate_qr, activity).setTag(item);//项目二维码生成监听
		vh.setClickListener(R.id.items_read_qr, activity).setTag(item);//二维码查看监听
		
		return vh;
	}

}
