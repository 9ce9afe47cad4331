/*
 * Confirms the address dialog on RegisterActivity. When both fields are filled, it writes their
 * texts joined with no separator into areaText, hides the keyboard and closes the dialog;
 * otherwise it shows a toast asking for every field.
 */
package com.fendaro.volunteerapp.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.utils.Tools;

class SubmitAddressClickListener implements android.view.View.OnClickListener {
  final RegisterActivity activity;
private final TextView view;
private final EditText text;

  SubmitAddressClickListener(RegisterActivity activity, TextView view,EditText text)
  {
    this.view = view;
	this.text = text;
	this.activity = activity;
  }
  
  public void onClick(View paramView)
  {
    if (!TextUtils.isEmpty(view.getText().toString()) && !TextUtils.isEmpty(text.getText().toString())) {
    	// For example, "North District" and "12 Main St" become "North District12 Main St".
    	this.activity.areaText.setText(view.getText().toString() + text.getText().toString());
      Tools.hideKeyBoard(this.activity.activity, this.text);
      this.activity.areaDialog.dismiss();
    } else {
      BaseApp.getInstance().showToast("请填写全部信息");
    }
  }
}
