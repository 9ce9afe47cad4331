/*
 * Layout wrapper that paints an expanding, fading circle over its content after each new press,
 * optionally with a short scale pulse. onTouchEvent picks the center and maximum radius, sets
 * running and invalidates. Each draw call then renders one frame and reposts RippleInvalidator
 * every framerate milliseconds until rippleDuration is reached, when the frame counters reset.
 * Type 1 also reveals a growing circle of the cached drawing late in the animation, and type 2
 * uses the whole larger side as radius. All touches are intercepted here and passed on to the last
 * added child.
 */
package com.ixletra.api.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.ixletra.api.resources.ResColor;
import com.ixletra.api.resources.ResStyleable;

public class RippleView extends LinearLayout {
	private ScaleAnimation zoomAnimation;

	private Integer type;

	private Paint paint;

	private GestureDetector gestureDetector;

	private View child;

	private Bitmap cacheBitmap;

	private int color;

	private Boolean zoom;

	private float zoomScale;

	private int zoomDuration;

	private Boolean centered;

	/**
	 * Total ripple length in ms; with framerate 10 the default 400 gives 40 frames.
	 */
	private int rippleDuration = 400;

	/**
	 * Milliseconds between frames, and also the time each frame adds toward rippleDuration.
	 */
	private int framerate = 10;

	private int alpha = 90;

	private int width;

	private int height;

	private float maxRadius = 0;

	private int padding;

	private Handler handler;

	private boolean running = false;

	/**
	 * True until a ripple starts, and set back on ACTION_UP or ACTION_CANCEL, so one press yields
	 * one ripple.
	 */
	private boolean ready = true;

	private int frame = 0;

	private int alphaFrame = 0;

	/**
	 * Milliseconds left when the type 1 reveal begins; -1 means it is not yet fixed for this
	 * ripple.
	 */
	private int fadeFrames = -1;

	private float centerX = -1;

	private float centerY = -1;

