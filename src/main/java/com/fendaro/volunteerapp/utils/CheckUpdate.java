/*
 * Fetches the server's latest version and compares its number with the stored local version, both
 * as doubles. If the server's is higher, a dialog offers to open the download URL. A
 * LoadingDialogHelper marks a manual check. Only then do "已是最新版本" and server error messages appear
 * as toasts, and the dialog is dismissed in onFinish on every outcome.
 */
package com.fendaro.volunteerapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.CheckUpdateBean;
import com.fendaro.volunteerapp.bean.CheckUpdateBeanDataCheck;
import com.fendaro.volunteerapp.dialog.LoadingDialogHelper;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

/**
 * 描述: 检查版本更新, 服务器版本号大于当前 versionName 时提示下载
 */
public class CheckUpdate {

    /**
     * An automatic check: silent unless there is a newer version.
     */
    public static void changeUpdate(Activity activity) {
        changeUpdate(activity, null);
    }

    /**
     * @param loadingDialog 不为 null 时(设置页手动检查)结束后关闭, 并提示已是最新版本
     */
    public static void changeUpdate(final Activity activity, final LoadingDialogHelper loadingDialog) {
        HttpRequestManager.getInstance().getRequest(activity, UrlContents.CHECK_UPDATE_PATH, true, false, new RequestListener() {
            @Override
            public void onSucceed(int what, q<String> response) {
                try {
                    CheckUpdateBean bean = JSONObject.parseObject(response.e(), CheckUpdateBean.class);
                    if (bean != null && bean.isSuccess() && bean.getData() != null) {
                        // For example, server 1.3 against a local "1.2" shows the dialog, while an
                        // equal number counts as up to date.
                        if (bean.getData().getAppVersionNum() > currentVersion()) {
                            showUpdateDialog(activity, bean.getData());
                        } else if (loadingDialog != null) {
                            BaseApp.getInstance().showToast("已是最新版本");
                        }
                    } else if (bean != null && loadingDialog != null) {
                        BaseApp.getInstance().showToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
                // Dismisses the loading dialog on any outcome, since onSucceed and onFailed never
                // do.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private static double currentVersion() {
        try {
            // If the stored code can't be parsed, the local version counts as 0, so any positive
            // server version prompts an update.
            return Double.parseDouble(PrefConstants.getAppVersionCode());
        } catch (Exception e) {
            return 0;
        }
    }

    private static void showUpdateDialog(final Activity activity, final CheckUpdateBeanDataCheck data) {
        new AlertDialog.Builder(activity).setTitle("发现新版本 " + data.getAppVersionNum())
                .setMessage(data.getAppRemark())
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW hands the URL to whatever app handles it, such as a browser.
                        // "以后再说" just closes the dialog.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAppUrl())));
                    }
                }).setNegativeButton("以后再说", null).show();
    }
}
