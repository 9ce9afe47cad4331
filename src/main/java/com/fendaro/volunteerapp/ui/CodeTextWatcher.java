/*
 * Runs RegisterActivity.verifyCode after every change to the field it watches.
 */
package com.fendaro.volunteerapp.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Verifies the SMS code as soon as the code field changes.
 */
class CodeTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    CodeTextWatcher(RegisterActivity activity) {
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
        // Runs on every edit, deletions included. Any length check is left to verifyCode.
        activity.verifyCode();
    }
}
