/*
 * Posted with a delay by PasswordCallback, it asks the edit-password activity to show its relogin
 * message dialog.
 */
package com.fendaro.volunteerapp.ui.activity;

class ReloginRunnable implements Runnable {
        final PasswordCallback callback;

        ReloginRunnable(PasswordCallback callback) {
            this.callback = callback;
        }

        public void run() {
            callback.activity.showMessageDialog("重新登陆？");
        }
    }
