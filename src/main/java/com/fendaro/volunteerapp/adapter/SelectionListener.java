/*
 * Callback that is told which row view and position the user picked in SingleChoiceAdapter.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.View;

public interface SelectionListener {
	
	public void onItemSelected(View selected, int position);

}
