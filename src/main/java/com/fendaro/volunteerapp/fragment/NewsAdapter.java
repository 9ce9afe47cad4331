/*
 * Binds each news item into a news_item row showing its date, title and logo image.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.NewsBean;

class NewsAdapter extends GenericListAdapter<NewsBean> {
    final NewsFragment fragment;

    NewsAdapter(NewsFragment newsFragment, Context context) {
        super(context);
        this.fragment = newsFragment;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        NewsBean item = getItem(position);
        // Passing convertView lets the ViewHolder reuse a recycled row instead of inflating a new
        // one when it can.
        ViewHolder holder = ViewHolder.get(this.context, convertView, parent, R.layout.news_item, true);
        holder.getTextView(R.id.tv_data).setText(item.getAddDate());
        holder.setText2(R.id.tv_title, item.getPageTile());
        // The image source is the item's getImages() value, requested at a 200 by 200 size.
        holder.setImage(R.id.iv_logo, item.getImages(), 200, 200);
        return holder;
    }
}
