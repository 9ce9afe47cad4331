/*
 * Listens to the animation that hides the reply input bar. When it ends, the bar becomes GONE and
 * isLoading is cleared, which marks the bar as hidden.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.animation.Animator;
import android.view.View;

class ReplyHideAnimatorListener implements Animator.AnimatorListener {
    final ReplyActivity activity;

    ReplyHideAnimatorListener(ReplyActivity replyactivity) {
        activity = replyactivity;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        activity.replyBar.setVisibility(View.GONE);
        // ReplyScrollTouchListener reads this flag. While it is false, the next downward drag
        // starts showAnimator.
        activity.isLoading = false;
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
