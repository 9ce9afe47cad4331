/*
 * Decodes an image file at a power-of-two reduced size that still covers the requested dimensions.
 */
package com.fendaro.volunteerapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 描述: 按需要的尺寸采样解码图片
 */
public class BitmapUtils {

    public static Bitmap decodeSampledBitmapFromFd(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while halving again still meets both requested sizes. For a 4000x3000 image with
        // a request of 1000x750, this gives 2, then 4, then stops because 500 < 1000. The result
        // is sampleSize 4 and a 1000x750 bitmap.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
