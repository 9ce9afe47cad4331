/*
 * Scales a bitmap through a matrix over its whole area, with filtering; the single-factor form
 * uses one scale for both axes.
 */
package com.ixletra.api.utils.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		return scaleBitmap(bitmap, scale, scale);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy) {
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
