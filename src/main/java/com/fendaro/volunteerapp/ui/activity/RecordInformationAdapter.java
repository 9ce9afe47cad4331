/*
 * List adapter for service records. Each ServerData row is bound into item_missionrecord, showing
 * its start and end times and two indicator images whose visibility depends on the update flag.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.bean.BaseResponse.ServerData;

class RecordInformationAdapter extends GenericListAdapter<ServerData> {

	final RecodInformationActivity activity;

	RecordInformationAdapter(RecodInformationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected ViewHolder createViewHolder(int position, View convertView,
			ViewGroup parent) {
		ServerData bean = getItem(position);
		// Builds or reuses the row view through ViewHolder.get with the record layout, before any
		// text is set.
		ViewHolder holder = ViewHolder.get(context, convertView, parent,
				R.layout.item_missionrecord, true);
		// The recTitle view shows the start time and the createrName view shows the end time,
		// whatever those ids suggest.
		holder.setText2(R.id.recTitle, bean.get_startDatetime());
		holder.setText2(R.id.createrName, bean.get_endDatetime());
		// An isUpdated value of 0 hides both overIm and updateStatus. Any other value, such as 1,
		// shows both. Because each branch sets both images, a recycled row never keeps stale
		// visibility.
		if(bean.getIsUpdated() ==0){
			holder.getImageView(R.id.overIm).setVisibility(View.GONE);
			holder.getImageView(R.id.updateStatus).setVisibility(View.GONE);
		}else{
			holder.getImageView(R.id.overIm).setVisibility(View.VISIBLE);
			holder.getImageView(R.id.updateStatus).setVisibility(View.VISIBLE);
		}


		return holder;
	}

}
