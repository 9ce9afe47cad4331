/*
 * Fills saved-entry rows with an image, a title and text, getting rows from ViewHolder.get with
 * the touch highlight on.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.bulesave.SaveData;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.facebook.drawee.view.SimpleDraweeView;

public class SaveDataAdapter extends GenericListAdapter<SaveData> {

    public SaveDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        SaveData saveData = getItem(position);
        ViewHolder viewHolder = ViewHolder.get(context,convertView,parent, R.layout.item_data_save,
                true);

        SimpleDraweeView imageView = (SimpleDraweeView) viewHolder.findView(R.id.sv_news);
        TextView titleView = (TextView) viewHolder.findView(R.id.tv_title);
        TextView contentView = (TextView) viewHolder.findView(R.id.tv_content);

        // The image path from the bean is joined to UrlContents.SERVER with a slash, so a path of
        // "img/a.jpg" loads SERVER/img/a.jpg. The image is requested resized to 150 by 150.
        FrescoHelper.setdraweeView(imageView,
                Uri.parse(UrlContents.SERVER + "/"+saveData.getImage()),
                FrescoHelper.getResizeOptions(150,150));
        titleView.setText(saveData.getTitle());
        contentView.setText(saveData.getText());

        return viewHolder;
    }
}
