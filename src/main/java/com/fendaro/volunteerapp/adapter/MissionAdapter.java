/*
 * Binds mission beans to rows showing the title, a countdown or star rating, the distance from the
 * user, the address, deadline and image, plus like and collect buttons. Each bind creates fresh
 * CollectClickListener and LikeClickListener objects holding this adapter, the button and the
 * position. Their callbacks write the server reply into the response field and update the bean and
 * icon in place. Countdowns are measured from startTime, taken once when the adapter is built, so
 * they do not move while the adapter lives.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.distance.DistanceUtils;
import com.fendaro.volunteerapp.utils.distance.GeoPoint;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 任务列表
 */
public class MissionAdapter extends GenericListAdapter<MissionBean> implements OnClickListener {

	private SparseBooleanArray checkedStates = new SparseBooleanArray();
	public MissionAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Last parsed like or collect reply, written by LikeCallback and CollectCallback; it is shared
	 * by all rows, so it holds only the latest reply.
	 */
	ResponBean response;

	long startTime = System.currentTimeMillis();


	/**
	 * Returns the text before the first space, e.g. "abc def" gives "abc"; null, empty or
	 * space-free strings come back unchanged.
	 */
	private String cutAtSpace(String s) {
		if (!TextUtils.isEmpty(s)) {
			int i = s.indexOf(" ");
			if (-1 != i) {
				return s.substring(0, i);
			}

		}
		return s;
	}

