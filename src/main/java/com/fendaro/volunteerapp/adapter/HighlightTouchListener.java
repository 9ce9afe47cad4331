/*
 * Swaps a row's background to the pressed drawable on finger down and to transparent on finger up.
 * Returning false leaves the touch to be handled as a normal click. ViewHolder attaches it when a
 * row is built with highlighting.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.volunteerapp.R;

class HighlightTouchListener implements View.OnTouchListener {
    final ViewHolder holder;


    HighlightTouchListener(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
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
