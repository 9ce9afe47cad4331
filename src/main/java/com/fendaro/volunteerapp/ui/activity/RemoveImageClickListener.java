/*
 * Removes an attached picture from the write screen by freeing the image's bitmap, taking the view
 * out of the layout and clearing photoPath.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class RemoveImageClickListener implements View.OnClickListener {

    final WriteActivity activity;
    final ImageView imageView;

    RemoveImageClickListener(WriteActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        BitmapDrawable b = (BitmapDrawable) imageView.getDrawable();
        // Only a bitmap that is not yet recycled is recycled, so a second click path cannot
        // recycle it twice; the cast requires the view to hold a BitmapDrawable.
        if (b != null && !b.getBitmap().isRecycled()) {
            b.getBitmap().recycle();
        }
        activity.linearLayout.removeView(imageView);
        activity.photoPath = null;
    }
}
