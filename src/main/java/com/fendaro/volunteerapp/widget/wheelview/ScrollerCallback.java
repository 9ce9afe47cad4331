package com.fendaro.volunteerapp.widget.wheelview;

/**
 * 滚动
 */
public interface ScrollerCallback {

    /**
     * 滚动开始
     */
    void onScrollStart();

    /**
     * 滚动
     */
    void onScroll(int distance);

    /**
     * 滚动结束
     */
    void onScrollEnd();

    /**
     * 滚动调整
     */
    void onJustify();
}
