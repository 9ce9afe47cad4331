/*
 * Shows replies using BaseListAdapter's split between building and filling a row. createView
 * inflates list_item_reply once and caches its four child views in a ReplyViewHolder stored as the
 * view's tag. bindView reads that tag back to fill in the content, time, user name and portrait
 * for the given position.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ReplyBean;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 回复列表
 */
public class ReplyAdapter extends BaseListAdapter<ReplyBean> {
	
	public ReplyAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createView(int position) {
		View convertView = getInflater().inflate(R.layout.list_item_reply, null);
		ReplyViewHolder viewHolder = new ReplyViewHolder(ReplyAdapter.this);
		viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
		viewHolder.createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
		viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_userName);
		viewHolder.portrait = (SimpleDraweeView) convertView.findViewById(R.id.reply_user_photo);
		convertView.setTag(viewHolder);
		return convertView;
	}

	@Override
	protected void bindView(View convertView, int position) {
		ReplyBean bean = getItem(position);
		// This works only on views made by createView, since the tag must be a ReplyViewHolder.
		ReplyViewHolder viewHolder = (ReplyViewHolder) convertView.getTag();
		
		viewHolder.content.setText(bean.getContent());
		viewHolder.createTime.setText(bean.getCreateTime());
		viewHolder.userName.setText(bean.getUserName());
		
		FrescoHelper.setdraweeView(viewHolder.portrait,Uri.parse(bean.getPortrait()),FrescoHelper.getResizeOptions(100,100));
	}

}
