/*
 * Binds Umeng push messages (UMessage) into item_message rows, putting each message's title,
 * ticker and text into three text views; rows come from ViewHolder.get like the other
 * GenericListAdapter subclasses.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.umeng.message.entity.UMessage;

/**
 * 我的消息
 */
public class MessageAdapter extends GenericListAdapter<UMessage>{
	
	public MessageAdapter(Context context) {
		super(context);
	}
	
	@Override
	public ViewHolder createViewHolder(int position, View convertView,
			ViewGroup parent) {

		final UMessage item = getItem(position);
		final ViewHolder holder = ViewHolder.get(context, convertView, parent,R.layout.item_message, true);

		TextView tvTitle = holder.findView(R.id.tv_message_title);
		TextView tvTitle1 = holder.findView(R.id.tv_message_title1);
		TextView tvContent = holder.findView(R.id.tv_message_content);
		
		// All three fields are set on every bind, so a recycled row keeps no old text.
		tvTitle.setText(item.title);
		tvTitle1.setText(item.ticker);
		tvContent.setText(item.text);
		return holder;
	}

}
