/*
 * Copies the RippleView styleable from the generated R class. RippleView is the attribute id array
 * to pass to obtainStyledAttributes, and each RippleView_rv_ constant is the position of one
 * ripple attribute within that array. An index is only valid for reading a TypedArray obtained
 * with this same array, because the indices count positions in it.
 */
package com.ixletra.api.resources;

import com.fendaro.volunteerapp.R;

/**
 * The RippleView styleable, taken from the generated R.
 */
public final class ResStyleable {
	public static final int[] RippleView = R.styleable.RippleView;
	public static final int RippleView_rv_color = R.styleable.RippleView_rv_color;
	public static final int RippleView_rv_type = R.styleable.RippleView_rv_type;
	public static final int RippleView_rv_zoom = R.styleable.RippleView_rv_zoom;
	public static final int RippleView_rv_centered = R.styleable.RippleView_rv_centered;
	public static final int RippleView_rv_rippleDuration = R.styleable.RippleView_rv_rippleDuration;
	public static final int RippleView_rv_framerate = R.styleable.RippleView_rv_framerate;
	public static final int RippleView_rv_alpha = R.styleable.RippleView_rv_alpha;
	public static final int RippleView_rv_ripplePadding = R.styleable.RippleView_rv_ripplePadding;
	public static final int RippleView_rv_zoomScale = R.styleable.RippleView_rv_zoomScale;
	public static final int RippleView_rv_zoomDuration = R.styleable.RippleView_rv_zoomDuration;
}
