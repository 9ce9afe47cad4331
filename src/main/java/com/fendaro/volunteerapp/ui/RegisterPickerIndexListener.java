/*
 * Wheel listener for the political status field that shows the picked text and records the item's
 * position in politicsIndex on the activity.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.widget.wheelview.OnWheelItemSelectedListener;

class RegisterPickerIndexListener implements OnWheelItemSelectedListener {

	final RegisterActivity activity;

	RegisterPickerIndexListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}
	
	@Override
	public void onItemSelected(int index, String text) {
		if (text.equals("请选择")) {
			activity.politicsText.setText("");
		} else {
			activity.politicsText.setText(text);
			// Stored one higher than the wheel index, so index 0 becomes 1; picking the
			// placeholder clears the text but leaves politicsIndex unchanged.
			activity.politicsIndex = index+1;
		}
	}
}
