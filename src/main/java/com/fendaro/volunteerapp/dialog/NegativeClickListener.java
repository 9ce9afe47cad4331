/*
 * Click handler for the custom dialog's negative button: calls the builder's negativeListener,
 * read at click time, with the dialog and BUTTON_NEGATIVE, as a standard dialog button would.
 */
package com.fendaro.volunteerapp.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final CustomDialog dialog;

    NegativeClickListener(DialogBuilder dialogBuilder, CustomDialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
