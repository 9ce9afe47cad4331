/*
 * Applies WheelScroller events to a WheelView by changing its scrolling flag and scrollingOffset
 * directly. Pixel deltas go to doScroll and the offset is clamped. Justify animates the offset
 * back, and the end of a scroll resets the offset to 0.
 */
package com.fendaro.volunteerapp.widget.wheelview;

/**
 * 控制滚动的入口
 */
class WheelScrollerCallback implements ScrollerCallback {
    /**
     * wheel view
     */
    final WheelView wheel;

    WheelScrollerCallback(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * 开始滚动
     */
    @Override
    public void onScrollStart() {
        wheel.scrolling = true;
        wheel.notifyScrollStarted();
    }

    /**
     * 滚动并限制偏移量
     */
    @Override
    public void onScroll(int distance) {
        wheel.doScroll(distance);
        int height = wheel.getHeight();

        // The offset stays within plus or minus the view height, and reaching either limit stops
        // the running animation.
        if (wheel.scrollingOffset > height) {
            wheel.scrollingOffset = height;
            wheel.scroller.stopScroll();
        } else if (wheel.scrollingOffset < -height) {
            wheel.scrollingOffset = -height;
            wheel.scroller.stopScroll();
        }

    }

    /**
     * 滚动结束
     */
    @Override
    public void onScrollEnd() {
        if (wheel.scrolling) {
            wheel.notifyScrollFinished();
            wheel.scrolling = false;
        }
        // The offset is reset even if no start was reported, then the wheel redraws.
        wheel.scrollingOffset = 0;
        wheel.invalidate();
    }

    /**
     * 滚动条调整
     */
    @Override
    public void onJustify() {
        // Offsets of 1 px or less are not animated; onScrollEnd sets them to 0.
        if (Math.abs(wheel.scrollingOffset) > 1) {
            // Time 0 selects the scroller's 400 ms default, and its deltas add up to minus the
            // current offset.
            wheel.scroller.startScroll(wheel.scrollingOffset, 0);
        }
    }
}
