package com.fendaro.volunteerapp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the keyword in step with the search box and shows the clear icon only while it has text.
 */
class MissionSearchTextWatcher implements TextWatcher {

	final SerachMissionActivity activity;

	MissionSearchTextWatcher(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The keyword tracks every change, so a search uses the box text as it is now.
		activity.keyword = s.toString();
		// GONE rather than INVISIBLE, so the icon frees its space when the box is empty.
		activity.ivdele.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	public void afterTextChanged(Editable s) {
	}
}
