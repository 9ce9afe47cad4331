/*
 * A GridView that lays out every item at full height and ignores move events, so a scrolling
 * parent does all the scrolling.
 */
package com.fendaro.volunteerapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 完全展开显示所有项的GridView，并禁止其滚动
 */
public class GrapeGridview extends GridView {

    public GrapeGridview(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public GrapeGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrapeGridview(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallowing ACTION_MOVE stops the grid from scrolling or tracking drags, while down and
        // up events still pass through, so taps work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//禁用该事件（禁止GridView滚动事件传递）
        }
        return super.dispatchTouchEvent(ev);
    }

//完全显示
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // An AT_MOST spec with a huge size lets GridView measure every row. The value is shifted
        // right by 2 because the top two bits of a MeasureSpec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
