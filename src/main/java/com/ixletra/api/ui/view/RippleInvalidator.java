/*
 * Runnable that asks the given ripple view to redraw itself when run.
 */
package com.ixletra.api.ui.view;

class RippleInvalidator implements Runnable {
	final RippleView rippleView;
	RippleInvalidator(RippleView $rippleView){
		rippleView = $rippleView;
	}
	
	@Override
	public void run() {
		rippleView.invalidate();

	}

}
