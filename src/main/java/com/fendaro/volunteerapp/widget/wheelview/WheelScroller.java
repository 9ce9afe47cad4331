/*
 * Turns touch drags, flings and timed scrolls into pixel deltas for a ScrollerCallback.
 * onTouchEvent passes raw drag deltas, and the GestureDetector starts a fling on the Scroller. A
 * Handler then polls the Scroller once per message and sends the change in position as onScroll.
 * When the scroll phase ends, justify calls onJustify and moves to the finish phase. When that
 * phase's animation ends, notifyScrollEnd fires. The shared state is lastScrollY, which each poll
 * sets to the Scroller's current y, and scrollStarted, which makes sure start and end are reported
 * once per gesture.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {

    /**
     * 手势监听
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollerGestureListener();

    /**
     * Context
     */
    private Context context;

    /**
     * 回调
     */
    ScrollerCallback callback;

    /**
     * Scroller
     */
    Scroller scroller;

    /**
     * 最后一个y
     */
    int lastScrollY;

    /**
     * 最后一次触摸的y
     */
    private float lastTouchY;

    /**
     * Is scrolling当前滑动状态
     */
    private boolean scrollStarted;

    /**
     * 手势检测器
     */
    private GestureDetector gestureDetector;

    /**
     * 滚动消息
     */
    private final int scrollMessage = 0;

    /**
     * 滚动结束消息
     */
    private final int finishMessage = 1;

    /**
     * 滚动消息处理
     */
    Handler handler;

    private class ScrollerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Returning true lets the detector consume drags, which onTouchEvent already reports
            // itself.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            // Integer.MAX_VALUE bounds both ways, so the fling stops only from friction.
            final int maxY = 0x7FFFFFFF;
            final int minY = -maxY;
            // The velocity is negated, and the handler's lastScrollY - currY negates again, so
            // deltas follow the finger's direction.
            scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minY, maxY);
            sendMessage(scrollMessage);
            return true;
        }


    }

    /**
     * 滚动动画构造函数
     */
    public WheelScroller(Context context, ScrollerCallback scrollerCallback) {
        handler = new ScrollerHandler();
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);

        this.callback = scrollerCallback;
        this.context = context;
    }

    /**
     * 发送信息
     */
    private void sendMessage(int type) {
        //我们有一个滚动,所以清除以前的消息
        removeMessages();
        // Removing pending messages first means only one polling loop runs at a time.
        handler.sendEmptyMessage(type);
    }

    /**
     * 清除信息
     */
    private void removeMessages() {
        handler.removeMessages(scrollMessage);
        handler.removeMessages(finishMessage);
    }

    private class ScrollerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // The inverted sign means a startScroll(distance) yields deltas summing to -distance,
            // e.g. startScroll(30, 0) sends a total of -30 over 400 ms.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                callback.onScroll(delta);
            }

            // 已接近终点位置
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                // The same message type is sent again, so the current phase keeps polling until
                // the Scroller finishes.
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == scrollMessage) {
                // The end of the scroll phase leads to the settle phase; the end of the finish
                // phase reports the scroll as ended.
                justify();
            } else {
                notifyScrollEnd();
            }
        }

    }

    /**
     * 滚动调整
     */
    final void justify() {
        callback.onJustify();
        // If onJustify started a scroll, the finish message replaces that scroll message and
        // drives the same Scroller to its end.
        sendMessage(finishMessage);
    }

    /**
     * 开始滚动
     */
    private void notifyScrollStart() {
        if (!scrollStarted) {
            scrollStarted = true;
            callback.onScrollStart();
        }
    }

    /**
     * 停止滚动 强行终止
     */
    public void stopScroll() {
        scroller.forceFinished(true);
    }

    /**
     * 滚动距离 和持续时间
     */
    public void startScroll(int distance, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // A time of 0 means the 400 ms default.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        sendMessage(scrollMessage);
        notifyScrollStart();
    }

    /**
     * 重新设置插值器
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * 触摸事件处理
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A new touch stops any running animation and its polling.
                scroller.forceFinished(true);
                removeMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // 滚动
                int distanceY = (int) (event.getY() - lastTouchY);
                if (distanceY != 0) {
                    notifyScrollStart();
                    callback.onScroll(distanceY);
                    lastTouchY = event.getY();
                }
                break;
        }

        // An UP the detector does not handle, meaning no fling, settles the wheel at once; a fling
        // settles when its animation ends.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * 滚动结束
     */
    void notifyScrollEnd() {
        if (scrollStarted) {
            callback.onScrollEnd();
            scrollStarted = false;
        }
    }

}
