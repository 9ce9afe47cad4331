/*
 * Shows district names as text rows and highlights the selected one. Each row carries its position
 * as a tag and shares one DistrictClickListener, which reads the tag, calls selectPosition and
 * then forwards the click to an ItemClickListener if one is set. The highlight is decided by name:
 * getView compares each row's name with the stored selected name, so selectedIndex and selected
 * must be updated together.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.DistrictBean;

import java.util.List;

public class DistrictAdapter2 extends BaseAdapter {

	private String[] districts;
	private List<DistrictBean> districtItems;
	private Context context;
	/**
	 * -1 means nothing is chosen yet; it is package-visible so DistrictClickListener can write it.
	 */
	int selectedIndex = -1;
	/**
	 * Name of the selected district; getView highlights any row whose name equals it.
	 */
	private String selected;
	private Drawable selectedBackground;
	ItemClickListener selectListener;
	private int background;
	private float textSize;
	
	private View.OnClickListener clickListener;

	public DistrictAdapter2(Context ctx, List<DistrictBean> ds,
			int selectedRes, int normalRes) {
		context = ctx;
		districtItems = ds;
		// Loaded once and reused for every selected row, while the normal background is loaded
		// from its resource id on each bind.
		selectedBackground = context.getResources().getDrawable(selectedRes);
		background = normalRes;
		initClickListener();
	}

	private void initClickListener() {
		clickListener = new DistrictClickListener(this);
	}


	/**
	 * 
	 * @param size
	 *            单位：SP
	 */
	public void setTextSize(float size) {
		textSize = size;
	}

	/**
	 * 选中position选项并刷新列表
	 * 
	 * @param position
	 */
	public void selectPosition(int position) {
		// A position past the end leaves the selection and the list untouched.
		if (districtItems != null && position < districtItems.size()) {
			selectedIndex = position;
			selected = districtItems.get(position).getDistrictName();
			notifyDataSetChanged();
		} else if (districts != null && position < districts.length) {
			selectedIndex = position;
			selected = districts[position];
			notifyDataSetChanged();
		}
	}


	public void setOnItemSelectListener(
			ItemClickListener listener) {
		selectListener = listener;
	}

	/**
	 * 设置选中position选项，不刷新列表。
	 * 
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		// The index is stored even when out of range, but the name, which drives the highlight,
		// only changes for a valid position.
		selectedIndex = position;
		if (districtItems != null && position < districtItems.size()) {
			selected = districtItems.get(position).getDistrictName();
		} else if (districts != null && position < districts.length) {
			selected = districts[position];
		}
	}

	@Override
	public int getCount() {

		if (districtItems != null && districtItems.size() > 0) {
			return districtItems.size();
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		return districtItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(
					R.layout.item_district2, parent, false);
		} else {
			textView = (TextView) convertView;
		}
		// The tag carries the position to DistrictClickListener, which casts it back to Integer.
		textView.setTag(position);
		String districtName = "";
		if (districtItems != null) {
			if (position < districtItems.size())
				districtName = districtItems.get(position).getDistrictName();
		} else if (districts != null && position < districts.length) {
			districtName = districts[position];
		}
		textView.setText(districtName);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		if (selected != null && selected.equals(districtName)) {
			textView.setBackgroundDrawable(selectedBackground);
		} else {
			textView.setBackgroundDrawable(context.getResources().getDrawable(
					background));
		}

		textView.setPadding(20, 0, 0, 0);
		textView.setOnClickListener(this.clickListener);

		return textView;
	}

}
