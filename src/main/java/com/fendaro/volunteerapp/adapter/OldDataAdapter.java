/*
 * Shows archived entries with an image, a formatted date, a title and a browse count. Each row
 * keeps an OldDataViewHolder in its tag, built when the row is first inflated, so recycled rows
 * skip the view lookups.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.OldData;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class OldDataAdapter extends BaseAdapter{

    List<OldData> items;
    Context context;
    LayoutInflater inflater;

    public OldDataAdapter(Context context){
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself instead of copying it. The previous list is cleared first
     * unless the same object is passed again, and null is ignored.
     */
    public void setItems(List<OldData> items){
        if(items != null){
            if(this.items != items){
                this.items.clear();
            }
            this.items = items;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OldDataViewHolder viewHolder;
        OldData oldData = (OldData) getItem(position);
        if(convertView == null){
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // parameters while the list view adds the row itself.
            convertView = inflater.inflate(R.layout.item_oleddata_list,parent,false);
            viewHolder = new OldDataViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (OldDataViewHolder) convertView.getTag();
        }
        FrescoHelper.setdraweeView(viewHolder.imageView,Uri.parse(oldData.getImages()),FrescoHelper.getResizeOptions(100,100));
        viewHolder.dateView.setText(Tools.formatHorDateString(oldData.getAddDate()));
        // Alpha runs from 0 to 255, so 100 leaves the date background about 39 percent opaque. The
        // value is applied on every bind.
        viewHolder.dateView.getBackground().setAlpha(100);
        viewHolder.countView.setText(oldData.getBrowseCount()+"人已浏览");
        viewHolder.titleView.setText(oldData.getPageTile());
        return convertView;
    }
}
