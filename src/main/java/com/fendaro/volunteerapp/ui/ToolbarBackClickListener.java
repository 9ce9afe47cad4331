/*
 * Click handler that runs onBackPressed on its BaseActivity, so the clicked view acts like the
 * back key, the same as NavBackClickListener.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

class ToolbarBackClickListener implements android.view.View.OnClickListener{
  final BaseActivity activity;
  
  ToolbarBackClickListener(BaseActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
	  activity.onBackPressed();
  }
}
