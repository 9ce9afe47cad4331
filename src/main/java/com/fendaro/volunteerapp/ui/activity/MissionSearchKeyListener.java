/*
 * Key handler for the mission search box. Pressing Enter hides the soft keyboard and starts a
 * search.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MissionSearchKeyListener implements android.view.View.OnKeyListener {

	final SerachMissionActivity activity;

	MissionSearchKeyListener(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public boolean onKey(View view, int i, KeyEvent keyevent) {
		// 66 is KeyEvent.KEYCODE_ENTER, and flag 2 is HIDE_NOT_ALWAYS. Returning false lets the
		// key event carry on to the EditText.
		if (i == 66) {
			((InputMethodManager) activity.getSystemService("input_method"))
					.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
			activity.searchMissions();
		}
		return false;
	}
}
