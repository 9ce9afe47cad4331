/*
 * Holds the image, date, title and tag views of one news row, stored in the row's tag.
 */
package com.fendaro.volunteerapp.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class NewsViewHolder {
    final NewsAdapter adapter;
    SimpleDraweeView imageView;
    TextView dateView;
    TextView titleView;
    TextView tagView;


    NewsViewHolder(NewsAdapter adapter){
        this.adapter = adapter;
    }
}