	private Runnable invalidateTask = new RippleInvalidator(this);

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RippleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	/**
	 * Builds a transparent bitmap of the same size that holds only the part of cacheBitmap inside
	 * a circle of this radius around the center. The opaque circle is drawn first, then SRC_IN
	 * keeps cache pixels only where the circle is. The source and destination rects match, so
	 * pixels keep their positions.
	 */
	private Bitmap createRippleBitmap(int radius) {
		Bitmap b = Bitmap.createBitmap(cacheBitmap.getWidth(),
				cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint paint = new Paint();
		Rect r = new Rect((int) (centerX - radius), (int) (centerY - radius),
				(int) (centerX + radius), (int) (centerY + radius));
		paint.setAntiAlias(true);
		c.drawARGB(0, 0, 0, 0);
		c.drawCircle(centerX, centerY, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		c.drawBitmap(cacheBitmap, r, r, paint);
		return b;
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// In the layout editor nothing is read or created.
		if (isInEditMode())
			return;
		TypedArray a = context.obtainStyledAttributes(attrs,
				ResStyleable.RippleView);
		color = a.getColor(ResStyleable.RippleView_rv_color, getResources()
				.getColor(ResColor.bdn_rippelColor));
		type = a.getInt(ResStyleable.RippleView_rv_type, 0);
		zoom = a.getBoolean(ResStyleable.RippleView_rv_zoom, false);
		centered = a.getBoolean(ResStyleable.RippleView_rv_centered, false);
		rippleDuration = a.getInteger(ResStyleable.RippleView_rv_rippleDuration,
				rippleDuration);
		framerate = a.getInteger(ResStyleable.RippleView_rv_framerate,
				framerate);
		alpha = a.getInteger(ResStyleable.RippleView_rv_alpha, alpha);
		padding = a.getDimensionPixelSize(
				ResStyleable.RippleView_rv_ripplePadding, 0);
		handler = new Handler();
		zoomScale = a.getFloat(ResStyleable.RippleView_rv_zoomScale, 1.03f);
		zoomDuration = a.getInt(ResStyleable.RippleView_rv_zoomDuration, 200);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAlpha(alpha);

		// ViewGroups skip their own draw by default; this makes draw run so the ripple is painted.
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(context,
				new RippleGestureListener(this));
		// Lets getDrawingCache supply the snapshot that type 1 uses.
		setDrawingCacheEnabled(true);
		a.recycle();
	}

	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Each added view replaces the stored reference, so touches go to the last child added.
		this.child = child;
		super.addView(child, index, params);
	}

	public void clearAnimation() {
		super.clearAnimation();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (running) {
			// Ends once elapsed time frame*framerate reaches rippleDuration, e.g. frame 40 at 10
			// ms for 400 ms; counters reset and a last invalidate redraws without the circle.
			if (rippleDuration <= frame * framerate) {
				running = false;
				frame = 0;
				fadeFrames = -1;
				alphaFrame = 0;
				invalidate();
				return;
			} else {
				// Schedules the next frame; the loop goes on only while running stays true.
				handler.postDelayed(invalidateTask, framerate);
				if (frame == 0) {
					canvas.save();
				}
			}

			// Radius grows linearly with progress: maxRadius 140 at frame 20 of 40 gives 70.
			canvas.drawCircle(
					centerX,
					centerY,
					maxRadius
							* (((float) frame * framerate / rippleDuration)),
					paint);

			paint.setColor(getResources().getColor(
					android.R.color.holo_red_light));

			if (type == 1) {
				// Reveal starts once progress passes 0.4, e.g. at frame 17 (0.425) with the
				// defaults.
				if (cacheBitmap != null
						&& (((float) frame * framerate / rippleDuration) > 0.4f)) {
					if (fadeFrames == -1) {
						// Remaining ms, e.g. 400 - 170 = 230, so the reveal radius reaches
						// maxRadius after about 23 frames.
						fadeFrames = rippleDuration - (frame * framerate);
					}
					alphaFrame++;
					Bitmap b = createRippleBitmap((int) (maxRadius * (((float) alphaFrame
							* framerate / fadeFrames))));
					canvas.drawBitmap(b, 0, 0, paint);
					// A new bitmap is made every frame, so each one is recycled right after
					// drawing.
					b.recycle();
				}
			}
			paint.setColor(color);
			if (type == 1) {
				if (((float) frame * framerate / rippleDuration) > 0.6f) {
					// Past 0.6 progress, alpha falls as the reveal grows: alphaFrame 9 with
					// fadeFrames 230 gives 90 - 35.2, set as 54. The value applies to the circle
					// drawn on the next frame.
					paint.setAlpha((int) (alpha - (alpha * ((float) alphaFrame
							* framerate / fadeFrames))));
				} else {
					paint.setAlpha(alpha);
				}
			} else {
				// Alpha fades linearly with progress: the default 90 at frame 20 of 40 gives 45.
				paint.setAlpha((int) (alpha - (alpha * ((float) frame
						* framerate / rippleDuration))));
			}

			if (frame == 0) {
				canvas.restore();
			}
			frame++;
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Claims every touch so it reaches onTouchEvent here, which forwards it to the child
		// itself.
		return true;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;

		zoomAnimation = new ScaleAnimation(1, zoomScale, 1, zoomScale,
				w / 2, h / 2);
		zoomAnimation.setDuration(zoomDuration);
		zoomAnimation.setRepeatMode(Animation.REVERSE);
		zoomAnimation.setRepeatCount(1);

	}

	public boolean onTouchEvent(MotionEvent event) {

		// A ripple starts only when none is running; because of short-circuit evaluation the
		// gesture detector sees the event only while ready is false.
		if ((ready || gestureDetector.onTouchEvent(event)) && !running) {
			ready = false;
			if (zoom) {
				startAnimation(zoomAnimation);
			}
			// Half the larger side, or the full side for type 2, minus padding: 300x200 with
			// padding 10 gives 140.
			maxRadius = Math.max(width, height);
			if (type != 2) {
				maxRadius = maxRadius / 2;
			}
			maxRadius -= padding;
			// Type 1 always uses the view center.
			if (centered || type == 1) {
				centerX = getMeasuredWidth() / 2;
				centerY = getMeasuredHeight() / 2;
			} else {
				centerX = event.getX();
				centerY = event.getY();
			}
			running = true;
			if (type == 1 && cacheBitmap == null) {
				// Snapshot taken once, on the first type 1 ripple, and reused afterwards.
				cacheBitmap = getDrawingCache(true);
			}
			invalidate();
			performClick();
		}
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			ready = true;
		}

		// Needs a child; every event, including one that started a ripple, is forwarded to it.
		this.child.onTouchEvent(event);
		return true;
	}

}
