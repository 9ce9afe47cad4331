/*
 * Wheel listener for the degree field: picking the placeholder item "请选择" (please select) empties
 * the field, and any other item's text is shown; the index is ignored.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.widget.wheelview.OnWheelItemSelectedListener;

class RegisterDegreePickListener implements OnWheelItemSelectedListener {

	final RegisterActivity activity;

	RegisterDegreePickListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onItemSelected(int index, String text) {
		if(text.equals("请选择")){
			activity.degreeText.setText("");
		}else {
			activity.degreeText.setText(text);
		}
	}
}
