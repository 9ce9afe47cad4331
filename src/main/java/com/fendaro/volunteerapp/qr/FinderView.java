/*
 * Draws a QR scanner overlay: a dimmed mask around a centered square frame, with a scan-line image
 * sliding down inside it. onMeasure sizes the frame and the four mask rectangles from the measured
 * view size. onDraw paints them, advances the scan line and schedules a redraw of only the frame
 * area after 50 ms, which keeps the animation running. getScaledFrame maps the frame into the
 * vertical scale of a camera image.
 */
package com.fendaro.volunteerapp.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fendaro.volunteerapp.R;

/**
 * 扫描框视图
 */
public class FinderView extends View {
	private Paint paint;
	private Drawable frameDrawable;
	private Drawable scanLineDrawable;
	/**
	 * Height of the scan-line image in pixels. The line advances by half of it per frame, which is
	 * 12 px with integer division.
	 */
	private int scanLineStep;

	private Rect maskTop = new Rect();
	private Rect maskBottom = new Rect();
	private Rect maskRight = new Rect();
	private Rect maskLeft = new Rect();
	private Rect frameRect = new Rect();
	/**
	 * Current scan-line bounds. onDraw changes them on each pass, and onMeasure resets them to the
	 * top of the frame.
	 */
	private Rect scanRect = new Rect();

	private int viewWidth;
	private int viewHeight;

	public FinderView(Context context) {
		super(context);
		initResources(context);
	}

	public FinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}

	private void initResources(Context context) {
		int maskColor = context.getResources().getColor(
				R.color.viewfinder_mask);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(maskColor);
		frameDrawable = context.getResources().getDrawable(
				R.drawable.qr_code_bg_logo_result_scan);
		scanLineDrawable = context.getResources().getDrawable(
				R.drawable.qr_scan_radar_mainbg);
		scanLineStep = 25;
	}

	/**
	 * Only top and bottom are scaled, by imgHeight/viewHeight; left and right are copied
	 * unchanged. With frame top 640, viewHeight 1920 and imgHeight 960, top becomes 320. onMeasure
	 * must have run first, so that viewHeight is nonzero.
	 */
	public Rect getScaledFrame(int imgWidth, int imgHeight) {
		Rect result = new Rect();
		result.left = frameRect.left;
		result.right = frameRect.right;
		float scaleY = (float) imgHeight / (float) viewHeight;
		result.top = (int) ((float) frameRect.top * scaleY);
		result.bottom = (int) ((float) frameRect.bottom * scaleY);
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawRect(maskLeft, paint);
		canvas.drawRect(maskTop, paint);
		canvas.drawRect(maskRight, paint);
		canvas.drawRect(maskBottom, paint);

		frameDrawable.setBounds(frameRect);
		frameDrawable.draw(canvas);
		// The bounds are set before the line advances, so each frame draws the previous position.
		// Once the bottom reaches the frame bottom, the line jumps back to a scanLineStep-high
		// band at the frame top.
		if (scanRect.bottom < frameRect.bottom) {
			scanLineDrawable.setBounds(scanRect);
			scanRect.top += scanLineStep / 2;
			scanRect.bottom += scanLineStep / 2;
		} else {
			scanRect.set(frameRect);
			scanRect.bottom = scanRect.top + scanLineStep;
			scanLineDrawable.setBounds(scanRect);
		}
		scanLineDrawable.draw(canvas);
		// 只刷新扫描框的内容，其他地方不刷新
		postInvalidateDelayed(50, frameRect.left, frameRect.top,
				frameRect.right, frameRect.bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		// For a 1080 by 1920 view, the side length is 640, which gives a frame from (220, 640) to
		// (860, 1280).
		int length = viewWidth / 2 + 100;//扫描框的宽高
		frameRect.set((viewWidth - length) / 2, (viewHeight - length) / 2,
				(viewWidth - length) / 2 + length,
				(viewHeight - length) / 2 + length);
		scanRect.set(frameRect);
		scanRect.bottom = scanRect.top + scanLineStep;
		// The left and right masks span only the frame's height, while the top and bottom masks
		// span the full width. Together the four rectangles cover everything outside the frame
		// without overlapping.
		maskLeft.set(0, frameRect.top, frameRect.left, frameRect.bottom);
		maskTop.set(0, 0, viewWidth, frameRect.top);
		maskRight.set(frameRect.right, frameRect.top, viewWidth,
				frameRect.bottom);
		maskBottom.set(0, frameRect.bottom, viewWidth, viewHeight);
	}
}
