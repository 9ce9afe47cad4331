/*
 * Three-level wheel picker listener that writes the formatted time string into the activity's
 * birthday field and ignores the separate year, month and day values; any error is printed, not
 * thrown.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.widget.wheelview.OnThreeLevelSelectListener;

class RegisterDatePickListener implements OnThreeLevelSelectListener {

	final RegisterActivity activity;

	RegisterDatePickListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onDateChanged(int year, int month, int day, String time) {
		try{
			activity.birthdayText.setText(time);
		}catch (Throwable throwable){
			throwable.printStackTrace();
		}
	}
}
