package com.fendaro.volunteerapp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the end of the up set the shape falls again; a cancelled set stops the loop.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final LoadingView loadingView;
    private boolean cancelled;

    ShowAnimatorListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            // Skipped once cancelled, since cancel also ends with onAnimationEnd.
            loadingView.animateDown();
        }
    }
}
