/*
 * Decodes QR data from each camera preview frame with ZBar. The luminance plane is rotated,
 * cropped to the activity's scanRect and scanned. Once text is found, previewing stops, the
 * preview callback is removed, the animation is cancelled and handleDecode receives the text. Any
 * exception drops the activity's camera reference and cancels the animation.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.hardware.Camera;

import com.fendaro.volunteerapp.utils.Tools;

import java.util.Iterator;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;

class PreviewDecodeCallback implements Camera.PreviewCallback
{
  PreviewDecodeCallback(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  public void onPreviewFrame(byte[] paramArrayOfByte, Camera paramCamera)
  {
    Camera.Size size = paramCamera.getParameters().getPreviewSize();
    // Rotate the luminance plane by 90 degrees into portrait orientation.
    byte[] arrayOfByte = new byte[paramArrayOfByte.length];
    // Source pixel (row i, column j) lands in row j, column height-1-i; with width 4 and height 3,
    // pixel (0,0) moves to index 2. Only the first width*height bytes are written, and the rest
    // stay zero.
    for (int i = 0; i < size.height; i++)
    {
      for (int j = 0; j < size.width; j++)
        arrayOfByte[(j * size.height + size.height - i - 1)] = paramArrayOfByte[(j + i * size.width)];
    }
    // The Size fields are swapped so that width and height describe the rotated buffer passed to
    // Image.
    int k = size.width;
    size.width = size.height;
    size.height = k;
    try
    {
      this.activity.calculateScanRect();
      Image localImage = new Image(size.width, size.height, "Y800");
      localImage.setData(arrayOfByte);
      localImage.setCrop(this.activity.scanRect.left, this.activity.scanRect.top, this.activity.scanRect.width(), this.activity.scanRect.height());
      String str = null;
      if (this.activity.imageScanner.scanImage(localImage) != 0)
      {
        Iterator<Symbol> localIterator = this.activity.imageScanner.getResults().iterator();
        // When several symbols are found, the last one's data is kept.
        while (localIterator.hasNext()) {
          str = localIterator.next().getData();
        }
      }
      // Empty or missing text leaves the preview running, so the next frame is tried.
      if (!Tools.isNull(str))
      {
        this.activity.previewing = false;
        this.activity.camera.setPreviewCallback(null);
        this.activity.camera.stopPreview();
        this.activity.scanned = true;
        this.activity.scanAnimation.cancel();
        this.activity.handleDecode(str);
      }
    }
    catch (Exception localException)
    {
      this.activity.camera = null;
      this.activity.scanAnimation.cancel();
    }
  }
  final CaptureActivity activity;
}
