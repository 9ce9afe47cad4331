/*
 * Builds each row of the home task list from a HomeListEntity.DataListBean. A row shows a
 * thumbnail, title and address, plus days remaining with a progress bar, or a star rating once no
 * days remain. It also shows the distance from the current location and a hot marker. Rows come
 * from ViewHolder.get with highlighting on, and all day counts are measured from the time stored
 * when the adapter was created.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.HomeListEntity;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.distance.DistanceUtils;
import com.fendaro.volunteerapp.utils.distance.GeoPoint;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;

public class HomeListAdapter extends GenericListAdapter<HomeListEntity.DataListBean> {

    /**
     * Set once in the constructor, so remaining days are counted from when the adapter was
     * created, not from when a row is drawn. Recreating the adapter refreshes it.
     */
    long currentTime;
    public HomeListAdapter(Context context) {
        super(context);

        currentTime = System.currentTimeMillis();
    }

    @Override
    public ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        HomeListEntity.DataListBean listBean = getItem(position);

        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
                R.layout.item_home_list, true);

        SimpleDraweeView imageView = (SimpleDraweeView) viewHolder.findView(R.id.item_home_image);
        TextView titleView = (TextView) viewHolder.findView(R.id.tv_topic_title);
        TextView indexView = (TextView) viewHolder.findView(R.id.item_home_index);
        TextView addressView = (TextView) viewHolder.findView(R.id.tv_address);
        TextView distanceView = (TextView) viewHolder.findView(R.id.tv_distance);
        TextView danweiView = (TextView) viewHolder.findView(R.id.item_home_danwei);
        TextView hotView = (TextView) viewHolder.findView(R.id.tv_task_hot);
        TextView hotView1 = (TextView) viewHolder.findView(R.id.tv_distance_hot);
        TextView shengyuView = (TextView) viewHolder.findView(R.id.item_home_shengyu);
        ProgressBar progressBar = (ProgressBar) viewHolder.findView(R.id.pb_task);
        RatingBar ratingBar = (RatingBar) viewHolder.findView(R.id.item_home_ratingbar);

        // The first non-empty image URL wins, in the order small, mid, big, then images. When all
        // four are empty, no image is set.
        if(!Tools.isNull(listBean.getMissionImgSmall())){
            FrescoHelper.setdraweeView(imageView,Uri.parse(listBean.getMissionImgSmall()),
                    FrescoHelper.getResizeOptions(120,120));
        }else if(!Tools.isNull(listBean.getMissionImgMid())){
            FrescoHelper.setdraweeView(imageView,Uri.parse(listBean.getMissionImgMid()),
                    FrescoHelper.getResizeOptions(120,120));
        }else if(!Tools.isNull(listBean.getMissionImgBig())){
            FrescoHelper.setdraweeView(imageView,Uri.parse(listBean.getMissionImgBig()),
                    FrescoHelper.getResizeOptions(120,120));
        }else if(!Tools.isNull(listBean.getImages())){
            FrescoHelper.setdraweeView(imageView,Uri.parse(listBean.getImages()),
                    FrescoHelper.getResizeOptions(120,120));
        }

        titleView.setText(listBean.getSubject());


        // remaining whole days until the end date
        int dayCount = 0;
        // Skipped when the end date is missing or equals the start date. The end date is parsed
        // as epoch milliseconds and must be numeric.
        if(!Tools.isNull(listBean.getEndDateString())
                && !listBean.getEndDateString().equals(listBean.getStartDateString())){
            // A past end date leaves dayCount at 0. Example: an end date 3.5 days after
            // currentTime gives 302400000 ms, which integer division by 86400000 turns into 3.
            if(Long.valueOf(listBean.getEndDateString()) >= currentTime){
               dayCount = (int) ((Long.valueOf(listBean.getEndDateString())
                        - currentTime) / (long)86400000);
            }
            // 365 or more days is shown as ">1" with the year unit instead of a day count.
            if(dayCount >= 365){
                indexView.setText(">1");
                danweiView.setText("年");
            }else {
                indexView.setText(""+dayCount);
                danweiView.setText("天");
            }
        }
        // The raw day count is the progress value, so its meaning depends on the bar's maximum set
        // in the layout.
        progressBar.setProgress(dayCount);

        SimpleDateFormat formatter=new SimpleDateFormat("dd");

        // Zero days, which comes from a missing, equal or past end date, swaps the countdown views
        // for the rating bar.
        if(dayCount <= 0){
            progressBar.setVisibility(View.INVISIBLE);
            indexView.setVisibility(View.INVISIBLE);
            shengyuView.setVisibility(View.INVISIBLE);
            danweiView.setVisibility(View.INVISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            // rating grows with the number of accepted applications
            if(listBean.getApplyAccepted() > 1000){
                ratingBar.setRating(5);
            }else if(listBean.getApplyAccepted() > 500 && listBean.getApplyAccepted() <= 1000){
                ratingBar.setRating(4);
            }else if(listBean.getApplyAccepted() > 200 && listBean.getApplyAccepted() <= 500){
                ratingBar.setRating(3);
            }else if(listBean.getApplyAccepted() >20 && listBean.getApplyAccepted() <= 200){
                ratingBar.setRating(2);
            }else{
                ratingBar.setRating(1);
            }
        }else{
            ratingBar.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            indexView.setVisibility(View.VISIBLE);
            shengyuView.setVisibility(View.VISIBLE);
            danweiView.setVisibility(View.VISIBLE);
        }


        // Distance is hidden when the task has a zero latitude or longitude, when its latitude is
        // at or beyond ±90, or when no current city is known.
        if(listBean.getLatitude() == 0 || listBean.getLongitude() == 0
                || LocationHelper.getInstance().getCity() == null
                || listBean.getLatitude() >= 90 || listBean.getLatitude() <= -90){
            distanceView.setVisibility(View.GONE);
        }else {
            // Both points are built in the same order, longitude first and latitude second.
            GeoPoint geoPoint1 = new GeoPoint(listBean.getLongitude(),listBean.getLatitude());
            GeoPoint geoPoint2 = new GeoPoint(LocationHelper.getInstance().getLongitude(),
                    LocationHelper.getInstance().getLatitude());
            // Tasks farther than 100 hide the label; otherwise the distance is printed with a "km"
            // suffix.
            if(DistanceUtils.GetDistance(geoPoint1,geoPoint2) > 100){
                distanceView.setVisibility(View.GONE);
            }else {
                distanceView.setText(DistanceUtils.GetDistance(geoPoint1, geoPoint2) + "km");
                distanceView.setVisibility(View.VISIBLE);
            }
        }
        addressView.setText(listBean.getVenueAddress());

        // The hot marker uses the same threshold as the 3-star band: more than 200 accepted
        // applications.
        if(listBean.getApplyAccepted() > 200){
            hotView.setVisibility(View.VISIBLE);
        }else {
            hotView.setVisibility(View.INVISIBLE);
        }


        // The holder is returned rather than a view; GenericListAdapter.getView takes its root
        // view.
        return viewHolder;
    }
}
