/*
 * Wheel listener for the occupation field: picking the placeholder item "请选择" (please select)
 * empties the field, and any other item's text is shown as chosen; the index is ignored.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.widget.wheelview.OnWheelItemSelectedListener;

class RegisterOccupationPickListener implements OnWheelItemSelectedListener {
	final RegisterActivity activity;

	RegisterOccupationPickListener(RegisterActivity registerActivity) {
		super();
		this.activity = registerActivity;
	}

	@Override
	public void onItemSelected(int index, String text) {
		if (text.equals("请选择")) {
			activity.occupationText.setText("");
		} else {
			activity.occupationText.setText(text);
		}
	}
}
