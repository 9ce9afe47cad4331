/*
 * Gives a touched district row a pressed background on finger down and a transparent one on finger
 * up. onTouch returns false, so the event still reaches the view's normal click and long-click
 * handling.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.volunteerapp.R;

class DistrictTouchListener implements View.OnTouchListener{

    final DistrictAdapter adapter;

    DistrictTouchListener(DistrictAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundResource(R.drawable.base_bg_down);
                break;
            case MotionEvent.ACTION_UP:
                view.setBackgroundResource(R.color.transparent);
                break;
        }
        return false;
    }
}
