/*
 * Hides a given FrameLayout on RegisterActivity as soon as any touch reaches the watched view, if
 * the layout is showing.
 */
package com.fendaro.volunteerapp.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class HideLayoutTouchListener implements android.view.View.OnTouchListener{
  final RegisterActivity activity;
  private final FrameLayout layout;
  
  HideLayoutTouchListener(RegisterActivity activity,FrameLayout layout)
  {
    super();
    this.activity = activity;
    this.layout = layout;
  }
  
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (this.layout.getVisibility() == View.VISIBLE) {
    	this.layout.setVisibility(View.GONE);
    }
    // Returning false leaves the touch unconsumed, so the view still handles it normally.
    return false;
  }
}
