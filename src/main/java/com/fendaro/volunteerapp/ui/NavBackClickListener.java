/*
 * Click handler that gives a BaseActivity navigation view the same effect as the system back key.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

class NavBackClickListener implements android.view.View.OnClickListener{
  final BaseActivity activity;
  
  NavBackClickListener(BaseActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
	  activity.onBackPressed();
  }
}
