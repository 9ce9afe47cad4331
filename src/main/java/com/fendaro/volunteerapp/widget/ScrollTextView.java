/*
 * A TextView locked to marquee scrolling. The constructors turn on marquee ellipsizing and
 * focusability through super, and the overrides make later calls that would change those settings
 * do nothing.
 */
package com.fendaro.volunteerapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollTextView extends TextView {
    public ScrollTextView(Context context) {
        super(context);
        initMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initMarquee();
    }

    /**
     * Calls super directly, because this class's own setEllipsize and setFocusable are no-ops.
     */
    private void initMarquee() {
        super.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        super.setFocusable(true);
    }

    @Deprecated
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        //Do not support other ellipsize
    }

    @Deprecated
    @Override
    public void setSingleLine(boolean singleLine) {
        // ScrollTextView must be singleLine.
    }

    @Deprecated
    @Override
    public void setSingleLine() {
        // ScrollTextView must be singleLine
    }

    @Deprecated
    @Override
    public void setFocusable(boolean focusable) {
        // ScrollTextView must be focusable
    }

    /**
     * Marquee text scrolls only in a focused or selected view, so always reporting focus keeps it
     * scrolling without the view really holding focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
