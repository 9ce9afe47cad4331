/*
 * Dialog button handler for GameFragment: it closes the dialog, shows a toast and opens a fixed
 * web address through an ACTION_VIEW intent, so the system picks an app to show it.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fendaro.volunteerapp.BaseApp;

class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final GameFragment fragment;

    DownloadDialogClickListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The address is a hard-coded constant. The device must have an activity that handles a
        // VIEW intent for it, or startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("http://shouji.baidu.com/soft/item?docid=8186138&from=landing&f=search_app_示例应用%40list_1_title%401%40header_all_input"));
        BaseApp.getInstance().showToast("正在为你跳转！");
        this.fragment.startActivity(intent);
    }
}
