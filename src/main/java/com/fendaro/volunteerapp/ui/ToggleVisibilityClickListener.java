/*
 * Click handler that switches a RegisterActivity FrameLayout between VISIBLE and GONE.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;
import android.widget.FrameLayout;

class ToggleVisibilityClickListener implements android.view.View.OnClickListener{
  final RegisterActivity activity;
  private final FrameLayout layout;
  ToggleVisibilityClickListener(RegisterActivity activity,FrameLayout layout)
  {
    super();
    this.activity = activity;
    this.layout = layout;
  }
  
  public void onClick(View paramView)
  {
    // A layout that is INVISIBLE counts as shown, so a click makes it GONE.
    if (this.layout.getVisibility() == View.GONE) {
    	this.layout.setVisibility(View.VISIBLE);
    } else {
    	this.layout.setVisibility(View.GONE);
    }
  }
}
