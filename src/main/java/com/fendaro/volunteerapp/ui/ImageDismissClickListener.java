/*
 * Click handler that closes the ImageShowActivity popup; popupWindow must be non-null when the
 * click arrives.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

class ImageDismissClickListener implements android.view.View.OnClickListener{
  final ImageShowActivity activity;
  
  ImageDismissClickListener(ImageShowActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onClick(View paramView)
  {
	  activity.popupWindow.dismiss();
  }
}
