/*
 * Approve button of the registration audit dialog: it closes the dialog, then asks the fragment to
 * audit the captured entry with the "pass" result.
 */
package com.fendaro.volunteerapp.fragment;

import android.app.Dialog;
import android.view.View;

import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;

class ItemRegisterPassListener implements View.OnClickListener {
    final ItemRegisterFragment fragment;
    final Dialog dialog;
    /**
     * The entry chosen when the dialog was built.
     */
    final RgisterData data;

    ItemRegisterPassListener(ItemRegisterFragment fragment, Dialog dialog, RgisterData data) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.fragment.auditRegister(this.data, "pass");
    }
}
