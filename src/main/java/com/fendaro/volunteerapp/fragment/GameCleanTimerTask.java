package com.fendaro.volunteerapp.fragment;

/**
 * Steps the storage arc up by one each run until it reaches the used percentage.
 */
class GameCleanTimerTask extends GameSpaceTimerTask {

    GameCleanTimerTask(GameFragment fragment, double percent) {
        // Same stepping as the memory arc, but it drives cpStorage instead of cpMem.
        super(fragment.cpStorage, percent);
    }
}
