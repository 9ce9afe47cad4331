/*
 * Save button of the registration dialog. It reads four text fields into the activity, sends them
 * to one of two callbacks depending on the checked tab, and closes the dialog.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;
import android.widget.EditText;

class RegisterSaveClickListener implements android.view.View.OnClickListener {

    final RegisterManageActivity activity;
    final EditText thirdInput;
    final EditText secondInput;
    final EditText firstInput;
    final EditText fourthInput;

    /**
     * The arguments go in the order name, phone, email, remark field. Swapping them at the call
     * site would store values under the wrong names.
     */
    RegisterSaveClickListener(RegisterManageActivity registermanageactivity, EditText edittext, EditText edittext1, EditText edittext2, EditText edittext3) {
        activity = registermanageactivity;
        firstInput = edittext;
        secondInput = edittext1;
        thirdInput = edittext2;
        fourthInput = edittext3;
    }

    public void onClick(View view) {
        // Each value is trimmed and stored on the activity before it is submitted, so the activity
        // keeps the last values entered.
        activity.searchName = firstInput.getText().toString().trim();
        activity.searchPhone = secondInput.getText().toString().trim();
        activity.searchEmail = thirdInput.getText().toString().trim();
        activity.searchRemark = fourthInput.getText().toString().trim();
        // With firstTab checked, the volunteer's name, ID number (remark field) and phone are passed on.
        if (activity.firstTab.isChecked()) {
            activity.registerListener.submitRegister(activity.searchName, activity.searchRemark, activity.searchPhone);
        } else {
            // The team callback gets a different order from the tab-one call: name, phone, remark,
            // email.
            activity.teamListener.submitRegisterWithCode(activity.searchName, activity.searchPhone, activity.searchRemark, activity.searchEmail);
        }
        // The dialog closes after either submit path has run.
        activity.dialog.dismiss();
    }
}
