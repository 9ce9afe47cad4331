/*
 * Converts an Android Bitmap into the one-byte-per-pixel grayscale buffer that ZXing decoders
 * read. Every value is computed once, in the constructor. getMatrix and getRow then serve that
 * same buffer, so the bitmap is not read again after construction.
 */
package com.fendaro.volunteerapp.qr;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 自定义二维码扫描的数据源类
 *
 */
public final class BitmapLuminanceSource extends LuminanceSource {
	/**
	 * Row-major luminance with index y*width+x. Values above 127 are held as negative bytes, and
	 * ZXing reads them back by masking with 0xff.
	 */
	private final byte[] luminanceData;

	public BitmapLuminanceSource(Bitmap bitmap) {
		super(bitmap.getWidth(), bitmap.getHeight());

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] data = new int[width * height];
		bitmap.getPixels(data, 0, width, 0, 0, width, height);
		this.luminanceData = new byte[width * height];

		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				int pixel = data[offset + x];
				int r = (pixel >> 16) & 0xff;
				int g = (pixel >> 8) & 0xff;
				int b = pixel & 0xff;

				if (r == g && g == b) {
					luminanceData[offset + x] = (byte) r;
				} else {
					// Green is weighted twice: r=200, g=100, b=40 gives 440 >> 2 = 110. The alpha
					// channel is ignored.
					luminanceData[offset + x] = (byte) ((r + g + g + b) >> 2);
				}
			}
		}
	}

	@Override
	public byte[] getMatrix() {
		return luminanceData;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException("Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// Reuses the caller's buffer when it is large enough, and otherwise allocates one of
		// exactly width bytes.
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		System.arraycopy(luminanceData, y * width, row, 0, width);
		return row;
	}
}
