/*
 * Logs the user out from the edit-password flow. It calls Tools.eixt, closes the dialog, starts
 * LoginActivity, and then finishes this activity together with the More and user-info screens
 * through AppManager.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.MoreActivity;
import com.fendaro.volunteerapp.ui.UserInfoActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.Tools;

class LogoutClickListener implements View.OnClickListener {

        final EditPasswordActivity activity;
        final Dialog dialog;

        LogoutClickListener(EditPasswordActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        public void onClick(View v) {
            Tools.eixt(activity);
            dialog.dismiss();
            Intent intent = new Intent(activity, LoginActivity.class);
            // LoginActivity is started before the screens are finished, so a new screen is already
            // on its way when the current ones close.
            activity.startActivity(intent);
            AppManager.getAppManager().finishActivity(activity);
            // The More and user-info screens are reached through static getters on their classes,
            // not through this listener's fields.
            AppManager.getAppManager().finishActivity(MoreActivity.getMoreActivity());
            AppManager.getAppManager().finishActivity(UserInfoActivity.getUserInfoActivity());
        }
    }
