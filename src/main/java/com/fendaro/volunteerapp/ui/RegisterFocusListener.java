/*
 * Focus handler for RegisterActivity: gaining focus clears noticeText, and losing focus runs
 * checkIdCard, so the check fires when the user leaves the field.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

import com.fendaro.volunteerapp.utils.MyLog;

class RegisterFocusListener implements android.view.View.OnFocusChangeListener {
  final RegisterActivity activity;
  
  RegisterFocusListener(RegisterActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean) {
      this.activity.noticeText.setText("");
    } else {
      this.activity.checkIdCard();
      MyLog.e("onFocusChange", "----------------" + paramBoolean);
    }
  }
}
