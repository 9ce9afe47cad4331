/*
 * Binds the user's projects to item_my_projects rows: image, subject, state, publish date and
 * distance from the user's location. It also reports the row count: notifyDataSetChanged is
 * overridden to pass getCount, as a string, to the ProjectListener after the list refreshes, so a
 * caller can show how many projects are listed.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.MyProjectsData;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.distance.DistanceUtils;
import com.fendaro.volunteerapp.utils.distance.GeoPoint;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的项目
 */
public class MyProjectsAdapter extends GenericListAdapter<MyProjectsData> {

	/**
	 * Receives the row count; it is null until setProjectListener is called, and no count is sent
	 * until then.
	 */
	ProjectListener listener;
	String label;

	public MyProjectsAdapter(Context context, String label) {
		super(context);
		this.label = label;
	}

	@Override
	public ViewHolder createViewHolder(int position, View convertView,
			ViewGroup parent) {

		final MyProjectsData item = getItem(position);
		final ViewHolder holder = ViewHolder.get(context, convertView, parent,
				R.layout.item_my_projects, true);

		SimpleDraweeView logoView = holder.findView(R.id.projects_img);
		TextView tvSubject = holder.findView(R.id.projects_subject);
		TextView tvDate = holder.findView(R.id.projects_date);
		final TextView tvState = holder.findView(R.id.projects_state);
		TextView tv_distance = holder.findView(R.id.mission_distance);

		// Same fallback as the mission list: small, mid, big, then images, logging which one is
		// used; if none match, no image is set.
		if (!Tools.isNull(item.getMissionImgSmall())) {
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getMissionImgSmall()),
					FrescoHelper.getResizeOptions(120, 120));
			MyLog.e("small", item
					.getMissionImgSmall());
		} else if (!Tools.isNull(item.getMissionImgMid())) {
			MyLog.e("mid", item
					.getMissionImgMid());
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getMissionImgMid()),
					FrescoHelper.getResizeOptions(120, 120));
		} else if (!Tools.isNull(item.getMissionImgBig())) {
			MyLog.e("big", item
					.getMissionImgBig());
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getMissionImgBig()),
					FrescoHelper.getResizeOptions(120, 120));
		} else if (!Tools.isNull(item.getImages())) {
			MyLog.e("img", item
					.getImages());
			FrescoHelper.setdraweeView(logoView, Uri.parse(item
							.getImages()),
					FrescoHelper.getResizeOptions(120, 120));
		}

		tvSubject.setText(item.getSubject());
		tvState.setText(item.getState());
		tvDate.setText("发布时间：" + Tools.getDateString(item
				.getStartDate()));
		
		// 距离：超过100km时隐藏
		if (item
				.getLatitude()!= 0 &&
				item
				.getLongitude() != 0
				&& LocationHelper.getInstance().getCity() != null
				&& item
				.getLatitude() < 90
				&& item
				.getLatitude() > -90) {
			// The location is used only when both coordinates are nonzero, the user's city is
			// known and the latitude lies strictly between -90 and 90.
			GeoPoint org = new GeoPoint(item
					.getLongitude(), item
							.getLatitude());
			GeoPoint des = new GeoPoint(
					LocationHelper.getInstance().getLongitude(),
					LocationHelper.getInstance().getLatitude());
			double mm = (DistanceUtils.GetDistance(org, des));
			if (mm > 100) {
				tv_distance.setVisibility(View.GONE);
			} else {
				tv_distance.setVisibility(View.VISIBLE);
				tv_distance.setText(	DistanceUtils.GetDistance(org, des)		+ "km");
			}
		} else {
			tv_distance.setText("");
		}

		return holder;
	}
	
	public void setProjectListener(ProjectListener listener){
		this.listener=listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// super runs first so the list is refreshed before the count is reported; e.g. 3 rows
		// sends "3".
		super.notifyDataSetChanged();
		if (listener != null) {
			listener.callback(String.valueOf(getCount()));
		}
	}

}
