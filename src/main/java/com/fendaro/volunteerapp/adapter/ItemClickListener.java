/*
 * Callback for a click on a list row, given the view and its position.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View view, int position);
}
