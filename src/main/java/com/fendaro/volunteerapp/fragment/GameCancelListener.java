package com.fendaro.volunteerapp.fragment;

import android.content.DialogInterface;

/**
 * Cancel handler of the download dialog: only closes it.
 */
class GameCancelListener implements DialogInterface.OnClickListener {
    final GameFragment fragment;

    GameCancelListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only dismisses the dialog. No download starts and the fragment is left untouched.
        dialog.dismiss();
    }
}
