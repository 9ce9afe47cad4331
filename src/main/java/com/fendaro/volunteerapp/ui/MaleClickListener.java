/*
 * Click listener for the gender picker in RegisterActivity: it writes 男 (male) into the gender
 * field and then closes the picker dialog.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

class MaleClickListener implements View.OnClickListener{
    final RegisterActivity activity;
    MaleClickListener(RegisterActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.genderText.setText("男");
        activity.genderDialog.dismiss();
    }
}
