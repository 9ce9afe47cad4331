/*
 * Passes preview frames to a FrameDecoder, one at a time. A frame is taken only when the current
 * decoder reports it has finished; frames arriving in the meantime are ignored.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.graphics.Rect;
import android.hardware.Camera;

import net.sourceforge.zbar.Image;

class ZbarPreviewCallback
  implements Camera.PreviewCallback
{
  ZbarPreviewCallback(ZbarActivity paramZbarActivity)
  {
    this.activity = paramZbarActivity;
  }

  public void onPreviewFrame(byte[] paramArrayOfByte, Camera paramCamera)
  {
    if (this.activity.frameDecoder.isFinished())
    {
      Camera.Size localSize = paramCamera.getParameters().getPreviewSize();
      // The raw frame is wrapped as a Y800 image at the preview size and cropped to the finder
      // view's frame, scaled to that size.
      Image localImage = new Image(localSize.width, localSize.height, "Y800");
      // Height and width are passed swapped to getScaledFrame, and the crop takes the rectangle's
      // top, left, bottom, right in that order.
      Rect localRect = this.activity.finderView.getScaledFrame(localSize.height, localSize.width);
      localImage.setCrop(localRect.top, localRect.left, localRect.bottom, localRect.right);
      localImage.setData(paramArrayOfByte);
      // A new decoder is stored on the activity before it starts, so the next frame checks this
      // decoder's isFinished rather than the previous one's.
      this.activity.frameDecoder = new FrameDecoder(this.activity);
      FrameDecoder localFrameDecoder = this.activity.frameDecoder;
      Image[] arrayOfImage = new Image[1];
      arrayOfImage[0] = localImage;
      localFrameDecoder.execute(arrayOfImage);
    }
  }
  final ZbarActivity activity;
}
