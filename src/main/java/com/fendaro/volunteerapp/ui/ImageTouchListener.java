/*
 * Tells taps from drags on the ImageShowActivity image using state kept on the activity. lastWidth
 * and lastHeight hold the down position, and isSaved marks that the finger moved away. A quick tap
 * closes the popup if it is open, and otherwise finishes the activity.
 */
package com.fendaro.volunteerapp.ui;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.volunteerapp.utils.AppManager;

class ImageTouchListener implements android.view.View.OnTouchListener{
  final ImageShowActivity activity;
  
  ImageTouchListener(ImageShowActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public boolean onTouch(View paramView, MotionEvent motionEvent)
  {
    int action = motionEvent.getAction();
    int currentWidth = (int)motionEvent.getX();
    long downTime = motionEvent.getDownTime();
    long endTime = motionEvent.getEventTime();
    int currentHeight = (int)motionEvent.getY();
    switch (action) {
    case MotionEvent.ACTION_DOWN: 
      activity.lastWidth = currentWidth;
      activity.lastHeight = currentHeight;
      activity.isSaved = false;
      break;
      
    case MotionEvent.ACTION_UP: 
      // ACTION_UP acts only after a press shorter than 500 ms with no drag, not after a drag
      // or a long still press.
      if ((!activity.isSaved) && (endTime - downTime < 500L))
      {
        if ((activity.popupWindow != null) && (activity.popupWindow.isShowing()))
        {
          activity.popupWindow.dismiss();
          activity.popupWindow = null;
        }
        else {
        	AppManager.getAppManager().finishActivity(activity); 
          }
      }
      break;
    case MotionEvent.ACTION_MOVE: 
      if ((!activity.isSaved) && 
        ((Math.abs(activity.lastWidth - currentWidth) > 20) || (Math.abs(activity.lastHeight - currentHeight) > 20))) {
    	  activity.isSaved = true;
      }
      
      break;
    }
    return false;
  }
}
