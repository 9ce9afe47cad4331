/*
 * Handles the buttons of the ImageShowActivity popup. Forward opens WriteActivity with the image
 * path and a snapshot bitmap, and save writes the view's drawing cache to a file. Any click,
 * including one from another view, dismisses the popup afterwards.
 */
package com.fendaro.volunteerapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.fendaro.volunteerapp.ui.activity.WriteActivity;

class ImageMenuClickListener implements android.view.View.OnClickListener{
  final ImageShowActivity activity;
  
  ImageMenuClickListener(ImageShowActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onClick(View paramView)
  {
    if (paramView == activity.forwardButton) {
      Intent intent = new Intent(activity, WriteActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("uri", activity.imagePath);
      bundle.putParcelable("bm", activity.imageView.getDrawingCache(true));
      intent.putExtras(bundle);
      activity.startActivity(intent);
      
    } else if (paramView == activity.saveButton) {
    	// The drawing cache is enabled before it is read, so getDrawingCache can build the bitmap
    	// passed to save2File.
    	activity.imageView.setDrawingCacheEnabled(true);
      Bitmap bitmap = activity.imageView.getDrawingCache(true);
      activity.save2File(bitmap);
    }
    activity.popupWindow.dismiss();
  }
}
