/*
 * A ScrollView that stretches a header ImageView as the user pulls down and animates it back when
 * the finger lifts. dispatchTouchEvent records the image geometry on down, grows the image's
 * layout height by a damped drag distance on move, and starts a Scroller on up. computeScroll then
 * steps the image back toward its touch-down height on each frame. setImageView must be called
 * before any touch or scroll, because both paths read imageView directly.
 */
package com.fendaro.volunteerapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

public class DampView extends ScrollView {

    private Scroller scroller;
    DampCalculator dampHelper;
    ImageView imageView;

    float touchDownX;
    float touchDownY;
    float touchX;
    float touchY;
    int imageLeft;
    int imageBottom;
    int viewWidth;
    int viewHeight;
    int imageHeight;
    /**
     * True from finger-up until the next move; computeScroll writes the layout height only while
     * it is set.
     */
    boolean released;

    public DampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor creates the scroller, which computeScroll and dispatchTouchEvent
        // both use.
        scroller = new Scroller(context);
    }

    public DampView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // On each frame of the return animation, the image is laid out at the scroller's current
        // bottom, then invalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            int newWidth = scroller.getCurrX();
            int newHeight = scroller.getCurrY();
            imageView.layout(0, 0, newWidth + imageView.getWidth(), newHeight);
            this.invalidate();

            // Layout params change only while the animation is still running after release and the
            // height stays above 200 px.
            if (!scroller.isFinished() && released && newHeight > 200) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = newHeight;
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // While the return animation runs, events go straight to onTouchEvent and none of the
        // stretch handling below happens.
        if (!scroller.isFinished()) {
            return super.onTouchEvent(ev);
        }

        touchX = ev.getX();
        touchY = ev.getY();

        int imageTop = imageView.getTop();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录下当前的图片以及View的尺寸
                imageLeft = imageView.getLeft();
                imageBottom = imageView.getBottom();
                viewWidth = getWidth();
                viewHeight = getHeight();
                imageHeight = imageView.getHeight();
                touchDownX = touchX;
                touchDownY = touchY;
                // A new calculator for each gesture anchors the damping at the image's bottom as
                // it was at touch-down.
                dampHelper = new DampCalculator(this, imageView.getLeft(), imageView.getBottom(),
                        imageView.getLeft(), imageView.getBottom() + 200);
                break;
            case MotionEvent.ACTION_MOVE:
                // Stretching applies only while the image is on screen and its top has not
                // scrolled above the view.
                if (imageView.isShown() && imageTop >= 0) {
                    if (dampHelper != null) {
                        // With imageBottom 300, a 100 px pull down gives dy 340; pulling up gives
                        // less than 300, and the range check below ignores it.
                        int dy = dampHelper.dampedOffset(touchY - touchDownY);

                        // The height changes only between the touch-down bottom and 200 px below
                        // the image's current bottom.
                        if (dy >= imageBottom && dy <= imageView.getBottom() + 200) {
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.height = dy;
                            imageView.setLayoutParams(layoutParams);
                        }
                    }
                    released = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                released = true;
                // Animates over 500 ms from the current bottom back to the height recorded at
                // touch-down, while x moves from the image's left edge to 0.
                scroller.startScroll(imageView.getLeft(), imageView.getBottom(), 0 - imageView.getLeft(),
                        imageHeight - imageView.getBottom(), 500);
                DampView.this.invalidate();
                break;
        }
        // Events still reach the ScrollView after the stretch handling, so normal scrolling keeps
        // working.
        return super.dispatchTouchEvent(ev);
    }


    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
