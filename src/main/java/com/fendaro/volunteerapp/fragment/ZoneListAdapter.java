/*
 * Builds each row of ZoneMineFragment's post list from one ZoneData item: portrait, optional
 * picture, author, formatted time, text, and the comment, collect and like counters. Every
 * clickable view gets the fragment as its click listener and the item as its tag. The like and
 * collect labels then get row-specific listeners that call back into the fragment with the row's
 * own TextView.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.utils.Tools;

class ZoneListAdapter extends GenericListAdapter<ZoneData> {
    final ZoneMineFragment fragment;

    ZoneListAdapter(ZoneMineFragment fragment, Context context){
        super(context);
        this.fragment = fragment;
    }
    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ZoneData data = getItem(position);
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.item_zone, true);
        holder.setImage(R.id.portatit_iv, data.getPortrait(), 120, 120);
        // The picture view is hidden only when Tools.isNull holds for all three URLs. Otherwise
        // the first usable one of original, middle and little is loaded at 150 by 150.
        if (Tools.isNull(data.getPicOriginal()) && Tools.isNull(data.getPicMiddle()) && Tools.isNull(data.getPicLittle())) {
            holder.getDraweeView(R.id.discuss_pic).setVisibility(View.GONE);
        } else {
            holder.getDraweeView(R.id.discuss_pic).setVisibility(View.VISIBLE);
            if (!Tools.isNull(data.getPicOriginal())) {
                holder.setImage(R.id.discuss_pic, data.getPicOriginal(), 150, 150);
            } else if (!Tools.isNull(data.getPicMiddle())) {
                holder.setImage(R.id.discuss_pic, data.getPicMiddle(), 150, 150);
            } else if (!Tools.isNull(data.getPicLittle())) {
                holder.setImage(R.id.discuss_pic, data.getPicLittle(), 150, 150);
            }
        }
        holder.setText2(R.id.from_tv, data.getUserName());
        holder.setText2(R.id.tv_time, Tools.formatDateString(data.getTime()));
        holder.setText2(R.id.content_tv, data.getContent());
        holder.setText2(R.id.tv_comment, "评论 （" + data.getCountReply() + "）");
        // Counts of zero or below show the bare label; a count of 5, for example, shows the label
        // followed by 5 in full-width parentheses.
        holder.setText2(R.id.tv_collect, data.getCountCollect() <= 0 ? "收藏" : "收藏（" + data.getCountCollect() + "）");
        holder.setText2(R.id.tv_like, data.getCountLike() <= 0 ? "点赞" : "点赞（" + data.getCountLike() + "）");
        holder.setClickListener(R.id.tv_comment, fragment).setTag(data);
        holder.setClickListener(R.id.tv_collect, fragment).setTag(data);
        holder.setClickListener(R.id.tv_like, fragment).setTag(data);
        holder.setClickListener(R.id.discuss_content_des, fragment).setTag(data);
        holder.setClickListener(R.id.discuss_pic, fragment).setTag(data);

        // These listeners are set after setClickListener above, and a view keeps only its latest
        // listener, so like and collect clicks reach these row listeners instead of the fragment.
        holder.getTextView(R.id.tv_like).setOnClickListener(new LikeClickListener(this, holder));
        holder.getTextView(R.id.tv_collect).setOnClickListener(new CollectClickListener(this, holder));

        return holder;
    }
}
