package com.ixletra.api.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a single tap, which lets RippleView start a ripple on it.
 */
class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * The view is not kept.
	 */
	RippleGestureListener(RippleView rippleView) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// True marks the single tap as handled.
		return true;
	}
}
