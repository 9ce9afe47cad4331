/*
 * Runs ForgetPasswordActivity.verifySmsCode after every edit of the field it watches.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Verifies the SMS code as soon as the user has typed it.
 */
class SmsCodeWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    SmsCodeWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after each change, including deletions and partial input. Deciding whether the
        // code is complete is up to verifySmsCode.
        activity.verifySmsCode();
    }
}
