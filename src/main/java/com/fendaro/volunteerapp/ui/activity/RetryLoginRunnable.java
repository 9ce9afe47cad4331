package com.fendaro.volunteerapp.ui.activity;

class RetryLoginRunnable implements Runnable {
    final RetrieveUserPwdCallback owner;

    RetryLoginRunnable(RetrieveUserPwdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Goes through the activity's access method, passing the prompt text for re-login.
        ForgetPasswordActivity.access$3300(this.owner.activity, "重新登陆？");
    }
}
