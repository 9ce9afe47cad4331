/*
 * Shows up to three news entries, each with an image, a publish date, a title and an optional tag
 * chosen by browse count. setItems copies the given entries into the adapter's own list. getView
 * reuses the NewsViewHolder kept in a recycled row's tag, or builds a new one when it inflates a
 * fresh row.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.NewsData;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter{

    private List<NewsData.DataListBean> items;
    private Context context;
    private LayoutInflater inflater;

    public NewsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<NewsData.DataListBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies rather than adopts the list, so later changes to the caller's list are not seen. A
     * null argument is ignored and the current entries stay.
     */
    public void setItems(List<NewsData.DataListBean> items){
        if(items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    // shows at most three entries
    @Override
    public int getCount() {
        // Example: five entries give 3, and two entries give 2.
        return items == null ? 0 : items.size() < 3 ? items.size() : 3 ;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        NewsData.DataListBean news = (NewsData.DataListBean) getItem(position);
        if(convertView == null){
            holder = new NewsViewHolder(this);
            // Inflated without a parent, so layout attributes on the row's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.item_news_list,null);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.item_news_sv);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_news_fbdate);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_news_tag);
            convertView.setTag(holder);
        }else{
            holder = (NewsViewHolder) convertView.getTag();
        }
        FrescoHelper.setdraweeView(holder.imageView, Uri.parse(news.getImages()),FrescoHelper.getResizeOptions(100,100));
        holder.dateView.setText("发布时间："+news.getAddDate());
        holder.titleView.setText(news.getPageTile());
        // Tag choice: more than 1000 views gives a red tag, 701 to 1000 views a blue one, and
        // anything lower hides the tag. For example, 850 views gives the blue tag.
        if(news.getBrowseCount() > 1000){

            holder.tagView.setText("独家");
            holder.tagView.setBackgroundResource(R.drawable.tag_red);
            holder.tagView.setVisibility(View.VISIBLE);
        }
        else if(news.getBrowseCount() > 700 && news.getBrowseCount() <= 1000){

            holder.tagView.setText("公告");
            holder.tagView.setBackgroundResource(R.drawable.tag_blue);
            holder.tagView.setVisibility(View.VISIBLE);
        }else{
            // Hiding is needed because a recycled row may still show the previous entry's tag.
            holder.tagView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
