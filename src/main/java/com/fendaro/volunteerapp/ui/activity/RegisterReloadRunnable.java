/*
 * Runnable that reloads the registrant list through refreshRegisters, the same call the swipe
 * gesture makes.
 */
package com.fendaro.volunteerapp.ui.activity;

class RegisterReloadRunnable implements Runnable {
    final SerachRegisterActivity activity;

    RegisterReloadRunnable(SerachRegisterActivity serachRegisterActivity) {
        this.activity = serachRegisterActivity;
    }

    @Override
    public void run() {
        this.activity.refreshRegisters();
    }
}
