/*
 * Looks up the image, date, title and count views of one archived-entry row once, when the row is
 * first inflated, so later binds can set them directly.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.View;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

class OldDataViewHolder {

    SimpleDraweeView imageView;
    TextView dateView;
    TextView titleView;
    TextView countView;

    public OldDataViewHolder(View convertView) {
        imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_oled_image);
        dateView = (TextView) convertView.findViewById(R.id.tv_date);
        titleView = (TextView) convertView.findViewById(R.id.tv_oled_title);
        countView = (TextView) convertView.findViewById(R.id.tv_oled_count);
    }
}
