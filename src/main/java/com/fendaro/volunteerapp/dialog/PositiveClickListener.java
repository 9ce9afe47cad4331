/*
 * Click handler for the custom dialog's positive button: calls the builder's positiveListener,
 * read at click time, with the dialog and BUTTON_POSITIVE, as a standard dialog button would.
 */
package com.fendaro.volunteerapp.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final CustomDialog dialog;

    PositiveClickListener(DialogBuilder dialogBuilder, CustomDialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
