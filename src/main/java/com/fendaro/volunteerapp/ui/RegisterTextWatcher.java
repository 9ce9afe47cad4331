/*
 * Text watcher for RegisterActivity that clears the hint text at each of the three stages of an
 * edit.
 */
package com.fendaro.volunteerapp.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcher implements TextWatcher{
    final RegisterActivity activity;
    RegisterTextWatcher(RegisterActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void afterTextChanged(Editable s) {
        activity.hintText.setText("");
        // This is called after every change, so the login name is checked again on each keystroke,
        // after the old hint has been cleared.
        activity.checkLoginName();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.hintText.setText("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.hintText.setText("");
    }
}
