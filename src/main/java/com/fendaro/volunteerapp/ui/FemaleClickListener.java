/*
 * Click listener for the gender picker in RegisterActivity: it writes 女 (female) into the gender
 * field and then closes the picker dialog.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

class FemaleClickListener implements View.OnClickListener{
    final RegisterActivity activity;
    FemaleClickListener(RegisterActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.genderText.setText("女");
        activity.genderDialog.dismiss();
    }
}
