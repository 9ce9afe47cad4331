/*
 * Runnable that shows a fixed image-saved toast through BaseApp; it reads nothing from the
 * activity it holds.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.BaseApp;

class ImageSavedToastRunnable implements Runnable{
  final ImageShowActivity activity;
  
  ImageSavedToastRunnable(ImageShowActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void run()
  {
    BaseApp.getInstance().showToast("图片已保存!");
  }
}
