/*
 * Runnable that reaches SignUpActivity through its SignUpDataCallback owner and calls onRefresh
 * there.
 */
package com.fendaro.volunteerapp.ui.activity;

class SignUpRefreshRunnable implements Runnable {
    final SignUpDataCallback owner;

    SignUpRefreshRunnable(SignUpDataCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.onRefresh();
    }
}
