package com.fendaro.volunteerapp.fragment;

import java.util.TimerTask;

/**
 * Steps the storage arc up by one each run until it reaches the used percentage.
 */
class GameCleanTimerTask extends TimerTask {
    final GameFragment fragment;
    final double percent;
    int progress;

    GameCleanTimerTask(GameFragment fragment, double percent) {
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
        fragment.cpStorage.post(new Runnable() {
            @Override
            public void run() {
                fragment.cpStorage.setProgress(value);
            }
        });
    }
}
