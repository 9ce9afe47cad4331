/*
 * Dialog subclass whose only constructor passes the context and theme id to Dialog.
 */
package com.fendaro.volunteerapp.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
