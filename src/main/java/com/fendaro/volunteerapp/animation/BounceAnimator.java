/*
 * Shrinks a view to half size and back to full size on both axes at once, as one animation that
 * starts at once and runs for the given duration.
 */
package com.fendaro.volunteerapp.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class BounceAnimator {
    public static void bounce(View view, int duration){
        ObjectAnimator bounceAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f,0.5f, 1.0f);

        ObjectAnimator bounceAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f,0.5f, 1.0f);
        AnimatorSet animSetXY = new AnimatorSet();
        // Playing both animators in one set keeps X and Y scaling in step, and setDuration on the
        // set applies the same duration to both.
        animSetXY.play(bounceAnimatorX).with(bounceAnimatorY);
        animSetXY.setDuration(duration);
        animSetXY.start();
    }
}
