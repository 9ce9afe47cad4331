/*
 * Animates an ArcProgress from 0 up to a percentage, one step per timer tick, posting each value
 * to the view's thread.
 */
package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.widget.circleprogress.ArcProgress;

import java.util.TimerTask;

/**
 * Steps the memory arc up by one each run until it reaches the used percentage.
 */
class GameSpaceTimerTask extends TimerTask {
    final ArcProgress arc;
    final double percent;
    int progress;

    GameSpaceTimerTask(GameFragment fragment, double percent) {
        this(fragment.cpMem, percent);
    }

    GameSpaceTimerTask(ArcProgress arc, double percent) {
        this.arc = arc;
        this.percent = percent;
    }

    @Override
    public void run() {
        // The percentage is truncated, so 37.8 stops after 37 steps; the task then cancels itself.
        if (progress >= (int) percent) {
            cancel();
            return;
        }
        // Copied into a final local for the posted Runnable, which runs later on the UI thread.
        final int value = ++progress;
        arc.post(new Runnable() {
            @Override
            public void run() {
                arc.setProgress(value);
            }
        });
    }
}
