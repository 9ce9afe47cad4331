/*
 * ScrollView whose single child can be dragged past the top or bottom scroll limit and springs
 * back on release. onFinishInflate picks up the child, and onTouchEvent passes each event to
 * handleTouch before normal ScrollView handling. handleTouch moves the child by re-laying it out
 * and remembers its original bounds in originalRect. On ACTION_UP, animateBack restores those
 * bounds with a short animation.
 */
package com.fendaro.volunteerapp.scrollview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 添加黑魔法实现ScrollView回弹效果
 *
 */
public class BounceScrollView extends ScrollView {
	private float lastY;
	private View content;
	/**
	 * The child's bounds before the current pull. An empty rect means the child is at its normal
	 * place.
	 */
	private Rect originalRect = new Rect();

	/**
	 * False until the first move, so that first delta is ignored rather than measured from a stale
	 * lastY.
	 */
	private boolean dragging = false;

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void animateBack() {
		TranslateAnimation ta = new TranslateAnimation(0, 0, content.getTop(),
				originalRect.top);
		ta.setDuration(200);
		content.startAnimation(ta);
		content.layout(originalRect.left, originalRect.top, originalRect.right,
				originalRect.bottom);
		// Clearing the record lets the next pull capture fresh bounds and makes isLayoutChanged
		// return false.
		originalRect.setEmpty();
	}

	public void handleTouch(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_UP:
			if (isLayoutChanged()) {
				animateBack();
				dragging = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float nowY = e.getY();
			// The child moves by half the finger travel. Going from lastY 500 to 540 gives deltaY
			// -40, and the child shifts down 20 px.
			int deltaY = (int) (lastY - nowY);
			if (!dragging) {
				deltaY = 0;
			}
			lastY = nowY;

			if (canPull()) {
				// Original bounds are captured only at the start of a pull, so repeated moves
				// accumulate offsets against the same reference.
				if (originalRect.isEmpty()) {
					originalRect.set(content.getLeft(), content.getTop(),
							content.getRight(), content.getBottom());
				}
				content.layout(content.getLeft(),
						content.getTop() - deltaY / 2, content.getRight(),
						content.getBottom() - deltaY / 2);
			}
			dragging = true;
			break;
		}
	}

	public boolean isLayoutChanged() {
		return !originalRect.isEmpty();
	}

	/**
	 * True when scrolled to the very top, or to the bottom limit, which is the child's height
	 * minus the view's height.
	 */
	public boolean canPull() {
		int scrolly = content.getMeasuredHeight() - getHeight();
		int _sy = getScrollY();
		return (_sy == 0 || _sy == scrolly);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			content = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The child is null when nothing was inflated inside; only the plain ScrollView behaviour
		// then applies.
		if (content != null)
			handleTouch(e);
		return super.onTouchEvent(e);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}
}
