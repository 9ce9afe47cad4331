/*
 * Caches a reply row's child views so bindView can fill them without searching the layout again.
 */
package com.fendaro.volunteerapp.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ReplyViewHolder {
	final ReplyAdapter adapter;
	TextView userName;
	TextView content;
	SimpleDraweeView portrait;
	TextView createTime;

	ReplyViewHolder(final ReplyAdapter adapter) {

	this.adapter =adapter;
	}

}
