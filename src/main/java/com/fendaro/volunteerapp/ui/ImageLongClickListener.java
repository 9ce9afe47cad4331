/*
 * Opens the ImageShowActivity popup on a long press; returning false reports the long click as not
 * consumed.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
  final ImageShowActivity activity;
  
  ImageLongClickListener(ImageShowActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onLongClick(View paramView)
  {
    activity.showPopup();
    return false;
  }
}
