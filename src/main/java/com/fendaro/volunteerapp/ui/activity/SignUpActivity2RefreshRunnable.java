/*
 * Runnable that calls SignUpActivity2.onRefresh, so a reload can be scheduled instead of run
 * inline.
 */
package com.fendaro.volunteerapp.ui.activity;

class SignUpActivity2RefreshRunnable implements Runnable {
    final SignUpActivity2 activity;

    SignUpActivity2RefreshRunnable(SignUpActivity2 signUpActivity2) {
        this.activity = signUpActivity2;
    }

    @Override
    public void run() {
        this.activity.onRefresh();
    }
}