	@Override
	public ViewHolder createViewHolder(int position, View convertView,
			ViewGroup parent) {

		final MissionBean item = getItem(position);
		final ViewHolder holder = ViewHolder.get(context, convertView, parent,
				R.layout.item_volunteer_mission, true);

		SimpleDraweeView logoView = holder.findView(R.id.mission_img);
		TextView subjectView = holder.findView(R.id.mission_subject);
		TextView dayCountView = holder.findView(R.id.days_left);
		TextView dayUnitView = holder.findView(R.id.day_unit);
		TextView addressView = holder.findView(R.id.mission_address);
		ProgressBar progressBar = holder.findView(R.id.progressBar);
		RatingBar ratingBar = holder.findView(R.id.mission_stars);
		TextView tv_distance = holder.findView(R.id.mission_distance);
		TextView tvDeadline = holder.findView(R.id.mission_deadline);
		TextView tvApplyAccepted = holder.findView(R.id.mission_applyAccepted);

		subjectView.setText(item.getSubject());
		int left = 0;
		// The countdown is skipped when the end date equals the start date.
		if (!TextUtils.equals(item.getEndDateString(), item.getStartDateString())) {
			
			// The end value is parsed as epoch milliseconds. If it has already passed, or is not
			// a number, left stays 0.
			try {
			// Example: an end 2.5 days after startTime is 216000000 ms, which integer division by
			// 86400000 (one day) turns into 2.
			if (Long.valueOf(item.getEndDateString())>=startTime) {
				 left = (int) ((Long.valueOf(item
						   .getEndDateString()) - startTime)/86400000);
			}
			} catch (NumberFormatException e) {
				left = 0;
			}
			// 365 or more days shows ">1" with the unit 年 instead of a day count.
			if (left>=365) {
				dayCountView.setText(">1");
                dayUnitView.setText("年");
			}else{
				dayCountView.setText(left + "");
				dayUnitView.setText("天");
			}
		}
		// Progress is the raw day count, e.g. 30 days left sets progress 30.
		progressBar.setProgress(left);

		// 距离：超过100km时隐藏
		if (item.getLatitude() != 0 && item.getLongitude() != 0
				&& LocationHelper.getInstance().getCity() != null&&item.getLatitude() < 90&&item.getLatitude() > -90) {
			// GeoPoint takes longitude first, then latitude.
			GeoPoint org = new GeoPoint(item.getLongitude(), item.getLatitude());
			GeoPoint des = new GeoPoint(
							LocationHelper.getInstance().getLongitude(),
							LocationHelper.getInstance().getLatitude());
			double mm = (DistanceUtils.GetDistance(org, des));
			if (mm > 100) {
				tv_distance.setVisibility(View.GONE);
			}else{
				tv_distance.setVisibility(View.VISIBLE);
				tv_distance.setText( DistanceUtils.GetDistance(org, des)
						+ "km");
			}

		} else {
			tv_distance.setText("");
		}

		// With no countdown (ended, unparsable, start equal to end, or under a day left, e.g. 20
		// hours gives 0), the progress views are swapped for a star rating from the accepted
		// count.
		if (left <= 0) {

			progressBar.setVisibility(View.INVISIBLE);
			dayCountView.setVisibility(View.INVISIBLE);
            dayUnitView.setVisibility(View.INVISIBLE);
			ratingBar.setVisibility(View.VISIBLE);
			// Tiers are: above 1000 gives 5, 501–1000 gives 4, 201–500 gives 3, 21–200 gives 2,
			// and anything else gives 1. For example, 350 accepted gives 3 stars.
			if (item.getApplyAccepted() > 1000) {
				ratingBar.setRating(5);
			} else if (item.getApplyAccepted() > 500
					&& item.getApplyAccepted() <= 1000) {
				ratingBar.setRating(4);
			} else if (item.getApplyAccepted() > 200
					&& item.getApplyAccepted() <= 500) {
				ratingBar.setRating(3);
			} else if (item.getApplyAccepted() > 20
					&& item.getApplyAccepted() <= 200) {
				ratingBar.setRating(2);
			} else {
				ratingBar.setRating(1);
			}
		} else {
			ratingBar.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			dayCountView.setVisibility(View.VISIBLE);
            dayUnitView.setVisibility(View.VISIBLE);
		}

		if (!Tools.isNull(item.getVenueAddress())) {
			addressView.setText(item.getVenueAddress());
		} else {
			addressView.setText("无");
		}

		// The deadline shows only the part before the first space, or a "to be decided" text when
		// it is empty.
		if (!Tools.isNull(item.getApplyDeadlineString())) {
			tvDeadline.setText("截止时间："
					+ cutAtSpace(item.getApplyDeadlineString()));
		} else {
			tvDeadline.setText("截止时间：待确定");
		}

		if (item.getApplyAccepted() > 200) {
			tvApplyAccepted.setVisibility(View.VISIBLE);
		} else {
			tvApplyAccepted.setVisibility(View.INVISIBLE);
		}

		final ImageView collectBtn = (ImageView) holder
				.findView(R.id.collect_image);
		final ImageView likeBtn = (ImageView) holder.findView(R.id.like_image);

		// New listeners on every bind replace those of the recycled row, so a click always targets
		// the current position.
		collectBtn.setOnClickListener(new CollectClickListener(this,collectBtn,position));
		likeBtn.setOnClickListener(new LikeClickListener(this,likeBtn,position));

		// The image source falls back from small to mid to big to images; if all are empty, no
		// image is set on this bind.
		if (!Tools.isNull(item.getMissionImgSmall())) {
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getMissionImgSmall()),
					FrescoHelper.getResizeOptions(120, 120));
		}else if(!Tools.isNull(item.getMissionImgMid())) {
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getMissionImgMid()),
					FrescoHelper.getResizeOptions(120, 120));
		}else if(!Tools.isNull(item.getMissionImgBig())) {
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getMissionImgBig()),
					FrescoHelper.getResizeOptions(120, 120));
		}else if(!Tools.isNull(item.getImages())){
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getImages()),
					FrescoHelper.getResizeOptions(120, 120));
		}

		subjectView.setText(item.getSubject());
		String startDateString = cutAtSpace(item.getStartDateString());
		String endDateString = cutAtSpace(item.getEndDateString());

		// Like icon: 1 shows pressed and anything else plain; LikeCallback uses the same mapping
		// after a toggle.
		if (item.getIsLiked() == 1) {
			likeBtn.setImageResource(R.drawable.common_like_pressed_new);
		} else {
			likeBtn.setImageResource(R.drawable.common_like_new);
		}

		// Collect icon: 0 shows collect_pressed and any other value common_collection_pressed_new,
		// matching CollectCallback.
		if (item.getIsCollected() == 0) {
			collectBtn.setImageResource(R.drawable.collect_pressed);
		} else {
			collectBtn.setImageResource(R.drawable.common_collection_pressed_new);
		}

		addressView.setText(item.getVenueAddress());

		if (item.getApplyAccepted() != 0) {
			if (item.getApplyAccepted() > 200) {
				tvApplyAccepted.setVisibility(View.VISIBLE);
			} else {
				tvApplyAccepted.setVisibility(View.INVISIBLE);
			}
		} else {
			tvApplyAccepted.setVisibility(View.INVISIBLE);
		}

		return holder;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_image:

			break;

		default:
			break;
		}

	}
}
