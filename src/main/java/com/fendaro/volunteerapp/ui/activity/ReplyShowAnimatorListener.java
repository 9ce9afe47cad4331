/*
 * Listens to the animation that shows the reply input bar. The bar becomes visible at the start,
 * and isLoading becomes true at the end to mark it as shown.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.animation.Animator;
import android.view.View;

class ReplyShowAnimatorListener implements Animator.AnimatorListener {
    final ReplyActivity activity;

    ReplyShowAnimatorListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        activity.isLoading = true;
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        // The bar is made visible at the start so the animation can be seen while it runs.
        activity.replyBar.setVisibility(View.VISIBLE);
    }
}
