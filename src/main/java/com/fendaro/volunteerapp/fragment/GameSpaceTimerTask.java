package com.fendaro.volunteerapp.fragment;

import java.util.TimerTask;

/**
 * Steps the memory arc up by one each run until it reaches the used percentage.
 */
class GameSpaceTimerTask extends TimerTask {
    final GameFragment fragment;
    final double percent;
    int progress;

    GameSpaceTimerTask(GameFragment fragment, double percent) {
        this.fragment = fragment;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (progress >= (int) percent) {
            cancel();
            return;
        }
        final int value = ++progress;
        fragment.cpMem.post(new Runnable() {
            @Override
            public void run() {
                fragment.cpMem.setProgress(value);
            }
        });
    }
}
