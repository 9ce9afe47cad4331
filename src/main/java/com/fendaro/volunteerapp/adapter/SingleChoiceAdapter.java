/*
 * Shows a list of strings from which one can be picked. It is backed by either a List or an array,
 * depending on the constructor, and the other stays null. Every row shares one ItemClickHandler,
 * which reads the row's position from its tag, so getView must set that tag before the row can be
 * clicked. The picked row is drawn with the selected background.
 */
package com.fendaro.volunteerapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;

import java.util.List;

public class SingleChoiceAdapter extends ArrayAdapter<String> {

	private View.OnClickListener clickListener;

	private String[] itemArray;

	private Context context;

	private List<String> items;

	private Drawable selectedBackground;

	private int normalBackgroundId;

	/**
	 * -1 means nothing is picked; selectedItem holds the picked text and drives the highlight.
	 */
	int selectedPosition = -1;

	/**
	 * Stays 0 until setTextSize is called, and is applied in sp to every row.
	 */
	private float textSize;

	private String selectedItem = "";

	SelectionListener selectionListener;

	public SingleChoiceAdapter(Context context, List<String> items,
			int selectedBackgroundId, int normalBackgroundId) {
		super(context, 2131165295, items);
		this.context = context;
		this.items = items;

		this.selectedBackground = this.context.getResources().getDrawable(
				selectedBackgroundId);
		this.normalBackgroundId = normalBackgroundId;
		initClickListener();
	}

	public SingleChoiceAdapter(Context context, String[] itemArray,
			int selectedBackgroundId, int normalBackgroundId) {
		super(context, 2131165295, itemArray);
		this.context = context;
		this.itemArray = itemArray;
		this.selectedBackground = this.context.getResources().getDrawable(
				selectedBackgroundId);
		this.normalBackgroundId = normalBackgroundId;
		initClickListener();
	}

	private void initClickListener() {
		this.clickListener = new ItemClickHandler(this);
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Positions past the end of the backing list or array are ignored, and the current pick stays
	 * in place.
	 */
	public void selectItem(int pos) {
		if (items != null && pos < items.size()) {
			selectedPosition = pos;
			selectedItem = items.get(pos);
			this.notifyDataSetChanged();
		} else if (itemArray != null && pos < itemArray.length) {
			selectedPosition = pos;
			selectedItem = itemArray[pos];
			this.notifyDataSetChanged();
		}
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Unlike selectItem, this stores the position even when it is out of range, and it does not
	 * ask the list to redraw.
	 */
	public void setSelection(int position) {
		this.selectedPosition = position;
		if (items != null && position < items.size()) {
			selectedItem = items.get(position);
		} else if (itemArray != null && position < itemArray.length) {
			selectedItem = itemArray[position];
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;

		if (convertView == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(
					R.layout.single_choice_text_item, parent, false);
		} else {
			textView = (TextView) convertView;
		}

		textView.setTag(position);

		String text = "";
			if (items != null) {
				if (position < items.size()) {
					text = items.get(position);
				}
			} else if (itemArray != null && position < itemArray.length) {
				text = itemArray[position];
			}
			
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		// The highlight matches by text, not by position, so every row whose text equals the
		// picked item gets the selected background.
		if (selectedItem != null && selectedItem.equals(text)) {
			textView.setBackgroundDrawable(selectedBackground);
		} else {
			textView.setBackgroundDrawable(context.getResources().getDrawable(
					normalBackgroundId));
		}

		// The left padding is in raw pixels, not dp.
		textView.setPadding(20, 0, 0, 0);
		textView.setOnClickListener(clickListener);
		return textView;
	}

}
