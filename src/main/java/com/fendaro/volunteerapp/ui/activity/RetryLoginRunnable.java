package com.fendaro.volunteerapp.ui.activity;

class RetryLoginRunnable implements Runnable {
    final RetrieveUserPwdCallback owner;

    RetryLoginRunnable(RetrieveUserPwdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Goes through the activity's showTipDialog, passing the prompt text for re-login.
        this.owner.activity.showTipDialog("重新登陆？");
    }
}
