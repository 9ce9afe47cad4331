/*
 * Runnable that finishes a cache clear on a MoreActivity: it closes the loading dialog, shows the
 * new cache size, shows a toast and logs the size.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.dialog.LoadingDialogHelper;
import com.fendaro.volunteerapp.utils.MyLog;

class CacheClearTask implements Runnable {
    final MoreActivity activity;
    final LoadingDialogHelper loadingDialog;
    CacheClearTask(MoreActivity activity, LoadingDialogHelper loadingDialog)
    {
        this.activity=activity;
        this.loadingDialog=loadingDialog;
    }
    @Override
    public void run() {
        loadingDialog.dismiss();
        // The size is read again from the app config and shown with a KB suffix, so a size of 0 is
        // displayed as "0KB".
        activity.cacheSizeText.setText(BaseApp.getAppConfig().getCacheSize() + "KB");
        BaseApp.getInstance().showToast("已清理");
        MyLog.e("CacheSize:clear()", BaseApp.getAppConfig().getCacheSize() + "");
    }
}
