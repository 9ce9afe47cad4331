/*
 * A LinearLayout that judges whether the soft keyboard is showing by comparing its last measured
 * height with the height its parent now offers. It reports the result to a listener on every
 * measure pass.
 */
package com.fendaro.volunteerapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLayout extends LinearLayout {

    private SoftKeyboardListener softKeyboardListener;

    public MyLayout(Context context) {
        super(context);
    }

    public MyLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (softKeyboardListener != null) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // getMeasuredHeight still holds the previous pass's result here, because
            // super.onMeasure runs afterwards. Less space than last time counts as keyboard shown;
            // anything else counts as hidden, and the listener is called on every pass even when
            // nothing changed.
            if (getMeasuredHeight() > heightSize) {
                softKeyboardListener.onSoftKeyboardShown();
            } else {
                softKeyboardListener.onSoftKeyboardHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSoftKeyboardListener(
            SoftKeyboardListener listener) {
        this.softKeyboardListener = listener;
    }

}
