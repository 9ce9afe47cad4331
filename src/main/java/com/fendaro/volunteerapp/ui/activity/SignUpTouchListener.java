/*
 * Keeps SignUpActivity's refresh view from taking gestures while a touch moves, and enables it
 * again when the touch ends or is cancelled. Returning false leaves the event to the touched view.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SignUpTouchListener implements View.OnTouchListener {
    final SignUpActivity activity;

    SignUpTouchListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL, and 2 is ACTION_MOVE;
            // ACTION_DOWN changes nothing.
            case 1:
            case 3:
                this.activity.mRefefreshView.setEnabled(true);
                break;
            case 2:
                this.activity.mRefefreshView.setEnabled(false);
                break;
        }
        return false;
    }
}
