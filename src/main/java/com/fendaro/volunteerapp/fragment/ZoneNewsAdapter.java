/*
 * Binds each ZoneData post to a zone_list_item row for ZoneNewsFragment: portrait, optional
 * picture, user name, date, content, and counts for replies, collects and likes. Clicks on
 * comment, collect, like, content and picture go to the fragment, with the post stored as each
 * view's tag. Like and collect then get their own listeners, which call back into the fragment
 * through this adapter.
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

class ZoneNewsAdapter extends GenericListAdapter<ZoneData>
{

    final  ZoneNewsFragment  fragment;

    ZoneNewsAdapter(  ZoneNewsFragment fragment, Context context ) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        ZoneData data = getItem(position);
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.zone_list_item, true);

        holder.setImage(R.id.irvUserPortrait, data.getPortrait(), 120, 120);
        // The picture shows if any of the three sizes is present, preferring original, then
        // middle, then little. For example, with only picLittle set, that one is loaded at 150 by
        // 150.
        if (!Tools.isNull(data.getPicOriginal()) || !Tools.isNull(data.getPicMiddle()) || !Tools.isNull(data.getPicLittle())) {
            holder.getDraweeView(R.id.filterimagview).setVisibility(View.VISIBLE);
            if (!Tools.isNull(data.getPicOriginal())) {
                holder.setImage(R.id.filterimagview, data.getPicOriginal(), 150, 150);
            } else if (!Tools.isNull(data.getPicMiddle())) {
                holder.setImage(R.id.filterimagview, data.getPicMiddle(), 150, 150);
            } else if (!Tools.isNull(data.getPicLittle())) {
                holder.setImage(R.id.filterimagview, data.getPicLittle(), 150, 150);
            }
        } else {
            holder.getDraweeView(R.id.filterimagview).setVisibility(View.GONE);
        }

        holder.setText2(R.id.tvUserName, data.getUserName());
        holder.setText2(R.id.tvDate, Tools.formatDateString(data.getTime()));
        holder.setText2(R.id.tvWeiboContent, data.getContent());
        holder.setText2(R.id.tvComment, "评论 （" + data.getCountReply() + "）");
        // Counts of zero or less show the bare label; a count of 7 shows the label with (7)
        // appended.
        holder.setText2(R.id.tvCollect,( data.getCountCollect() <= 0 ? "收藏" : "收藏（" + data.getCountCollect() + "）"));
        holder.setText2(R.id.tvLike, ( data.getCountLike() <= 0 ? "点赞" : "点赞（" + data.getCountLike() + "）"));

        // The tag set here is what the like and collect listeners read back from the clicked view.
        holder.setClickListener(R.id.tvComment, fragment).setTag(data);
        holder.setClickListener(R.id.tvCollect, fragment).setTag(data);
        holder.setClickListener(R.id.tvLike, fragment).setTag(data);
        holder.setClickListener(R.id.llContent, fragment).setTag(data);
        holder.setClickListener(R.id.filterimagview, fragment).setTag(data);

        // A view keeps only its last OnClickListener, so these two take over tvLike and tvCollect
        // clicks from the fragment; the tag set above stays.
        holder.getTextView(R.id.tvLike).setOnClickListener(new ZoneNewsLikeClickListener( this, holder)); // weibo like
        holder.getTextView(R.id.tvCollect).setOnClickListener(new ZoneNewsCollectClickListener( this, holder)); // weibo collect
        return holder;
    }
}
