/*
 * Touch handler that shows or hides the reply input bar by drag direction. isLoading tells whether
 * the bar is shown.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ReplyScrollTouchListener implements android.view.View.OnTouchListener {
    final ReplyActivity activity;
    /**
     * The Y of the previous event, used to work out the drag direction.
     */
    private float lastY;

    ReplyScrollTouchListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getActionMasked()) {
            default:
                break;

            // ACTION_DOWN (0) records the starting Y.
            case 0:
                lastY = motionevent.getY();
                break;

            // On ACTION_MOVE (2), a drop in Y (finger moving up) hides a shown bar. For example,
            // lastY 300 and Y 280 give -20, which hides it. A zero or positive change shows a
            // hidden bar.
            case 2:
                if (motionevent.getY() - lastY < 0.0F) {
                    if (activity.isLoading) {
                        activity.hideAnimator.start();
                    }
                } else if (!activity.isLoading) {
                    activity.showAnimator.start();
                }
                lastY = motionevent.getY();
                break;
        }
        // Returning false leaves the event to the list, so scrolling still works.
        return false;
    }
}
