package com.fendaro.volunteerapp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the end of the down set the shape changes and rises again; a cancelled set stops the loop.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final LoadingView loadingView;
    private boolean cancelled;

    HideAnimatorListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after a cancel too, so this flag is what stops the loop. It
        // never resets, so one instance serves one run.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            loadingView.shapeView.startAnimation();
            loadingView.animateUp();
        }
    }
}
