/*
 * Mutable holder passed into and returned from SaveImageInBackgroundTask. The caller fills
 * context, image, finisher and iconSize; the task fills imageUri and result (0 success, 1
 * failure).
 */
package com.fendaro.volunteerapp.utils.qr;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 *  简单的二维码图片保存类集合
 */
public class SaveImageInBackgroundData {
    public Context context;
    public Bitmap image;
    public Runnable finisher;
    public Uri imageUri;
    public int iconSize;
    public int result;
}
