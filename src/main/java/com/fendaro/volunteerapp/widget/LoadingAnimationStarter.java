package com.fendaro.volunteerapp.widget;

/**
 * Posted from onFinishInflate to start the first animation with animateDown.
 */
class LoadingAnimationStarter implements Runnable {
    final LoadingView loadingView;

    LoadingAnimationStarter(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        // A dialog dismissed within the delay has detached the view: its loop would never be cancelled.
        if (loadingView.isAttachedToWindow()) loadingView.animateDown();
    }
}
