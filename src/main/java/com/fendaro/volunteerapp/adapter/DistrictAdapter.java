/*
 * Shows districts with a name, a checkbox and an arrow for districts that have children, and
 * allows a single checked row. The chosen position lives in selectedPositions, which
 * CheckedChangeListener rewrites when a box changes and bindView reads to restore each recycled
 * checkbox.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.DistrictBean;

import java.util.ArrayList;
import java.util.List;

public class DistrictAdapter extends BaseListAdapter<DistrictBean> {

	private int initialSelection = -1;

	boolean checkable = true;

	boolean restrictToOrg = true;

	/**
	 * Holds zero or one position; getCheckedPosition returns its first entry, or -1 when it is
	 * empty.
	 */
	List<Integer> selectedPositions = new ArrayList<>();

	public DistrictAdapter(Context context) {

		super(context);
	}

	public int getCheckedPosition() {
		if (selectedPositions.size() > 0) {
			return selectedPositions.get(0);
		} else {
			return -1;
		}
	}

	@Override
	protected View createView(int position) {
		View view = getInflater().inflate(R.layout.liv_item_district_list,
				null);
		DistrictViewHolder viewHolder = new DistrictViewHolder(this);
		viewHolder.nameView = (TextView) view.findViewById(R.id.district_name);
		viewHolder.checkBox = (CheckBox) view.findViewById(R.id.district_check);
		viewHolder.arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
		view.setTag(viewHolder);
		return view;
	}

	@Override
	protected void bindView(View view, int position) {
		DistrictBean district = getItem(position);
		DistrictViewHolder viewHolder = (DistrictViewHolder) view.getTag();
		viewHolder.nameView.setText(district.getDistrictName());

		// detach the listener so restoring the checked state does not fire it
		viewHolder.checkBox.setOnCheckedChangeListener(null);

		// State comes from selectedPositions rather than from the recycled checkbox, which may
		// still show another row's value.
		if (this.selectedPositions.contains(position)) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		
		// With restrictToOrg off, rows whose isOrg value is 0 are shown unchecked.
		if (!restrictToOrg) {
			if (district.getIsOrg() == 0) {
				viewHolder.checkBox.setChecked(false);
			}
			if(selectedPositions.contains(position)){
				// Box position so remove drops by value, not by index.
				selectedPositions.remove(Integer.valueOf(position));
			}
		}
		
		
		if (district.getHaveChild() == 1)
			viewHolder.arrowView.setVisibility(View.VISIBLE);
		else
			viewHolder.arrowView.setVisibility(View.GONE);

		// A new listener is attached only after the state is restored, and it carries this row's
		// position.
		viewHolder.checkBox
				.setOnCheckedChangeListener(new CheckedChangeListener(this,position));

		// setCheckable(false) must be called before rows are bound for the box to be hidden.
		if (!checkable) {
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		view.setOnTouchListener(new  DistrictTouchListener(this));
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	

}
